/*
 * Binds the schedule fragment's views and arrow clicks. The constructor looks up the date label
 * and both lists by id, writes them straight into the fragment's fields, and gives the left and
 * right arrows debounced listeners that forward to the fragment's onClick. unbind reverses this
 * and may run only once per binding.
 */
package com.briverex.tdweilaiapp.device.ui.fragment.st;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.device.R;

public class DeviceStMyScheduleFragment_ViewBinding implements Unbinder {
  private DeviceStMyScheduleFragment target;

  private View leftDateView;

  private View rightDateView;

  @UiThread
  public DeviceStMyScheduleFragment_ViewBinding(final DeviceStMyScheduleFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name if the id is missing from the layout or the view has
    // another type.
    target.deviceRealTimeMointDate = Utils.findRequiredViewAsType(source, R.id.deviceRealTimeMointDate, "field 'deviceRealTimeMointDate'", AppCompatTextView.class);
    target.weekRv = Utils.findRequiredViewAsType(source, R.id.weekRv, "field 'weekRv'", RecyclerView.class);
    target.courseRv = Utils.findRequiredViewAsType(source, R.id.courseRv, "field 'courseRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.leftDate, "method 'onClick'");
    leftDateView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap moves the
    // week once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightDate, "method 'onClick'");
    rightDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind throw instead of clearing twice.
    DeviceStMyScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceRealTimeMointDate = null;
    target.weekRv = null;
    target.courseRv = null;

    // The arrow views drop their listeners, so they no longer reach the fragment through target.
    leftDateView.setOnClickListener(null);
    leftDateView = null;
    rightDateView.setOnClickListener(null);
    rightDateView = null;
  }
}
