/*
 * Chat-connection listener that reacts when the account signs in on another device. It closes any
 * open dialog and shows a sign-out notice on the top activity, offering to exit or to log in
 * again. Re-login reuses the stored username and password; success saves the refreshed user and
 * reconnects chat. A failed re-login, a missing stored password, or choosing exit logs out and
 * finishes the top activity. Other disconnect codes, including account removal, are ignored.
 */
package app.offline;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.theme.UiConstants;
import app.data.AppContext;
import app.data.LoginManager;
import app.data.UserStore;
import app.network.api.LoginApi;
import app.ui.dialog.LoadingDialog;
import app.dialog.DialogBuilder;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;

/**
 * 描述：下线监听
 */

public class OfflineListener implements EMConnectionListener {

    public OfflineListener(BaseActivity activity) {

    }

    public void reset() {
    }

    @Override
    public void onConnected() {
    }

    // 206, 你的帐号已经从别的设备登录
    @Override
    public void onDisconnected(int error) {
        if (error == EMError.USER_REMOVED) {
            // 账号被移除时不做处理
        } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            // Closes any current dialog first so the notice is not shown over another one.
            if (DialogManager.getInstance().getDialog() != null) {
                DialogManager.getInstance().getDialog().dismiss();
            }
            DialogBuilder builder = DialogManager.getInstance().newBuilder();
            // Needs a non-empty activity stack, since getTopActivity reads its last element.
            builder.setActivity(AppContext.INTERFACE.getTopActivity());
            builder.setStyle(DialogStyle.def.getValue());
            builder.setGravity(DialogAlign.center.getValue());
            builder.setMargins(37, 37);
            builder.setTitle("下线通知");
            builder.setMessage("您的账号在另一台设备登录，您已下线", 13, UiConstants.colorTextPrimary);
            builder.setPadding(22, 15, 22, 15);
            builder.setSpacing(UiConstants.smallPadding);
            builder.setNegativeButton("退出", 14, UiConstants.colorTextHint);
            builder.setPositiveButton("重新登录", 14, UiConstants.colorTextSecondary);
            // Back and outside touches can close the notice without choosing either button.
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            builder.setClickListener(new DialogClickListener() {
                @Override
                public void onConfirm(View v, int index) {
                    //在此目的是让下线的时候重新登录
                    if (TextUtils.isEmpty(UserStore.INTERFACE.getCurrentUser().getPwd())) {
                        LoadingDialog.dismissLoading();
                        LoginManager.INTERFACE.logout2(AppContext.INTERFACE.getTopActivity());
                        AppContext.INTERFACE.getTopActivity().finish();
                        return;
                    }
                    LoadingDialog.showLoading(AppContext.INTERFACE.getTopActivity());
                    LoginApi.login(UserStore.INTERFACE.getCurrentUser().getUsername(), UserStore.INTERFACE.getCurrentUser().getPwd(), new INetworkHelper<UserModel>() {
                        @Override
                        public void success(UserModel model) {
                            // Marks the user logged in and carries the stored password onto the
                            // returned model before saving, so a later re-login still has it.
                            model.setIsLogin(true);
                            model.setPwd(UserStore.INTERFACE.getCurrentUser().getPwd());
                            UserStore.INTERFACE.saveUser(model);
                            // Chat login happens only after the refreshed user is saved.
                            LoginManager.INTERFACE.loginChat(model);
                            LoadingDialog.dismissLoading();
                        }

                        @Override
                        public void error(int status, String errorInfo) {
                            LoadingDialog.dismissLoading();
                            // Shows the server's error text before logging out and closing the
                            // page.
                            Toast.makeText(AppContext.INTERFACE.getTopActivity(), errorInfo, Toast.LENGTH_SHORT).show();
                            LoginManager.INTERFACE.logout2(AppContext.INTERFACE.getTopActivity());
                            AppContext.INTERFACE.getTopActivity().finish();
                        }
                    });
                }

                @Override
                public void onCancel(View v) {
                    //退出登录并关闭当前页面
                    LoadingDialog.dismissLoading();
                    // Exit logs out and finishes the page that was on top when the button was
                    // pressed.
                    LoginManager.INTERFACE.logout2(AppContext.INTERFACE.getTopActivity());
                    AppContext.INTERFACE.getTopActivity().finish();
                }
            });
            builder.show();
        }
    }
}
