/*
 * Signs a user in with a phone number and SMS code, and links to password recovery, account login
 * and WeChat login. setupListeners enables the login button once the code box holds six
 * characters, and it routes the code button to requestVerificationCode, which starts that button's
 * countdown only after the send succeeds. onClick validates the phone and code before login calls
 * LoginApi.loginByPhone. The WeChat option sends an authorization request, and onAsyncMessageEvent
 * exchanges the label carried by a "wxentry_login" event for a user. Both successful paths hand
 * the UserModel to LoginManager.completeLogin with this activity.
 */
package com.briverex.tdweilaiapp.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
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

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import app.data.AppContext;
import app.data.LoginManager;
import app.ui.Utils2;
import app.ui.AgreementSpan;
import app.ui.dialog.LoadingDialog;
import app.user.api.LoginApi;
import app.model.TaggedValue;
import app.log.LogUtils;

public class VerificationLoginActivity extends BaseActivity {
    @BindView(R2.id.et_register_username)
    public EditText et_register_username;
    @BindView(R2.id.et_login_code)
    public EditText et_login_code;
    @BindView(R2.id.tv_login_forgetPwd)
    public TextView tv_login_forgetPwd;
    @BindView(R2.id.tv_user_login)
    public TextView tv_user_login;
    @BindView(R2.id.btn_login)
    public Button btn_login;
    @BindView(R2.id.submit)
    public TextView submit;
    @BindView(R2.id.vtv_register_getcode)
    public VerifyTextView vtv_register_getcode;

    public static void start(Context context) {
        Intent i = new Intent(context, VerificationLoginActivity.class);
        context.startActivity(i);
    }

    /**
     * Reassigns the widget fields via findViewById. initView calls it before setupListeners, which
     * dereferences et_login_code and vtv_register_getcode.
     */
    public final void bindViews(){
        et_register_username = findViewById(R.id.et_register_username);
        et_login_code = findViewById(R.id.et_login_code);
        TextView forgetPwdView = findViewById(R.id.tv_login_forgetPwd);
        TextView userLoginView = findViewById(R.id.tv_user_login);
        btn_login = findViewById(R.id.btn_login);
        submit = findViewById(R.id.submit);
        vtv_register_getcode = findViewById(R.id.vtv_register_getcode);
    }

    public final void login(){
        LoadingDialog.showLoading(activity);
        LoginApi.loginByPhone(et_register_username.getText().toString(), et_login_code.getText().toString(), new INetworkHelper<UserModel>() {
            @Override
            public void success(UserModel user) {
                LoginManager.INTERFACE.completeLogin(VerificationLoginActivity.this,user);
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }
    public final void setupListeners(){
        et_login_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.infoDefaultTag(String.valueOf(editable.length()));
                // Six or more characters enable the button and fewer disable it: "12345" leaves it
                // off, while "123456" turns it on.
                btn_login.setEnabled(editable.length()>=6);
            }
        });

        vtv_register_getcode.setOnVerifyClickListener(view -> {
            requestVerificationCode();
        });
    }

