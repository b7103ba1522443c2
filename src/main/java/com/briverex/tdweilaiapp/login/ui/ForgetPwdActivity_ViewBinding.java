/*
 * Connects ForgetPwdActivity's four view fields and its clicks to an inflated view tree. The
 * constructor looks up each required view by id, casts it, stores it on the activity and attaches
 * debouncing listeners on the next button and back view that forward to the activity's onClick.
 * unbind reverses this: it nulls the activity's fields, detaches both listeners and leaves this
 * binding unusable.
 */
package com.briverex.tdweilaiapp.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.VerifyTextView;
import com.briverex.tdweilaiapp.login.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  public ForgetPwdActivity target;

  public View btnRegisterNextView;

  public View returnBackView;

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when a view is absent or of the wrong type, so the activity never gets
    // a null field from here.
    target.et_register_username = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'et_register_username'", EditText.class);
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    target.vtv_register_getcode = Utils.findRequiredViewAsType(source, R.id.vtv_register_getcode, "field 'vtv_register_getcode'", VerifyTextView.class);
    // The same View instance is cast for the field and reused for the listener, so the button and
    // its click handler stay one object.
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btn_register_next' and method 'onClick'");
    target.btn_register_next = Utils.castView(view, R.id.btn_register_next, "field 'btn_register_next'", Button.class);
    btnRegisterNextView = view;
    // Debouncing drops rapid repeat taps, so a double tap cannot send two verify requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is not stored on the activity; this reference exists only so unbind can remove
    // its listener.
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
    ForgetPwdActivity target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_register_username = null;
    target.et_login_code = null;
    target.vtv_register_getcode = null;
    target.btn_register_next = null;

    // Detaching the listeners drops the callbacks that point back to the activity.
    btnRegisterNextView.setOnClickListener(null);
    btnRegisterNextView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
