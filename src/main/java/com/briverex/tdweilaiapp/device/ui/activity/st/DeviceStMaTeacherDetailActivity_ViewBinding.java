/*
 * Fills DeviceStMaTeacherDetailActivity's seven annotated view fields from its layout at
 * construction. Each lookup requires the view to exist with the declared type. No click handlers
 * are attached here, since the activity sets its own listeners in setupListeners and setView. So
 * unbind only nulls target and the fields, and a second unbind throws because target is already
 * null.
 */
package com.briverex.tdweilaiapp.device.ui.activity.st;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceStMaTeacherDetailActivity_ViewBinding implements Unbinder {
  public DeviceStMaTeacherDetailActivity target;

  public DeviceStMaTeacherDetailActivity_ViewBinding(DeviceStMaTeacherDetailActivity target,
      View source) {
    this.target = target;

    // Lookups run in this order. The first missing or wrongly typed view ends binding with an
    // exception, leaving every later field unset.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", AppCompatTextView.class);
    target.courseDate = Utils.findRequiredViewAsType(source, R.id.courseDate, "field 'courseDate'", AppCompatTextView.class);
    target.attendanceDetail = Utils.findRequiredViewAsType(source, R.id.attendanceDetail, "field 'attendanceDetail'", AppCompatTextView.class);
    target.classAddres = Utils.findRequiredViewAsType(source, R.id.classAddres, "field 'classAddres'", AppCompatTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.attendanceRv = Utils.findRequiredViewAsType(source, R.id.attendanceRv, "field 'attendanceRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceStMaTeacherDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that touches them must run only
    // while the binding is active.
    target.titleBar = null;
    target.courseName = null;
    target.courseDate = null;
    target.attendanceDetail = null;
    target.classAddres = null;
    target.swipeRefreshLayout = null;
    target.attendanceRv = null;
  }
}
