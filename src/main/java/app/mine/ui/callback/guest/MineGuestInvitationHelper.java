/*
 * Callback after a guest invitation action. Both outcomes close the loading dialog; success then
 * reloads the invitation list, and an error toasts the given message.
 */
package app.mine.ui.callback.guest;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.ui.activity.gi.MineGuestInvitationActivity;

import app.ui.dialog.LoadingDialog;

public class MineGuestInvitationHelper implements INetworkHelper<String> {

    private final MineGuestInvitationActivity activity;

    public MineGuestInvitationHelper(MineGuestInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String data) {
        LoadingDialog.dismissLoading();
        // pageNum is reset before the refresh, so the reloaded list starts again from the first
        // page instead of the page last loaded.
        activity.pageNum = 1;
        MineGuestInvitationActivity.refreshInvitations(activity, true);
    }

    @Override
    public void error(int i, String s) {
        LoadingDialog.dismissLoading();
        activity.showToast(s);
    }

}
