/*
 * Save callback for MineInfoActivity. Both outcomes first close the shared loading dialog. Success
 * reloads the screen's info through MineInfoActivity.reloadInfo, and an error toasts the message
 * it was given.
 */
package app.mine.ui.callback;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.ui.activity.MineInfoActivity;

import app.ui.dialog.LoadingDialog;

public class MineInfoSaveHelper implements INetworkHelper<String> {

    private final MineInfoActivity activity;

    public MineInfoSaveHelper(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String data) {
        LoadingDialog.dismissLoading();
        MineInfoActivity.reloadInfo(activity, true);
    }

    @Override
    public void error(int i, String s) {
        LoadingDialog.dismissLoading();
        activity.showToast(s);
    }

}
