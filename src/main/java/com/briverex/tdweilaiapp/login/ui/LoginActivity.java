/*
 * Drives the phone-and-password sign-in screen. initView adds text watchers, builds the clickable
 * agreement line and calls initRv. initRv fills the fields from the last stored account that has a
 * password and connects the saved-account dropdown to UserStore. onClick routes every bound tap.
 * It either validates the phone and password before login() calls LoginApi and hands the returned
 * UserModel to LoginManager, switches to another sign-in screen, or sends a WeChat authorization
 * request. onAsyncMessageEvent completes a WeChat sign-in on an event tagged wxentry_login, and
 * opens BindPhoneActivity when the server reports no bound phone.
 */
package com.briverex.tdweilaiapp.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.login.R;
import com.briverex.tdweilaiapp.login.R2;

import app.data.AppContext;
import app.data.LoginManager;
import app.data.UserStore;
import app.ui.Utils2;
import app.ui.AgreementSpan;
import app.ui.dialog.LoadingDialog;
import app.login.adapter.PhoneSelectAdapter;
import app.user.api.LoginApi;
import app.common.StringConcat;
import app.model.TaggedValue;
import app.log.LogUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.theme.UiConstants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginActivity extends BaseActivity {

    @BindView(R2.id.et_login_username)
    public EditText et_login_username;

    @BindView(R2.id.phoneDropdown)
    public AppCompatImageView phoneDropdown;

    @BindView(R2.id.phoneDelete)
    public AppCompatImageView phoneDelete;

    @BindView(R2.id.phoneSelectLayout)
    public RelativeLayout phoneSelectLayout;

    @BindView(R2.id.phoneSelectRv)
    public RecyclerView phoneSelectRv;

    @BindView(R2.id.et_login_pwd)
    public EditText et_login_pwd;

    @BindView(R2.id.pwdIsVisible)
    public AppCompatImageView pwdIsVisible;

    @BindView(R2.id.submit)
    public TextView submit;

    @BindView(R2.id.btn_login)
    public Button btn_login;

    /**
     * Created in initRv. The dropdown toggle and the delete dialog both call setUsers on it with a
     * fresh list from UserStore, so it is only usable after initView has run.
     */
    public PhoneSelectAdapter phoneAdapter;


    /**
     * Sends the current field text to LoginApi.loginByPassword while a loading dialog is shown.
     * Callers validate first, as onClick does. On failure the dialog is closed and the server
     * message is shown as a toast; on success the dialog is not closed here.
     */
    public final void login() {
        LoadingDialog.showLoading(activity);

        LoginApi.loginByPassword(et_login_username.getText().toString(), et_login_pwd.getText().toString(), new INetworkHelper<UserModel>() {
            @Override
            public void success(UserModel response) {
                // The password is read from the field again when the callback runs and stored on
                // the returned user before completeLogin, so the UserModel passed on carries it.
                response.setPwd(et_login_pwd.getText().toString());
                LoginManager.INTERFACE.completeLogin(LoginActivity.this, response);
            }

            @Override
            public void error(int status, String error) {
                LoadingDialog.dismissLoading();
                showToast(error);
            }
        });

    }

    /**
     * Keeps two controls in step with the fields: the clear icon shows only while the username is
     * non-empty, and the login button is enabled only once the password has at least six
     * characters. Both watchers also fire on setText, so initRv's prefill and a dropdown selection
     * update them.
     */
    public final void setupTextWatchers() {
        et_login_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    phoneDelete.setVisibility(View.GONE);
                } else {
                    phoneDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        et_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.infoDefaultTag(String.valueOf(s.length()));
                // Example: a five-character password disables the button and a sixth character
                // enables it. onClick repeats the same minimum as a toast check.
                btn_login.setEnabled(s.length() >= 6);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_login;
    }

    /**
     * Sets up the saved-account list and prefills the form. Only accounts UserStore returns with a
     * password are used. The adapter stays empty until the dropdown is opened, because setUsers is
     * called there and after a delete, not here.
     */
    public final void initRv() {
        phoneSelectRv.setLayoutManager(new LinearLayoutManager(this));
        phoneAdapter = new PhoneSelectAdapter();
        phoneSelectRv.setAdapter(phoneAdapter);

        UserModel lastUser = UserStore.INTERFACE.getLastUserWithPassword();
        if (lastUser != null) {
            // Empty or null saved values become an empty string, so setText never gets null.
            et_login_username.setText(TextUtils.isEmpty(lastUser.getUsername()) ? "" : lastUser.getUsername());
            et_login_pwd.setText(TextUtils.isEmpty(lastUser.getPwd()) ? "" : lastUser.getPwd());
        }

        // Selecting an entry closes the list and clears the dropdown's selected flag, which
        // onClick uses as the open state. It then copies that account's username and password into
        // the fields.
        phoneAdapter.setListener(new PhoneSelectAdapter.PhoneSelectListener() {
            @Override
            public void onSelect(UserModel user) {
                phoneSelectLayout.setVisibility(View.GONE);
                phoneDropdown.setSelected(false);
                et_login_username.setText(user.getUsername());
                et_login_pwd.setText(user.getPwd());
            }

            @Override
            public void onDelete(UserModel user) {
                // Asks before removing a saved account. Only the positive button deletes anything;
                // cancel or an outside tap just closes the dialog.
                DialogBuilder dialogBuilder = DialogManager.getInstance().createBuilder();
                dialogBuilder.setContext(LoginActivity.this);
                dialogBuilder.setStyle(DialogStyle.def.getValue());
                dialogBuilder.setGravity(DialogAlign.center.getValue());
                dialogBuilder.setMargin(37, 37);
                dialogBuilder.setTitle("提示");
                dialogBuilder.setContent(StringConcat.concat("确定删除" + user.getUsername() + "的相关 本地账号记录？"), 13, UiConstants.colorTextPrimary);
                dialogBuilder.setContentPadding(22, 15, 22, 15);
                dialogBuilder.setSpacing(UiConstants.smallPadding);
                dialogBuilder.setNegativeButton("取消", 14, UiConstants.colorTextHint);
                dialogBuilder.setPositiveButton("删除", 14, UiConstants.colorTextSecondary);
                dialogBuilder.setCancelable(true);
                dialogBuilder.setCanceledOnTouchOutside(true);
                dialogBuilder.setOnPositiveClickListener((dialog, btnType) -> {

                    UserStore.INTERFACE.deleteUser(user);
                    // After the delete, the list is reloaded and the form refilled from the newest
                    // remaining account. If none is left, the fields keep whatever they held,
                    // which may be the deleted account.
                    phoneAdapter.setUsers(UserStore.INTERFACE.listUsersWithPassword());

                    UserModel lastUser1 = UserStore.INTERFACE.getLastUserWithPassword();
                    if (lastUser1 != null) {
                        et_login_username.setText(TextUtils.isEmpty(lastUser1.getUsername()) ? "" : lastUser1.getUsername());
                        et_login_pwd.setText(TextUtils.isEmpty(lastUser1.getPwd()) ? "" : lastUser1.getPwd());
                    }
                });
                dialogBuilder.show();
            }
        });
    }

    @Override
    public void initView() {

        setActivityTitle("账号密码登录", "SIGN IN");

        // Order matters: the watchers are added before initRv so that its prefill already toggles
        // the clear icon and the login button.
        setupTextWatchers();

        // The agreement line is built from five spannable pieces, each covered from start to end
        // by its own AgreementSpan.
        SpannableString text_reg1 = new SpannableString("登录代表同意 ");
        SpannableString text_reg2 = new SpannableString("《示例社区用户协议》");
        SpannableString text_reg3 = new SpannableString("和");
        SpannableString text_reg4 = new SpannableString("《隐私政策》");
        SpannableString text_reg5 = new SpannableString("，并授权使用您的社区账号信息，以便您统一管理");
        AgreementSpan privateSpan = new AgreementSpan(this, "登录代表同意 ");
        AgreementSpan treatySpan = new AgreementSpan(this, "《示例社区用户协议》");
        AgreementSpan tSpan = new AgreementSpan(this, "和");
        AgreementSpan ySpan = new AgreementSpan(this, "《隐私政策》");
        AgreementSpan rSpan = new AgreementSpan(this, "，并授权使用您的社区账号信息，以便您统一管理");
        // Each end index equals its text's length: 7 here (six characters plus the trailing
        // space), then 10, 1, 6 and 22. If a text is edited without updating its end, setSpan
        // throws once the end passes the text's length.
        text_reg1.setSpan(privateSpan, 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text_reg2.setSpan(treatySpan, 0, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text_reg3.setSpan(tSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text_reg4.setSpan(ySpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text_reg5.setSpan(rSpan, 0, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // append keeps the spans, so the TextView ends up with all five clickable runs in order.
        submit.append(text_reg1);
        submit.append(text_reg2);
        submit.append(text_reg3);
        submit.append(text_reg4);
        submit.append(text_reg5);
        //要让点击事件有效必须设置MovementMethod
        submit.setMovementMethod(LinkMovementMethod.getInstance());
        //去除点击文本的背景颜色
        submit.setHighlightColor(getResources().getColor(android.R.color.transparent));

        initRv();
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void onAsyncMessageEvent(final TaggedValue taggedValue) {
        super.onAsyncMessageEvent(taggedValue);
        // Only events whose string value is exactly wxentry_login are handled. The event's label
        // is passed to getWeChatAccessToken, and a successful reply completes login like the
        // password path, but without setting a password.
        if (taggedValue != null
                && "wxentry_login".equals(taggedValue.getStringValue())) {
            LoginApi.getWeChatAccessToken(taggedValue.getLabel(), new INetworkHelper<UserModel>() {
                @Override
                public void success(UserModel userInfo) {
                    LoginManager.INTERFACE.completeLogin(LoginActivity.this, userInfo);
                }

                @Override
                public void error(int status, String error) {
                    Log.i("自测微信网络user", "" + error);
                    // Only this exact server message leads to BindPhoneActivity. Every other
                    // failure is only logged, and the user sees nothing.
                    if (!TextUtils.isEmpty(error) && "未绑定手机号".equals(error)) {
                        BindPhoneActivity.start(LoginActivity.this);
                    }
                }
            });
        }
    }

    @Override
    public boolean isSlideFinish() {
        return false;
    }

    @OnClick({R2.id.btn_login, R2.id.wecatImg, R2.id.wecatName, R2.id.tv_login_forgetPwd, R2.id.tv_phone_login, R2.id.phoneDropdown, R2.id.phoneDelete, R2.id.pwdIsVisible,
            R2.id.loginLayout
    })
    public void onClick(View v) {
        // Both field values are read up front for every tap, though only the login branch uses
        // them.
        String userName = et_login_username.getText().toString();
        String pwd = et_login_pwd.getText().toString();

        int id = v.getId();
        // A tap on the outer layout closes the saved-account list, so tapping outside the dropdown
        // dismisses it.
        if (id == R.id.loginLayout) {
            phoneSelectLayout.setVisibility(View.GONE);
            phoneDropdown.setSelected(false);
        } else if (id == R.id.btn_login) {
            // Phone rule: exactly 11 characters starting with 1. For example, 13800000000 passes,
            // while 1380000000 (10 characters) and 23800000000 fail. The checks stop at the first
            // failure with a single toast.
            if (userName.length() != 11 || !userName.startsWith("1")) {
                showToast("请输入正确的手机号");
                return;
            }
            // Runs before the length check, so input rejected here never reaches the six-character
            // message.
            if (Utils2.isBlank(pwd)) {
                showToast("请输入密码");
                return;
            }

            // Same six-character minimum that the password watcher uses to enable btn_login.
            if (pwd.length() < 6) {
                showToast("密码长度最少为6位");
                return;
            }
            login();

        } else if (id == R.id.tv_login_forgetPwd) {
            ForgetPwdActivity.start(this);
        } else if (id == R.id.tv_phone_login) {
            // This screen is closed after switching to code login, so going back does not return
            // here. The forgot-password branch keeps it open.
            VerificationLoginActivity.start(this);
            finish();
        } else if (id == R.id.wecatImg || id == R.id.wecatName) {
            // If the WeChat client is not installed, no request is sent. Otherwise a SendAuth
            // request for the snsapi_userinfo scope goes out through the app config, and this
            // method does not wait for a result.
            if (!AppContext.INTERFACE.getConfig().isWXAppInstalled()) {
                showToast("您还未安装微信客户端");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            AppContext.INTERFACE.getConfig().sendReq(req);
        } else if (id == R.id.phoneDropdown) {
            // The dropdown's selected flag records whether the list is open, and each tap flips
            // it. Opening reloads the adapter from UserStore, so deletions and newly saved
            // accounts show up.
            if (phoneDropdown.isSelected()) {
                phoneSelectLayout.setVisibility(View.GONE);
                phoneDropdown.setSelected(!phoneDropdown.isSelected());
            } else {
                phoneSelectLayout.setVisibility(View.VISIBLE);
                phoneDropdown.setSelected(!phoneDropdown.isSelected());
                phoneAdapter.setUsers(UserStore.INTERFACE.listUsersWithPassword());
            }

        } else if (id == R.id.phoneDelete) {
            // Clears both fields. The watchers then hide this icon and disable the login button.
            et_login_username.setText("");
            et_login_pwd.setText("");
        } else if (id == R.id.pwdIsVisible) {
            // The password field's own selected flag means the text is currently shown. When the
            // flag is set, a tap masks the text with PasswordTransformationMethod and switches the
            // icon; otherwise the text is shown in plain form via HideReturnsTransformationMethod.
            if (et_login_pwd.isSelected()) {
                pwdIsVisible.setImageResource(R.drawable.pwd_invisible);
                et_login_pwd.setSelected(!et_login_pwd.isSelected());
                et_login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pwdIsVisible.setImageResource(R.drawable.pwd_visible);
                et_login_pwd.setSelected(!et_login_pwd.isSelected());
                et_login_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }

        }
    }

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
