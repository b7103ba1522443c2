/*
 * Binds DeviceStMsDetailActivity's title bar and nine detail text views from the inflated layout
 * and nulls them all on unbind, following ButterKnife's Unbinder contract.
 */
package com.briverex.tdweilaiapp.device.ui.activity.st;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceStMsDetailActivity_ViewBinding implements Unbinder {
  public DeviceStMsDetailActivity target;

  public DeviceStMsDetailActivity_ViewBinding(DeviceStMsDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required and type-checked, so the layout must declare all ten ids, each as
    // the expected view class, or this constructor fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", AppCompatTextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", AppCompatTextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", AppCompatTextView.class);
    target.ownersName = Utils.findRequiredViewAsType(source, R.id.ownersName, "field 'ownersName'", AppCompatTextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", AppCompatTextView.class);
    target.studentCount = Utils.findRequiredViewAsType(source, R.id.studentCount, "field 'studentCount'", AppCompatTextView.class);
    target.studyDate = Utils.findRequiredViewAsType(source, R.id.studyDate, "field 'studyDate'", AppCompatTextView.class);
    target.studyTime = Utils.findRequiredViewAsType(source, R.id.studyTime, "field 'studyTime'", AppCompatTextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DeviceStMsDetailActivity target = this.target;
    // Guards against unbinding twice: target is cleared right after this check, so a repeated call
    // throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so fillDetail must not run
    // after unbind or it would reach null views.
    target.titleBar = null;
    target.id = null;
    target.courseName = null;
    target.teacherName = null;
    target.ownersName = null;
    target.className = null;
    target.studentCount = null;
    target.studyDate = null;
    target.studyTime = null;
    target.remark = null;
  }
}
