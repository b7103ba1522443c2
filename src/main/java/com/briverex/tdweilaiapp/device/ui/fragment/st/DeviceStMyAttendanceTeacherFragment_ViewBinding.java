/*
 * Connects the teacher attendance fragment's three view fields to its layout and routes taps on
 * the date field and the search button to onClick. The date field is both a field and a click
 * target, so it is looked up once, cast, and kept for unbind. unbind clears the three fields and
 * both listeners and may run only once.
 */
package com.briverex.tdweilaiapp.device.ui.fragment.st;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceStMyAttendanceTeacherFragment_ViewBinding implements Unbinder {
  public DeviceStMyAttendanceTeacherFragment target;

  public View viewSource;

  public View viewSource1;

  public DeviceStMyAttendanceTeacherFragment_ViewBinding(
      final DeviceStMyAttendanceTeacherFragment target, View source) {
    this.target = target;

    View view;
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.classDate, "field 'classDate' and method 'onClick'");
    // castView checks that the found view is a TD_TextView, so a layout with another view type
    // fails here rather than later.
    target.classDate = Utils.castView(view, R.id.classDate, "field 'classDate'", TD_TextView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.attendanceRv = Utils.findRequiredViewAsType(source, R.id.attendanceRv, "field 'attendanceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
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
    DeviceStMyAttendanceTeacherFragment target = this.target;
    // Calling unbind again throws, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.className = null;
    target.classDate = null;
    target.attendanceRv = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
