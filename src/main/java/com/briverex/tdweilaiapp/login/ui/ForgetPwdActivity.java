/*
 * Recovers a password by verifying a phone number with a code and then passing both to
 * SetPwdActivity. initView sets the title and calls setupListeners. The verify view triggers
 * requestVerifyCode to send a code, the code field enables the next button only at six characters,
 * and onClick validates the number and code before submitVerify. submitVerify asks
 * LoginApi.checkVerifyCode to confirm the code and, on success, starts SetPwdActivity with the
 * number and code.
 */
package com.briverex.tdweilaiapp.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.VerifyTextView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.login.R;
import com.briverex.tdweilaiapp.login.R2;

import app.ui.dialog.LoadingDialog;
import app.ui.Utils2;
import app.user.api.LoginApi;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.et_register_username)
    public EditText et_register_username;
    @BindView(R2.id.et_login_code)
    public EditText et_login_code;
    @BindView(R2.id.vtv_register_getcode)
    public VerifyTextView vtv_register_getcode;
    @BindView(R2.id.btn_register_next)
    public Button btn_register_next;


    /**
     * Starts this screen from any Context; it needs no extras.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Sends the number, the fixed argument "2" and the code for checking while the loading dialog
     * shows; only onClick calls it, after its checks.
     */
    public final void submitVerify() {
        LoadingDialog.showLoading(activity);
        LoginApi.checkVerifyCode(
                et_register_username.getText().toString(),
                "2",
                et_login_code.getText().toString(),
                new INetworkHelper<String>() {
            @Override
            public void success(String s) {
                LoadingDialog.dismissLoading();
                // The fields are read again when the callback runs, so their contents at that
                // moment are what SetPwdActivity receives.
                SetPwdActivity.start(ForgetPwdActivity.this, et_register_username.getText().toString(), et_login_code.getText().toString());
            }

            @Override
            public void error(int code, String msg) {
                // The dialog is closed before the server message is shown, so the user can edit
                // and resubmit.
                LoadingDialog.dismissLoading();

                showToast(msg);
            }
        });


    }


    /**
     * Must run after the view fields are bound, since it attaches listeners to them.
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

            // For example a 6-character code enables the button, and deleting one character
            // disables it again.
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
     * Sends the entered number with the fixed argument "2", the same value submitVerify passes,
     * and starts the countdown only on success; no loading dialog is shown here.
     */
    public final void requestVerifyCode() {
        if (!checkPhoneNumber()) {
            return;
        }
        LoginApi.sendVerifyCode(
                et_register_username.getText().toString(),
                "2",
                new INetworkHelper<String>() {
            @Override
            public void success(String s) {
                showToast(s);
                vtv_register_getcode.startCountDown();
            }

            @Override
            public void error(int code, String msg) {

                showToast(msg);
            }
        });
    }

    /**
     * Accepts any 11-character text, such as "23456789012", which onClick's stricter check
     * rejects.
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
        return R.layout.ac_forget_pwd;
    }

    @Override
    public void initView() {
        setActivityTitle("找回密码", "FORGET THE PASSWORD");
        setupListeners();

    }

    @Override
    @OnClick({R2.id.btn_register_next, R2.id.returnBack})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_register_next) {
            String userName = et_register_username.getText().toString();
            String code = et_login_code.getText().toString();
            // A number must have exactly 11 characters and begin with "1"; for example
            // "13800000000" passes and "12345" fails.
            if (userName.length() != 11 || !userName.startsWith("1")) {
                showToast("请输入正确的手机号");
                return;
            }
            // Rejects a code that Utils2.isBlank reports as blank even when the button is enabled.
            if (Utils2.isBlank(code)) {
                showToast("请输入验证码");
                return;
            }
            submitVerify();
        } else if (id==R.id.returnBack) {
            finish();
        }

    }
}
