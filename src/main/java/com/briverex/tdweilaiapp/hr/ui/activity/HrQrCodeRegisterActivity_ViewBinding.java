/*
 * Connects HrQrCodeRegisterActivity's fields to the views in source by id and routes submit clicks
 * to target.onClick through a DebouncingOnClickListener, which drops rapid repeat clicks. The
 * constructor must run before the activity touches any bound field. unbind reverses everything and
 * can succeed only once.
 */
package com.briverex.tdweilaiapp.hr.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.weight.TempuratureView;

public class HrQrCodeRegisterActivity_ViewBinding implements Unbinder {
  public HrQrCodeRegisterActivity target;

  /**
   * Kept so unbind can detach the click listener, because it holds a reference to target.
   */
  public View submitView;

  public HrQrCodeRegisterActivity_ViewBinding(final HrQrCodeRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", AppCompatImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", AppCompatTextView.class);
    target.cause = Utils.findRequiredViewAsType(source, R.id.cause, "field 'cause'", AppCompatTextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", AppCompatTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatTextView.class);
    target.hsDate = Utils.findRequiredViewAsType(source, R.id.hsDate, "field 'hsDate'", AppCompatTextView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TempuratureView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", AppCompatEditText.class);
    // The submit button needs no field on the activity and is wired only for its click.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view along, and onClick then checks its id against R.id.submit before
        // submitting.
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HrQrCodeRegisterActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.head = null;
    target.nickName = null;
    target.cause = null;
    target.idCard = null;
    target.phone = null;
    target.hsDate = null;
    target.temperature = null;
    target.radioGroup = null;
    target.desc = null;

    // Removes the listener before dropping the view, so the button no longer reaches the activity
    // through the anonymous listener.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
