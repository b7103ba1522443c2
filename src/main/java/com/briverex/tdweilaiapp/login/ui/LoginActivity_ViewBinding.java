/*
 * Connects LoginActivity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each view under source and throws if a required id is absent. It stores
 * nine typed views on the target and gives nine views a debouncing listener that forwards to
 * target.onClick. It keeps its own reference to each clickable view so that unbind can detach the
 * listeners. unbind may run only once; it nulls the target fields and those references.
 */
package com.briverex.tdweilaiapp.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.login.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means unbind has already run.
   */
  public LoginActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. The loginLayout,
   * forget-password, phone-login and both WeChat views have no field on the activity.
   */
  public View viewWecatImg;

  public View viewBtnLogin;

  public View viewWecatName;

  public View viewLoginLayout;

  public View viewPhoneDelete;

  public View viewPhoneDropdown;

  public View viewPwdIsVisible;

  public View viewForgetPwd;

  public View viewPhoneLogin;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_login_username = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'et_login_username'", EditText.class);
    // Views that are both fields and click targets are fetched once as a plain View and then cast,
    // so the same View gets the listener. The description string names the field and method in any
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.phoneDropdown, "field 'phoneDropdown' and method 'onClick'");
    target.phoneDropdown = Utils.castView(view, R.id.phoneDropdown, "field 'phoneDropdown'", AppCompatImageView.class);
    viewPhoneDropdown = view;
    // Each listener forwards the tapped view to the single onClick, which branches on its id.
    // DebouncingOnClickListener suppresses repeated taps in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneDelete, "field 'phoneDelete' and method 'onClick'");
    target.phoneDelete = Utils.castView(view, R.id.phoneDelete, "field 'phoneDelete'", AppCompatImageView.class);
    viewPhoneDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phoneSelectLayout = Utils.findRequiredViewAsType(source, R.id.phoneSelectLayout, "field 'phoneSelectLayout'", RelativeLayout.class);
    target.phoneSelectRv = Utils.findRequiredViewAsType(source, R.id.phoneSelectRv, "field 'phoneSelectRv'", RecyclerView.class);
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwdIsVisible, "field 'pwdIsVisible' and method 'onClick'");
    target.pwdIsVisible = Utils.castView(view, R.id.pwdIsVisible, "field 'pwdIsVisible'", AppCompatImageView.class);
    viewPwdIsVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // loginLayout and the views after it are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.loginLayout, "method 'onClick'");
    viewLoginLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forgetPwd, "method 'onClick'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onClick'");
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wecatImg, "method 'onClick'");
    viewWecatImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wecatName, "method 'onClick'");
    viewWecatName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target fields are nulled first, then the listeners are removed. The listeners capture
    // target, so removing them drops the views' hold on the activity.
    target.et_login_username = null;
    target.phoneDropdown = null;
    target.phoneDelete = null;
    target.phoneSelectLayout = null;
    target.phoneSelectRv = null;
    target.et_login_pwd = null;
    target.pwdIsVisible = null;
    target.submit = null;
    target.btn_login = null;

    viewPhoneDropdown.setOnClickListener(null);
    viewPhoneDropdown = null;
    viewPhoneDelete.setOnClickListener(null);
    viewPhoneDelete = null;
    viewPwdIsVisible.setOnClickListener(null);
    viewPwdIsVisible = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLoginLayout.setOnClickListener(null);
    viewLoginLayout = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
    viewWecatImg.setOnClickListener(null);
    viewWecatImg = null;
    viewWecatName.setOnClickListener(null);
    viewWecatName = null;
  }
}
