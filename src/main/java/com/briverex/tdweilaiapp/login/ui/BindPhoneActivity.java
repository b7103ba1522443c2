/*
 * Binds a phone number to an account through a verification code and then completes login.
 * initView sets the title and agreement text and calls setupListeners. Tapping the verify view
 * runs requestVerifyCode, which checks the number, asks LoginApi to send a code and starts the
 * countdown on success. The next button is enabled only while the code has six characters.
 * Clicking it runs onClick's checks before submitBind sends the number, the code and four
 * AppConfig values to LoginApi.registerUser, whose UserModel goes to LoginManager.
 */
package com.briverex.tdweilaiapp.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.VerifyTextView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.login.R;
import com.briverex.tdweilaiapp.login.R2;

import app.data.AppConfig;
import app.data.LoginManager;
import app.ui.dialog.LoadingDialog;
import app.ui.Utils2;
import app.user.api.LoginApi;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.et_register_username)
    public EditText et_register_username;
    @BindView(R2.id.et_login_code)
    public EditText et_login_code;
    @BindView(R2.id.vtv_register_getcode)
    public VerifyTextView vtv_register_getcode;
    @BindView(R2.id.btn_register_next)
    public Button btn_register_next;
    @BindView(R2.id.submit)
    public TextView submit;


    /**
     * Starts this screen from any Context with no extras, so all input comes from what the user
     * types here.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Reached only from onClick after its phone and code checks pass; the loading dialog shows
     * before the request goes out.
     */
    public final void submitBind() {
        LoadingDialog.showLoading(activity);
        LoginApi.registerUser(
                AppConfig.INSTANCE.getThirdValue(),
                AppConfig.INSTANCE.getSecondValue(),
                et_register_username.getText().toString(),
                et_login_code.getText().toString(),
                AppConfig.INSTANCE.getFirstValue(),
                AppConfig.INSTANCE.getFourthValue(),
                new INetworkHelper<UserModel>() {
            @Override
            public void success(UserModel t) {
                // On success the returned user and this activity are handed to LoginManager to
                // finish the login flow.
                LoginManager.INTERFACE.completeLogin(BindPhoneActivity.this,t);
            }

            @Override
            public void error(int code, String msg) {
                // On failure the dialog is closed and the server's message is shown so the user
                // can correct the input and retry.
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });


    }

    /**
     * Uses the bound view fields, so those must already be set when this runs; initView calls it
     * once.
     */
    public final void setupListeners() {
        vtv_register_getcode.setOnVerifyClickListener(v -> requestVerifyCode());
        et_login_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int c) {
            }

            // Runs after every edit of the code field, for example 5 characters disables the
            // button, 6 enables it and 7 disables it again.
            @Override
            public void afterTextChanged(Editable s) {
                // The next button is only usable once a 6-character code is entered
                if (s.length() == 6){
                    btn_register_next.setEnabled(true);
                }else {
                    btn_register_next.setEnabled(false);

                }
            }
        });
    }


    /**
     * Stops early on a bad number; otherwise sends the entered number with the fixed argument "3"
     * and, on success, starts the countdown on the verify view.
     */
    public final void requestVerifyCode() {
        if (!checkPhoneNumber()) {
            return;
        }
        LoadingDialog.showLoading(this);
        LoginApi.sendVerifyCode(
                et_register_username.getText().toString(),
                "3",
                new INetworkHelper<String>() {
            @Override
            public void success(String s) {
                LoadingDialog.dismissLoading();
                showToast(s);
                vtv_register_getcode.startCountDown();
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Checks the length only, so "23456789012" passes here even though onClick would reject it for
     * not starting with "1".
     */
    public final boolean checkPhoneNumber() {
        if (et_register_username.getText().toString().length() != 11) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_bind_phone;
    }

    @Override
    public void initView() {
        setActivityTitle("微信登录", "SIGN IN");
        // Html.fromHtml turns the font tag into a span, so the agreement names show in the darker
        // color.
        submit.setText(Html.fromHtml("登录代表同意 <font color='#454545'>星河社区用户协议、隐私政策</font>，" +
                "并授权使用您的星河社区账号信息，以便您统一管理"));
        setupListeners();

    }

    @Override
    @OnClick({R2.id.btn_register_next, R2.id.returnBack})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_register_next) {
            String userName = et_register_username.getText().toString();
            String code = et_login_code.getText().toString();
            // For example "13800000000" passes, while "1380000000" (10 digits) or "23800000000"
            // (wrong first digit) shows the phone-number toast.
            if (userName.length() != 11 || !userName.startsWith("1")) {
                showToast("请输入正确的手机号");
                return;
            }
            // The button only requires six characters, so this still catches a code that
            // Utils2.isBlank reports as blank.
            if (Utils2.isBlank(code)) {
                showToast("请输入验证码");
                return;
            }
            submitBind();
        } else if (id==R.id.returnBack) {
            finish();
        }

    }
}
