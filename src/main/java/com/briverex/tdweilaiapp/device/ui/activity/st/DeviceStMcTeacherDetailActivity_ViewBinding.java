/*
 * Wires DeviceStMcTeacherDetailActivity's three @BindView fields to views in the inflated layout
 * and clears them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.briverex.tdweilaiapp.device.ui.activity.st;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceStMcTeacherDetailActivity_ViewBinding implements Unbinder {
  public DeviceStMcTeacherDetailActivity target;

  public DeviceStMcTeacherDetailActivity_ViewBinding(DeviceStMcTeacherDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain all three ids with these view classes.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.attendanceRv = Utils.findRequiredViewAsType(source, R.id.attendanceRv, "field 'attendanceRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceStMcTeacherDetailActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.attendanceRv = null;
  }
}
