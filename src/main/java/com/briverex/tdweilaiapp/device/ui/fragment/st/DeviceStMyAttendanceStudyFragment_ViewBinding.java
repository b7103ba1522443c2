/*
 * Connects the student attendance fragment's two view fields to its layout and routes taps on both
 * date arrows to the fragment's onClick. The constructor fills the fields and keeps each arrow
 * view so unbind can later remove its listener. unbind clears everything and may run only once.
 */
package com.briverex.tdweilaiapp.device.ui.fragment.st;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.device.R;

public class DeviceStMyAttendanceStudyFragment_ViewBinding implements Unbinder {
  public DeviceStMyAttendanceStudyFragment target;

  public View viewSource;

  public View viewSource1;

  public DeviceStMyAttendanceStudyFragment_ViewBinding(
      final DeviceStMyAttendanceStudyFragment target, View source) {
    this.target = target;

    View view;
    target.deviceRealTimeMointDate = Utils.findRequiredViewAsType(source, R.id.deviceRealTimeMointDate, "field 'deviceRealTimeMointDate'", AppCompatTextView.class);
    target.attendanceRv = Utils.findRequiredViewAsType(source, R.id.attendanceRv, "field 'attendanceRv'", RecyclerView.class);
    // Each arrow gets a debouncing listener, so a burst of rapid taps reaches onClick only once.
    view = Utils.findRequiredView(source, R.id.leftDate, "method 'onClick'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightDate, "method 'onClick'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceStMyAttendanceStudyFragment target = this.target;
    // A second unbind finds target already null and throws, instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceRealTimeMointDate = null;
    target.attendanceRv = null;

    // Removing the listeners stops later taps from reaching the fragment after its fields have
    // been set to null.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
