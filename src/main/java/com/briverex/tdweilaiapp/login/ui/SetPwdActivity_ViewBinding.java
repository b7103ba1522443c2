/*
 * Connects SetPwdActivity's layout to its fields and click handler. The constructor looks up the
 * two password boxes and the login button, assigns them onto the activity, and attaches debouncing
 * listeners to the login button and returnBack that forward to target.onClick. The clicked views
 * are kept here so that unbind can detach their listeners and null the activity's fields.
 */
package com.briverex.tdweilaiapp.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.login.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  public SetPwdActivity target;

  public View viewBtnLogin;

  public View viewReturnBack;

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.et_set_pwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'et_set_pwd'", EditText.class);
    target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnBack, "method 'onClick'");
    viewReturnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_set_pwd = null;
    target.et_confirm_pwd = null;
    target.btn_login = null;

    // Listeners are removed before the stored views are dropped, so the views stop calling back
    // into the activity.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewReturnBack.setOnClickListener(null);
    viewReturnBack = null;
  }
}
