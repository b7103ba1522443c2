/*
 * Callback for a MineInfoActivity request. Both outcomes first close the shared loading dialog.
 * Success then reloads the activity's info through MineInfoActivity.reloadInfo, while an error
 * shows the given message as a toast.
 */
package app.mine.ui.callback;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.ui.activity.MineInfoActivity;

import app.ui.dialog.LoadingDialog;

public class MineInfoRequestHelper implements INetworkHelper<String> {

    private final MineInfoActivity activity;

    public MineInfoRequestHelper(MineInfoActivity activity) {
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
