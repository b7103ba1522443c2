/*
 * Handles the two buttons of the dialog that SessionManager shows when the account was signed in
 * elsewhere. Confirm signs in again with the username and password held in UserStore. Cancel, an
 * empty stored password, or a failed sign-in all end the same way: hide the loading dialog, run
 * logout2 on the top activity, then finish that activity.
 */
package app.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.network.api.LoginApi;
import app.data.AppContext;
import app.data.LoginManager;
import app.data.UserStore;
import app.ui.dialog.LoadingDialog;
import app.dialog.DialogClickListener;

public class LogoutDialogListener implements DialogClickListener {
  public LogoutDialogListener(SessionManager sessionManager) {
    }

    @Override
    public void onConfirm(View v, int position) {
        // An empty or null password means there is nothing to sign in with, so this path goes
        // straight to the logout path that onCancelClick also uses.
        if (TextUtils.isEmpty(UserStore.INTERFACE.getCurrentUser().getPwd())) {
            LoadingDialog.dismissLoading();
            LoginManager.INTERFACE.logout2(AppContext.INTERFACE.getTopActivity());
            AppContext.INTERFACE.getTopActivity().finish();
        } else {
            // The loading dialog stays up until one of the callbacks below dismisses it.
            LoadingDialog.showLoading(AppContext.INTERFACE.getTopActivity());
            LoginApi.login(UserStore.INTERFACE.getCurrentUser().getUsername(), UserStore.INTERFACE.getCurrentUser().getPwd(),
                    new INetworkHelper<UserModel>() {
                        @Override
                        public void success(UserModel model) {
                            model.setIsLogin(true);
                            // The stored password is copied onto the returned model before saving,
                            // so the next visit to this dialog can still sign in again.
                            model.setPwd(UserStore.INTERFACE.getCurrentUser().getPwd());
                            UserStore.INTERFACE.saveUser(model);
                            // The chat sign-in runs only after the user is saved, so it gets the
                            // model that now carries the copied password.
                            LoginManager.INTERFACE.loginChat(model);
                            LoadingDialog.dismissLoading();
                        }

                        @Override
                        public void error(int code, String msg) {
                            LoadingDialog.dismissLoading();
                            // The server message is shown before the logout, while the top
                            // activity can still show the toast.
                            Toast.makeText(AppContext.INTERFACE.getTopActivity(), msg, Toast.LENGTH_SHORT).show();
                            LoginManager.INTERFACE.logout2(AppContext.INTERFACE.getTopActivity());
                            AppContext.INTERFACE.getTopActivity().finish();
                        }
                    });
        }
    }

    @Override
    public void onCancelClick(View v) {
        LoadingDialog.dismissLoading();
        LoginManager.INTERFACE.logout2(AppContext.INTERFACE.getTopActivity());
        AppContext.INTERFACE.getTopActivity().finish();
    }
}
