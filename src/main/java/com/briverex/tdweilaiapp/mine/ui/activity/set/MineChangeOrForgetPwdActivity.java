/*
 * Lets the user either set a first password or change an existing one, chosen by a boolean extra
 * the caller passes through start. initView reads that flag, binds the views by id and configures
 * the title bar, whose right button triggers updatePwd. updatePwd checks the three inputs in
 * order, picks the endpoint and parameter names from the flag, and sends the request with the
 * token. After a change the user is logged out; after a first setup an event asks listeners to
 * refresh.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;

import app.api.MemberApi;
import app.data.LoginManager;
import app.mine.api.MineAccountApi;
import app.model.TaggedValue;
import app.ui.dialog.LoadingDialog;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**修改密码*/
public class MineChangeOrForgetPwdActivity extends BaseActivity{
    /**
     * Key written by start and read by initView.
     */
    public static String EXTRA_IS_PASSWORD_NULL = "isPasswordIsNull";

    public TD_TitleView titleBar;

    public AppCompatEditText oldPwdInput;//旧密码
    public View oldViewLine;
    public AppCompatTextView oldPwdSub;

    public AppCompatEditText newPwdInput;//新密码

    public AppCompatEditText confirmPwdInput;//确认密码

    /**
     * Defaults to false, so an Intent without the extra gives the change flow with the
     * old-password field shown.
     */
    public boolean passwordIsNull;//是否是第一次设置密码


    @Override
    public int getLayoutId(){
        return R.layout.ac_mine_change_forget;
    }

    @Override
    public void initView(){
        Intent i = getIntent();
        if (i != null){
            passwordIsNull = i.getBooleanExtra(EXTRA_IS_PASSWORD_NULL,false);
        }
        // bindViews must run before setView, which reads the fields it assigns.
        bindViews();
        setView();
    }

    public final void bindViews(){
        oldViewLine = findViewById(R.id.oldViewLine);
        titleBar = findViewById(R.id.titleBar);
        oldPwdSub = findViewById(R.id.oldPwdSub);
        oldPwdInput = findViewById(R.id.oldPwdInput);
        newPwdInput = findViewById(R.id.newPwdInput);
        confirmPwdInput = findViewById(R.id.confirmPwdInput);
    }

    /**
     * 设置View相关
     * */
    public final void setView(){
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText(passwordIsNull ? "设置密码" : "修改密码");
        titleBar.setRightContent("保存");
        // The left icon closes the screen; the right "保存" text submits through updatePwd.
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }

            @Override
            public void rightClick(View v){
                updatePwd();
            }
        });

        // In set mode the old-password input, its label and its divider are hidden, matching
        // updatePwd ignoring that input.
        if (passwordIsNull){
            oldViewLine.setVisibility(View.GONE);
            oldPwdInput.setVisibility(View.GONE);
            oldPwdSub.setVisibility(View.GONE);
        }
    }

    /**
     * 修改密码、第一次设置密码、忘记密码（和修改密码一样）
     * */
    public final void updatePwd(){
        String d_old = oldPwdInput.getText().toString();
        String d_new = newPwdInput.getText().toString();
        String d_new_confirm = confirmPwdInput.getText().toString();

        // The old password is required only in change mode; in set mode the hidden field's
        // contents are never read into the request.
        if ( !passwordIsNull && TextUtils.isEmpty(d_old)){
            showToast("请输入旧密码");
            return;
        }

        if (TextUtils.isEmpty(d_new)){
            showToast("请输入新密码");
            return;
        }

        // The new password has a minimum length of 6, as on the other password screens.
        if (d_new.length() < 6){
            showToast("密码长度最少为6位");
            return;
        }

        // An empty confirmation gets the same mismatch message as a different one; for example,
        // new "abc123" with confirm "" shows the toast and sends nothing.
        if (TextUtils.isEmpty(d_new_confirm)){
            showToast("两次密码不一致");
            return;
        }

        if (!d_new.equals(d_new_confirm)){
            showToast("两次密码不一致");
            return;
        }

        String url;
        Map<String,String> params = new HashMap<>();
        // Set mode sends only "password" to setPassword; change mode sends "oldPassWord" and
        // "newPassWord" to updatePassword.
        if ( passwordIsNull){
            url = MemberApi.setPassword;
            params.put("password",d_new);
        }else {
            url = MemberApi.updatePassword;
            params.put("oldPassWord",d_old);
            params.put("newPassWord",d_new);
        }

        LoadingDialog.showLoading(activity);
        MineAccountApi.requestWithToken(url, params, new INetworkHelper<String>() {
            @Override
            public void success(String model){
                LoadingDialog.dismissLoading();
                // After a change, logout2 runs before the screen closes. After a first setup, a
                // "mine_set_pwd" event is posted instead, which MineSetActivity handles by
                // reloading its rows.
                if ( !passwordIsNull){
                    LoginManager.INTERFACE.logout2(MineChangeOrForgetPwdActivity.this);
                    MineChangeOrForgetPwdActivity.this.finish();
                }else {
                    EventBus.getDefault().post(new TaggedValue("mine_set_pwd"));
                    MineChangeOrForgetPwdActivity.this.finish();
                }
            }
            @Override
            public void error(int Code, String message){
                // On failure the screen stays open with the inputs intact, so the user can correct
                // them and save again.
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    public static void start(Context context,boolean passwordIsNull){
        Intent i = new Intent(context,MineChangeOrForgetPwdActivity.class);
        i.putExtra(EXTRA_IS_PASSWORD_NULL,passwordIsNull);
        context.startActivity(i);
    }
}
