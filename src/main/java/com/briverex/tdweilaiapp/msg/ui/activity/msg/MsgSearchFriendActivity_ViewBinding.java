/*
 * Binds MsgSearchFriendActivity's three views by id and sends clicks on the search row, through a
 * debouncing listener, to the activity's onClick. unbind sets the fields to null and removes that
 * listener; calling it a second time throws.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.msg.R;

public class MsgSearchFriendActivity_ViewBinding implements Unbinder {
  public MsgSearchFriendActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is set to null.
   */
  public View viewSearchLayout;

  public MsgSearchFriendActivity_ViewBinding(final MsgSearchFriendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = Utils.castView(view, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    viewSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.inputData = Utils.findRequiredViewAsType(source, R.id.inputData, "field 'inputData'", TextView.class);
    target.searchResultRv = Utils.findRequiredViewAsType(source, R.id.searchResultRv, "field 'searchResultRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgSearchFriendActivity target = this.target;
    // The target is cleared on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;
    target.inputData = null;
    target.searchResultRv = null;

    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
  }
}
