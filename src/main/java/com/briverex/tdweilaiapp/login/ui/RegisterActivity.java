/*
 * Runs the first step of phone registration. initView looks up the views and then attaches
 * listeners that request a verification code for the entered phone, enable the next button once
 * the code field holds six characters, and close the screen from the login link. open_agreement
 * opens the user agreement in WebViewActivity.
 */
package com.briverex.tdweilaiapp.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briverex.tdweilaiapp.base.ui.BaseNonBackActivity;
import com.briverex.tdweilaiapp.base.ui.WebViewActivity;
import com.briverex.tdweilaiapp.base.widget.VerifyTextView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.login.R;

import app.user.api.LoginApi;

public class RegisterActivity extends BaseNonBackActivity {

    public EditText usernameInput;
    public EditText codeInput;
    public VerifyTextView getCodeView;
    public TextView loginLink;
    public Button nextButton;

    @Override
    public int getLayoutId() {
        return R.layout.ac_register;
    }

    @Override
    public void initView() {

        setActivityTitle("用户注册", "REGISTER");

        // bindViews must run first, because bindListeners dereferences the fields it fills.
        bindViews();
        bindListeners();

    }

    public final void bindViews() {
        usernameInput = findViewById(R.id.et_register_username);
        codeInput = findViewById(R.id.et_login_code);
        getCodeView = findViewById(R.id.vtv_register_getcode);
        loginLink = findViewById(R.id.tv_register_login);
        nextButton = findViewById(R.id.btn_register_next);
    }

    public final void bindListeners() {
        // requestCode validates first, so an invalid number gets a toast and no request.
        getCodeView.setOnVerifyClickListener(v -> requestCode());

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters are required; five or seven both leave the button
                // disabled.
                nextButton.setEnabled(s.length() == 6);
            }
        });

        loginLink.setOnClickListener(v -> finish());
    }

    public final void requestCode() {
        if (!validatePhone()) {
            return;
        }

        // Only the length is checked here; unlike the password login screen, a leading 1 is not
        // required. Both success and failure show the server's string as a toast.
        LoginApi.sendVerifyCode(usernameInput.getText().toString(), "1", new INetworkHelper<String>() {
            @Override
            public void success(String response) {
                showToast(response);
            }

            @Override
            public void error(int status, String error) {
                showToast(error);
            }
        });
    }

    public final boolean validatePhone() {
        // Example: an 11-character entry passes, while a 10-character entry shows the toast and
        // returns false.
        if (usernameInput.getText().toString().length() != 11) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Takes the agreement URL from app.api.LoginApi by its full name, which is a different class
     * from the imported app.user.api.LoginApi. Title and url are passed as key=value strings.
     */
    public void open_agreement(View v){
        startActivity(WebViewActivity.class,"title=" + "用户协议","url=" +
                app.api.LoginApi.treatyUrl);
    }
}
