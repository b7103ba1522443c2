/*
 * Decides from the server's version info whether to show the update prompt, and closes the loading
 * dialog on both the success and the error path.
 */
package app.data;

import com.briverex.tdweilaiapp.base.http.model.UpdateAppModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.ui.dialog.LoadingDialog;
import shared.util.PreferenceCache;

public class UpdateCheckCallback implements INetworkHelper<UpdateAppModel> {
    public final AppUpdater updater;
    public final boolean showToastWhenLatest;
    public final boolean forceShow;

    public UpdateCheckCallback(AppUpdater updater, boolean showToastWhenLatest, boolean forceShow) {
        this.updater = updater;
        this.showToastWhenLatest = showToastWhenLatest;
        this.forceShow = forceShow;
    }

    @Override
    public void success(UpdateAppModel result) {
        LoadingDialog.dismissLoading();
        // A server version number equal to or below the local version code counts as current; the
        // toast then reads the activity set by startDownload.
        if (result.getVersionNumber() <= AppContext.INTERFACE.getVersionCode()) {
            if (showToastWhenLatest) {
                AppUpdater.getActivity(updater).showToast("已是最新版本，当前版本：" + AppContext.INTERFACE.getVersionName());
            }
        } else if (result.getVersionNumber() > AppContext.INTERFACE.getVersionCode()) {
            // A forced update or forceShow prompts every time; otherwise the prompt appears only
            // when this version differs from the one the user skipped. Example: local 10, server
            // 12, skipped 12 gives no prompt; server 13 prompts.
            if (result.isUpdate() == 1) {
                AppUpdater.showUpdate(updater, result);
            } else if (forceShow) {
                AppUpdater.showUpdate(updater, result);
            } else if (result.getVersionNumber() != PreferenceCache.getInstance().getInt("isCheckUpdate"))
                AppUpdater.showUpdate(updater, result);
        }
    }

    @Override
    public void error(int status, String errorInfo) {
        LoadingDialog.dismissLoading();
    }
}
