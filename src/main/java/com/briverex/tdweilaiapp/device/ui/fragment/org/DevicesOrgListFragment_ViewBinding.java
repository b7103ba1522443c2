/*
 * Binds DevicesOrgListFragment's refresh layout and list into its @BindView fields, with no click
 * listeners. unbind nulls both fields and throws IllegalStateException if called a second time.
 */
package com.briverex.tdweilaiapp.device.ui.fragment.org;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.device.R;

public class DevicesOrgListFragment_ViewBinding implements Unbinder {
  public DevicesOrgListFragment target;

  public DevicesOrgListFragment_ViewBinding(DevicesOrgListFragment target, View source) {
    this.target = target;

    // A missing id makes the lookup throw. The fragment then never reaches initViews with null
    // fields.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.circleRv = Utils.findRequiredViewAsType(source, R.id.circleRv, "field 'circleRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DevicesOrgListFragment target = this.target;
    // A repeated unbind is rejected here, so the fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.circleRv = null;
  }
}
