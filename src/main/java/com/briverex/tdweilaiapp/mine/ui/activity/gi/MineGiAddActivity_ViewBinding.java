/*
 * Binds the title bar, three text inputs, two time views and the submit button of a
 * MineGiAddActivity from a root view. The two time views are stored in the activity and also
 * forward clicks. The submit button only forwards clicks, and all three clicks reach the same
 * onClick, which branches on the view id. unbind clears the activity's fields, removes the three
 * listeners and may run only once.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.gi;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineGiAddActivity_ViewBinding implements Unbinder {
  public MineGiAddActivity target;

  /**
   * These three view fields exist only so unbind can detach the click listeners.
   */
  public View startTimeView;

  public View endTimeView;

  public View submitView;

  public MineGiAddActivity_ViewBinding(final MineGiAddActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.inviteName = Utils.findRequiredViewAsType(source, R.id.inviteName, "field 'inviteName'", EditText.class);
    target.invitePhone = Utils.findRequiredViewAsType(source, R.id.invitePhone, "field 'invitePhone'", EditText.class);
    target.inviteCause = Utils.findRequiredViewAsType(source, R.id.inviteCause, "field 'inviteCause'", EditText.class);
    // Each time view is found once and then cast, so a single lookup serves both the activity
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'onClick'");
    target.startTime = Utils.castView(view, R.id.startTime, "field 'startTime'", TextView.class);
    startTimeView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not trigger
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'onClick'");
    target.endTime = Utils.castView(view, R.id.endTime, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button gets no activity field, so submitView is the binding's only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.btn_invite_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineGiAddActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.inviteName = null;
    target.invitePhone = null;
    target.inviteCause = null;
    target.startTime = null;
    target.endTime = null;

    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
