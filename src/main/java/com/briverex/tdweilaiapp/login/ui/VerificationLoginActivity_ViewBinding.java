/*
 * Connects VerificationLoginActivity's layout to its fields and click handler. The constructor
 * looks up seven widgets and assigns them onto the activity. It also attaches debouncing click
 * listeners to five views: forgot password, account login, the login button, and the WeChat image
 * and name. All five forward to target.onClick, which tells them apart by view id. The clickable
 * views are kept here so that unbind can detach their listeners, and unbind then nulls every field
 * it set and may be called only once.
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

public class VerificationLoginActivity_ViewBinding implements Unbinder {
  public VerificationLoginActivity target;

  public View viewForgetPwd;

  public View viewUserLogin;

  public View viewBtnLogin;

  public View viewWecatImg;

  public View viewWecatName;

  public VerificationLoginActivity_ViewBinding(final VerificationLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout,
    // naming the field in the message. A layout change that drops one of these ids therefore fails
    // at bind time.
    target.et_register_username = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'et_register_username'", EditText.class);
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    target.vtv_register_getcode = Utils.findRequiredViewAsType(source, R.id.vtv_register_getcode, "field 'vtv_register_getcode'", VerifyTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_forgetPwd, "field 'tv_login_forgetPwd' and method 'onClick'");
    target.tv_login_forgetPwd = Utils.castView(view, R.id.tv_login_forgetPwd, "field 'tv_login_forgetPwd'", TextView.class);
    viewForgetPwd = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap starts one action
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_login, "field 'tv_user_login' and method 'onClick'");
    target.tv_user_login = Utils.castView(view, R.id.tv_user_login, "field 'tv_user_login'", TextView.class);
    viewUserLogin = view;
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
    // The WeChat image and name have no matching fields on the activity. They are stored only so
    // that unbind can clear their listeners, and both route to the same onClick branch.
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
    VerificationLoginActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_register_username = null;
    target.et_login_code = null;
    target.vtv_register_getcode = null;
    target.tv_login_forgetPwd = null;
    target.tv_user_login = null;
    target.submit = null;
    target.btn_login = null;

    // Each stored view loses its listener before the reference is dropped, so none can call into
    // the released activity.
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewUserLogin.setOnClickListener(null);
    viewUserLogin = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewWecatImg.setOnClickListener(null);
    viewWecatImg = null;
    viewWecatName.setOnClickListener(null);
    viewWecatName = null;
  }
}
