/*
 * Connects BindPhoneActivity's view fields and clicks to an inflated view tree. The constructor
 * looks up each required view by id, casts it, stores it in the activity's field and attaches
 * debouncing listeners that forward clicks on the next button and back view to the activity's
 * onClick. The two clicked views are kept so unbind can later detach their listeners, and unbind
 * also nulls the activity's view fields.
 */
package com.briverex.tdweilaiapp.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.VerifyTextView;
import com.briverex.tdweilaiapp.login.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity target;

  public View btnRegisterNextView;

  public View returnBackView;

  /**
   * Each required lookup fails when the id is absent or of the wrong type, instead of leaving a
   * field null.
   */
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_register_username = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'et_register_username'", EditText.class);
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    target.vtv_register_getcode = Utils.findRequiredViewAsType(source, R.id.vtv_register_getcode, "field 'vtv_register_getcode'", VerifyTextView.class);
    // The button is looked up once as a View, so the same instance serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btn_register_next' and method 'onClick'");
    target.btn_register_next = Utils.castView(view, R.id.btn_register_next, "field 'btn_register_next'", Button.class);
    btnRegisterNextView = view;
    // The debouncing listener drops repeated taps in quick succession, so one tap cannot start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // The back view has no field on the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.returnBack, "method 'onClick'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_register_username = null;
    target.et_login_code = null;
    target.vtv_register_getcode = null;
    target.btn_register_next = null;
    target.submit = null;

    // Removing the listeners drops the callbacks that refer back to the activity.
    btnRegisterNextView.setOnClickListener(null);
    btnRegisterNextView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
