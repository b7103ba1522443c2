/*
 * Connects DevicePrPublishActivity's view fields to views found by id in the given source view.
 * Clicks on the submit view go to the activity's onClick through a debouncing listener. unbind
 * clears those fields and the listener, and a second call throws IllegalStateException.
 */
package com.briverex.tdweilaiapp.device.ui.activity.pr;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DevicePrPublishActivity_ViewBinding implements Unbinder {
  private DevicePrPublishActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View viewSubmit;

  public DevicePrPublishActivity_ViewBinding(final DevicePrPublishActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view id is missing or has the wrong type, so a layout without
    // one of these views fails here rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", AppCompatEditText.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.inputPhone, "field 'inputPhone'", AppCompatEditText.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.inputAddress, "field 'inputAddress'", AppCompatEditText.class);
    target.inputDesc = Utils.findRequiredViewAsType(source, R.id.inputDesc, "field 'inputDesc'", AppCompatEditText.class);
    target.imgSelectRv = Utils.findRequiredViewAsType(source, R.id.imgSelectRv, "field 'imgSelectRv'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, which
    // limits repeated submits from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DevicePrPublishActivity target = this.target;
    // target is nulled first, so this check makes a repeated unbind fail instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.inputName = null;
    target.inputPhone = null;
    target.inputAddress = null;
    target.inputDesc = null;
    target.imgSelectRv = null;
    target.radioGroup = null;

    // Removing the listener drops the reference to the activity that it holds.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
