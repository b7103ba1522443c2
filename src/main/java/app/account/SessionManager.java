/*
 * Routes parsed network results to INetworkHelper callbacks on the UI thread of the registered
 * activity, and shows the signed-out dialog when the server reports error code 401. setActivity
 * must be called before any other instance method, because each of them posts through
 * activity.runOnUiThread. handleResponse is the entry point: it picks success or error, and for
 * 401 it also queues the dialog, whose buttons LogoutDialogListener handles.
 */
package app.account;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.model.ErrorCheckModel;

import app.data.AppContext;
import app.theme.UiConstants;
import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;

public class SessionManager {
    /**
     * Creates the single instance lazily on first call and returns that same object on every later
     * call.
     */
    public static SessionManager getInstance() {
        if (instance == null) instance = new SessionManager();
        return instance;
    }

    public static SessionManager instance;
    public BaseActivity activity;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public <T> void notifySuccess(INetworkHelper<T> helper, T data) {
        activity.runOnUiThread(() -> helper.success(data));
    }

    public void notifyError(INetworkHelper helper, int code, String msg) {
        activity.runOnUiThread(() -> helper.error(code, msg));
    }

    public final void showKickedOutDialog() {
        activity.runOnUiThread(() -> {
            // Any dialog already showing is dismissed first, so the signed-out notice does not
            // stack on top of another dialog.
            if (DialogManager.getInstance().getCurrentDialog() != null) DialogManager.getInstance().getCurrentDialog().dismiss();
            DialogBuilder builder = DialogManager.getInstance().createBuilder();
            builder.setActivity(AppContext.INTERFACE.getTopActivity());
            builder.setStyle(DialogStyle.def.getValue());
            builder.setGravity(DialogAlign.center.getValue());
            builder.setMargin(37, 37);
            // The title reads as an offline notice, and the content says the account was signed in
            // on another device.
            builder.setTitle("下线通知");
            builder.setContent("您的账号在另一台设备登录，您已下线", 13, UiConstants.colorTextPrimary);
            builder.setContentPadding(22, 15, 22, 15);
            builder.setSpacing(UiConstants.smallPadding);
            // Cancel ("exit") runs onCancelClick, which logs out. Confirm ("log in again") runs
            // onConfirm, which signs in again with the stored credentials.
            builder.setCancelButton("退出", 14, UiConstants.colorTextHint);
            builder.setConfirmButton("重新登录", 14, UiConstants.colorTextSecondary);
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            builder.setClickListener(new LogoutDialogListener(this));
            builder.show();
        });
    }



    public <T> void handleResponse(INetworkHelper<T> helper, T data, ErrorCheckModel e) {
        // With no error flag the data goes to success and nothing else runs. Otherwise the error
        // callback is posted first, and a 401 then also posts the dialog after it on the UI
        // thread.
        if (!e.isExistError) {
            notifySuccess(helper, data);
            return;
        }
        notifyError(helper, e.errcode, e.messageString);
        switch (e.errcode) {
            // the account was signed in on another device
            case 401:
                showKickedOutDialog();
                break;
        }
    }
}
