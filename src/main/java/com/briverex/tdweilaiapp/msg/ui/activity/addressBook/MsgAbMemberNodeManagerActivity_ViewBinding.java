/*
 * Connects a member-node-manager activity's views to its fields. The constructor finds the title
 * bar, name text and member list under the given root view, stores them on the activity, and
 * routes clicks on the search view to the activity's onClick. Unbind undoes this once, clearing
 * the fields and the click listener.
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

public class MsgAbMemberNodeManagerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  public MsgAbMemberNodeManagerActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  public View msgAbSearchView;

  public MsgAbMemberNodeManagerActivity_ViewBinding(final MsgAbMemberNodeManagerActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils
        .findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.msgAbName = Utils
        .findRequiredViewAsType(source, R.id.msgAbName, "field 'msgAbName'", ListTextView.class);
    target.abMemberRv = Utils
        .findRequiredViewAsType(source, R.id.abMemberRv, "field 'abMemberRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.msgAbSearch, "method 'onClick'");
    msgAbSearchView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgAbMemberNodeManagerActivity target = this.target;
    if (target == null) {
      // Unbind may run only once, because the first call sets target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.msgAbName = null;
    target.abMemberRv = null;

    msgAbSearchView.setOnClickListener(null);
    msgAbSearchView = null;
  }
}
