/*
 * Callback after a check-in message action. Both outcomes close the loading dialog first. Success
 * then reloads the screen through MineSmCheckInMsgActivity.requestLoad, while an error shows the
 * given text as a toast.
 */
package app.mine.ui.callback.sm;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.ui.activity.sm.MineSmCheckInMsgActivity;

import app.ui.dialog.LoadingDialog;

public class MineSmCheckInMsgHelper implements INetworkHelper<String> {

    private final MineSmCheckInMsgActivity activity;

    public MineSmCheckInMsgHelper(MineSmCheckInMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String data) {
        LoadingDialog.dismissLoading();
        MineSmCheckInMsgActivity.requestLoad(activity, true);
    }

    @Override
    public void error(int i, String s) {
        LoadingDialog.dismissLoading();
        activity.showToast(s);
    }

}
