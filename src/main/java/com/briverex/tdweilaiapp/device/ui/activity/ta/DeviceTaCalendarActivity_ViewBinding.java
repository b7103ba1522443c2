/*
 * Connects DeviceTaCalendarActivity to its layout. The constructor finds each required view by id
 * and assigns it to the activity's field. It then attaches debouncing click listeners to the
 * previous and next month buttons, which both call target.onClick, where the view id selects the
 * direction. unbind releases all of this once: it nulls target first, clears every view field and
 * then the two listeners, and a repeated call throws IllegalStateException.
 */
package com.briverex.tdweilaiapp.device.ui.activity.ta;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceTaCalendarActivity_ViewBinding implements Unbinder {
  public DeviceTaCalendarActivity target;

  /**
   * The two arrow buttons have no activity fields, so these references are the only way unbind can
   * reach them to remove their listeners.
   */
  public View previewDateView;

  public View nextDateView;

  public DeviceTaCalendarActivity_ViewBinding(final DeviceTaCalendarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the layout lacks the id or the view has another type, so the layout
    // and these fields must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTime'", AppCompatTextView.class);
    target.currentDate = Utils.findRequiredViewAsType(source, R.id.currentDate, "field 'currentDate'", AppCompatTextView.class);
    target.weekRv = Utils.findRequiredViewAsType(source, R.id.weekRv, "field 'weekRv'", RecyclerView.class);
    target.dateRv = Utils.findRequiredViewAsType(source, R.id.dateRv, "field 'dateRv'", RecyclerView.class);
    target.attendance = Utils.findRequiredViewAsType(source, R.id.attendance, "field 'attendance'", AppCompatTextView.class);
    target.abnormal = Utils.findRequiredViewAsType(source, R.id.abnormal, "field 'abnormal'", AppCompatTextView.class);
    target.normar = Utils.findRequiredViewAsType(source, R.id.normar, "field 'normar'", AppCompatTextView.class);
    target.absenteeism = Utils.findRequiredViewAsType(source, R.id.absenteeism, "field 'absenteeism'", AppCompatTextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", ConstraintLayout.class);
    target.firstTime = Utils.findRequiredViewAsType(source, R.id.firstTime, "field 'firstTime'", AppCompatTextView.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.workTime, "field 'workTime'", AppCompatTextView.class);
    target.lastTime = Utils.findRequiredViewAsType(source, R.id.lastTime, "field 'lastTime'", AppCompatTextView.class);
    target.finishWorkTime = Utils.findRequiredViewAsType(source, R.id.finishWorkTime, "field 'finishWorkTime'", AppCompatTextView.class);
    // The description names only the method because this view fills no field; it appears in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.previewDate, "method 'onClick'");
    previewDateView = view;
    // Debouncing makes a quick double tap count as one month step instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextDate, "method 'onClick'");
    nextDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
    });
  }

  @Override
  public void unbind() {
    DeviceTaCalendarActivity target = this.target;
    // Clearing target first turns any second unbind call into this exception rather than a repeat
    // of the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.currentTime = null;
    target.currentDate = null;
    target.weekRv = null;
    target.dateRv = null;
    target.attendance = null;
    target.abnormal = null;
    target.normar = null;
    target.absenteeism = null;
    target.bottomLayout = null;
    target.firstTime = null;
    target.workTime = null;
    target.lastTime = null;
    target.finishWorkTime = null;

    // Listeners are removed after the fields are cleared, through the binding's own view
    // references.
    previewDateView.setOnClickListener(null);
    previewDateView = null;
    nextDateView.setOnClickListener(null);
    nextDateView = null;
  }
}
