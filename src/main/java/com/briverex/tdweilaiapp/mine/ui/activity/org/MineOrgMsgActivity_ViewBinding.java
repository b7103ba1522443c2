/*
 * Binds the title bar, swipe-refresh layout and message list of MineOrgMsgActivity to its fields
 * by view id. unbind sets each field back to null.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineOrgMsgActivity_ViewBinding implements Unbinder {
  public MineOrgMsgActivity target;

  public MineOrgMsgActivity_ViewBinding(MineOrgMsgActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has a different
    // type, and the field name is included in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mineOrgMsgRv = Utils.findRequiredViewAsType(source, R.id.mineOrgMsgRv, "field 'mineOrgMsgRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineOrgMsgActivity target = this.target;
    // Guards against a second unbind, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.mineOrgMsgRv = null;
  }
}
