/*
 * Binds MsgAbMemberHouseManagerActivity's title bar, header text and list to views found by ID in
 * the source view. It forwards search-view clicks to the activity's onClick through a debouncing
 * listener. unbind clears those fields and detaches the listener, and it may be called once.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.addressBook;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.msg.R;

public class MsgAbMemberHouseManagerActivity_ViewBinding implements Unbinder {
  private MsgAbMemberHouseManagerActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View viewMsgAbSearch;

  public MsgAbMemberHouseManagerActivity_ViewBinding(final MsgAbMemberHouseManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.msgAbName = Utils.findRequiredViewAsType(source, R.id.msgAbName, "field 'msgAbName'", ListTextView.class);
    target.abMemberRv = Utils.findRequiredViewAsType(source, R.id.abMemberRv, "field 'abMemberRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.msgAbSearch, "method 'onClick'");
    viewMsgAbSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MsgAbMemberHouseManagerActivity target = this.target;
    // A repeated unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.msgAbName = null;
    target.abMemberRv = null;

    viewMsgAbSearch.setOnClickListener(null);
    viewMsgAbSearch = null;
  }
}