    public final void requestVerificationCode(){
        // The guard runs before the loading dialog is shown, so an invalid number produces only
        // the toast.
        if (!isPhoneValid())return;
        LoadingDialog.showLoading(this);
        LoginApi.sendVerifyCode(et_register_username.getText().toString(), "3", new INetworkHelper<String>() {
            @Override
            public void success(String s) {
                LoadingDialog.dismissLoading();
                showToast(s);
                // The countdown starts only after the server accepts the request, so a failed send
                // does not start it.
                vtv_register_getcode.startCountDown();
            }

            @Override
            public void error(int code, String msg) {
                showToast(msg);
                LoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Checks only that the text has exactly 11 characters. onClick also requires a leading 1, so
     * "21234567890" can request a code but is refused at login.
     */
    public final boolean isPhoneValid(){
        String username = et_register_username.getText().toString();
        if(username.length() != 11){
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_verification_login;
    }

    @Override
    public void initView() {
        setActivityTitle("手机验证码登录","SIGN IN");
        bindViews();
        setupListeners();
        // The agreement notice is built from five pieces, and each is wrapped in its own
        // AgreementSpan covering its full length of 7, 10, 1, 6 and 22 characters. Changing any
        // text means updating its end index to match.
        SpannableString sp1 = new SpannableString("登录代表同意 ");
        SpannableString sp2 = new SpannableString("《云帆社区用户协议》");
        SpannableString sp3 = new SpannableString("和");
        SpannableString sp4 = new SpannableString("《隐私政策》");
        SpannableString sp5 = new SpannableString("，并授权使用您的社区账号信息，以便您统一管理");

        AgreementSpan span1 = new AgreementSpan(this, "登录代表同意 ");
        AgreementSpan span2 = new AgreementSpan(this, "《云帆社区用户协议》");
        AgreementSpan span3 = new AgreementSpan(this, "和");
        AgreementSpan span4 = new AgreementSpan(this, "《隐私政策》");
        AgreementSpan span5 = new AgreementSpan(this, "，并授权使用您的社区账号信息，以便您统一管理");

        sp1.setSpan(span1,0,7,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp2.setSpan(span2,0,10,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp3.setSpan(span3,0,1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp4.setSpan(span4,0,6,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp5.setSpan(span5,0,22,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        submit.append(sp1);
        submit.append(sp2);
        submit.append(sp3);
        submit.append(sp4);
        submit.append(sp5);
        // LinkMovementMethod lets the TextView pass touches to clickable spans, and the
        // transparent highlight hides the tint drawn on a pressed span.
        submit.setMovementMethod(LinkMovementMethod.getInstance());
        submit.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void onAsyncMessageEvent(TaggedValue tagValue) {
        super.onAsyncMessageEvent(tagValue);
        // Only events whose string value is "wxentry_login" are handled, and their label is what
        // gets passed to getWeChatAccessToken.
        if(tagValue!= null && "wxentry_login".equals(tagValue.getStringValue())){
            LoginApi.getWeChatAccessToken(tagValue.getLabel(), new INetworkHelper<UserModel>() {
                @Override
                public void success(UserModel user) {
                    LoginManager.INTERFACE.completeLogin(VerificationLoginActivity.this,user);
                }

                @Override
                public void error(int code, String msg) {
                    Log.i("自测微信网络user", "" + msg);
                    // Only the exact phone-not-bound message opens BindPhoneActivity; any other
                    // error is only logged.
                    if (!TextUtils.isEmpty(msg) && "未绑定手机号".equals(msg)) {
                        BindPhoneActivity.start(VerificationLoginActivity.this);
                    }
                }
            });
        }
    }

    @OnClick({R2.id.btn_login,R2.id.tv_login_forgetPwd,R2.id.tv_user_login,R2.id.wecatImg,R2.id.wecatName})
    public void onClick(View v) {
        String username = et_register_username.getText().toString();
        String vercode = et_login_code.getText().toString();
        int id = v.getId();
        if (id == R.id.btn_login) {
            //登录
            if (username.length()!=11 || !username.startsWith("1")){
                showToast("请输入正确的手机号");
                return;
            }
            if (Utils2.isBlank(vercode)){
                showToast("请输入验证码");
                return;
            }
            login();
        }
        else if (id == R.id.tv_login_forgetPwd) {
            //忘记密码
            ForgetPwdActivity.start(this);

        } else if (id == R.id.tv_user_login) {
            //账户登录
            LoginActivity.start(this);
            // Finishes so that the account login screen replaces this one rather than stacking on
            // top of it.
            finish();
        } else if (id == R.id.wecatImg || id == R.id.wecatName) {
            //微信登录
            if(!AppContext.INTERFACE.getConfig().isWXAppInstalled()){
                showToast("您还未安装微信客户端");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            AppContext.INTERFACE.getConfig().sendReq(req);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isSlideFinish() {
        return false;
    }
}
