/*
 * Wires MsgAbActivity to its layout. The constructor looks up each required view by ID and assigns
 * it to the matching activity field, and it routes clicks on the search view to the activity's
 * onClick through a debouncing listener. unbind reverses this by clearing the fields and the click
 * listener, and it may run only once per binding.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.addressBook;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.msg.R;

public class MsgAbActivity_ViewBinding implements Unbinder {
  private MsgAbActivity target;

  private View viewMsgAbSearch;

  public MsgAbActivity_ViewBinding(final MsgAbActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.addressBookRv = Utils.findRequiredViewAsType(source, R.id.addressBookRv, "field 'addressBookRv'", RecyclerView.class);
    target.msgAbName = Utils.findRequiredViewAsType(source, R.id.msgAbName, "field 'msgAbName'", ListTextView.class);
    view = Utils.findRequiredView(source, R.id.msgAbSearch, "method 'onClick'");
    // Kept so unbind can detach the click listener later.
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
    MsgAbActivity target = this.target;
    // A second unbind finds target already null and fails rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.addressBookRv = null;
    target.msgAbName = null;

    viewMsgAbSearch.setOnClickListener(null);
    viewMsgAbSearch = null;
  }
}
