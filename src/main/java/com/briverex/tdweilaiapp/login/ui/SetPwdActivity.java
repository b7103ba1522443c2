/*
 * Lets a user set a new password after phone verification. start packs the phone and code into the
 * Intent, and initView reads them back and attaches a PasswordWatcher to each password box. Each
 * watcher compares its box with the other and enables btn_login only when both hold the same text.
 * onClick re-checks for empty input, a 6-character minimum and equality before resetPassword sends
 * the phone, password and code to LoginApi. On success it opens LoginActivity, has AppContext
 * finish the activities above it, and closes itself; on failure it shows the server message.
 */
package com.briverex.tdweilaiapp.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.login.R;
import com.briverex.tdweilaiapp.login.R2;

import app.data.AppContext;
import app.log.LogUtils;
import app.ui.dialog.LoadingDialog;
import app.user.api.LoginApi;

public class SetPwdActivity extends BaseActivity {
    /**
     * Phone and verification code for the reset, copied from the launching Intent in initView;
     * they stay null if the activity was started without those extras.
     */
    public String phone;
    public String code;
    /**
     * Extra keys shared by start, which writes them, and initView, which reads them back.
     */
    public static String KEY_PHONE="phone";
    public static String KEY_CODE="code";
    @BindView(R2.id.et_set_pwd)
    public EditText et_set_pwd;
    @BindView(R2.id.et_confirm_pwd)
    public EditText et_confirm_pwd;
    @BindView(R2.id.btn_login)
    public Button btn_login;

    public static void start(Context context,String phone,String code) {
        Intent i = new Intent(context, SetPwdActivity.class);
        i.putExtra(KEY_PHONE,phone);
        i.putExtra(KEY_CODE,code);
        context.startActivity(i);
    }
    /**
     * Each box gets a watcher pointed at the other box, so editing either one re-runs the
     * comparison that drives btn_login.
     */
    public final void addPasswordWatchers(){
        et_set_pwd.addTextChangedListener(new PasswordWatcher(et_confirm_pwd));
        et_confirm_pwd.addTextChangedListener(new PasswordWatcher(et_set_pwd));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_set_pwd;
    }

    @Override
    public void initView() {
        Intent intent=getIntent();
        if (intent!=null){
            phone=intent.getStringExtra(KEY_PHONE);
            code=intent.getStringExtra(KEY_CODE);
        }
        setActivityTitle("设置密码","SETTING A NEW PASSWORD");
        addPasswordWatchers();
    }

    @OnClick({R2.id.btn_login,R2.id.returnBack})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            String new_pwd = et_set_pwd.getText().toString();
            String confirm_pwd = et_confirm_pwd.getText().toString();
            if (TextUtils.isEmpty(new_pwd)||TextUtils.isEmpty(confirm_pwd)){
                showToast("请输入密码");
                return;
            }
            // Only the new password's length is checked here; the equality check below then covers
            // the confirmation box too. For example, "abc12" stops here with a toast.
            if (new_pwd.length()<6){
                showToast("密码长度最少为6位");
                return;
            }
            if (!new_pwd.equals(confirm_pwd)){
                showToast("两次密码不一致");
                return;
            }
            resetPassword();
        }else if (id==R.id.returnBack){
            finish();
        }
    }

    public final void resetPassword(){
        LoadingDialog.showLoading(activity);
        // Sends the confirmation text, which onClick has already proven equal to the new password.
        LoginApi.resetPassword(phone, et_confirm_pwd.getText().toString(), code, new INetworkHelper<String>() {
            @Override
            public void success(String s) {
                LoadingDialog.dismissLoading();
                startActivity(LoginActivity.class);
                AppContext.INTERFACE.finishActivitiesAbove(LoginActivity.class);
                finish();
            }

            @Override
            public void error(int code, String msg) {
                // The loading dialog is dismissed on both outcomes, so a failed request does not
                // leave it on screen.
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }
    // =========================设置密码的输入框逻辑=============================
    public class PasswordWatcher implements TextWatcher {
        public EditText otherField;

        public PasswordWatcher(EditText otherField) {
            this.otherField = otherField;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Enables btn_login only when both boxes are non-empty and hold identical text. Example:
         * with "abc123" in the new box, typing "abc12" in the confirm box returns early because
         * the other box is longer. Typing the final "3" makes the strings equal and enables the
         * button, and changing it to "abc124" disables it.
         */
        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.infoDefaultTag(String.valueOf(s.length()));
            //另一个输入框
            String otherString=otherField.getText().toString();
            String thisString=s.toString();
            // While either box is empty the button keeps whatever state it last had.
            if (TextUtils.isEmpty(otherString)||TextUtils.isEmpty(thisString)){
                return;
            }
            if (otherString.length()>thisString.length())return;
            if (otherString.length()==thisString.length() && otherString.equals(thisString)){
                btn_login.setEnabled(true);
            }else {
                btn_login.setEnabled(false);
            }
        }
    }
}
