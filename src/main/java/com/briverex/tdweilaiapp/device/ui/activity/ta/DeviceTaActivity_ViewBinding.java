/*
 * Connects DeviceTaActivity to its layout. The constructor looks up each required view by id and
 * assigns it to the activity's fields. It then attaches debouncing click listeners to the three
 * counters and the calendar button, and all four forward to target.onClick. unbind undoes this
 * once, clearing the fields and listeners, and throws if called again.
 */
package com.briverex.tdweilaiapp.device.ui.activity.ta;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceTaActivity_ViewBinding implements Unbinder {
  public DeviceTaActivity target;

  /**
   * Kept apart from the activity fields so unbind can still remove the click listeners after the
   * target's fields are nulled.
   */
  public View taNormarView;

  public View taAbnormalView;

  public View taAbsenteeismView;

  public View taCalendarView;

  public DeviceTaActivity_ViewBinding(final DeviceTaActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.orgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'orgName'", AppCompatTextView.class);
    target.taDate = Utils.findRequiredViewAsType(source, R.id.taDate, "field 'taDate'", AppCompatTextView.class);
    // findRequiredView fails when the id is absent, and castView checks the type. The same view
    // object both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.taNormar, "field 'taNormar' and method 'onClick'");
    target.taNormar = Utils.castView(view, R.id.taNormar, "field 'taNormar'", TD_TextView.class);
    taNormarView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taAbnormal, "field 'taAbnormal' and method 'onClick'");
    target.taAbnormal = Utils.castView(view, R.id.taAbnormal, "field 'taAbnormal'", TD_TextView.class);
    taAbnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taAbsenteeism, "field 'taAbsenteeism' and method 'onClick'");
    target.taAbsenteeism = Utils.castView(view, R.id.taAbsenteeism, "field 'taAbsenteeism'", TD_TextView.class);
    taAbsenteeismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The calendar button has no field on the activity; only this binding holds its reference.
    view = Utils.findRequiredView(source, R.id.taCalendar, "method 'onClick'");
    taCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
    });
  }

  @Override
  public void unbind() {
    DeviceTaActivity target = this.target;
    // Nulling target before clearing means a second unbind hits this check instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.orgName = null;
    target.taDate = null;
    target.taNormar = null;
    target.taAbnormal = null;
    target.taAbsenteeism = null;

    taNormarView.setOnClickListener(null);
    taNormarView = null;
    taAbnormalView.setOnClickListener(null);
    taAbnormalView = null;
    taAbsenteeismView.setOnClickListener(null);
    taAbsenteeismView = null;
    taCalendarView.setOnClickListener(null);
    taCalendarView = null;
  }
}
