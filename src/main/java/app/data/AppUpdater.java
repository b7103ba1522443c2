/*
 * Drives in-app updates. checkUpdate asks the server for version info and hands it to
 * UpdateCheckCallback, which may call showUpdateDialog. That prompt either installs an apk already
 * cached under the stored apk name or opens showDownloadDialog, whose DownloadProgressCallback
 * reports progress and calls installCachedApk when the download finishes. The activity field is
 * set only by startDownload, and each dialog and install step uses it, so startDownload has to run
 * first. downloadId is refreshed by progress callbacks and read when the user cancels a download.
 */
package app.data;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import com.briverex.tdweilaiapp.base.R;
import com.briverex.tdweilaiapp.base.http.model.UpdateAppModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.progress.CustomProgressView;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.model.ErrorCheckModel;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;

import app.account.SessionManager;
import app.api.ApiBase;
import app.common.StorageManager;
import app.common.StringConcat;
import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import lib.download.core.Downloader;
import lib.download.model.DownloadConfig;
import shared.util.PreferenceCache;

import java.io.File;
import java.util.HashMap;

public enum AppUpdater {
    INTERFACE;

    /**
     * Host for every dialog and install intent; assigned only in startDownload.
     */
    public BaseActivity activity;
    /**
     * Latest id reported by onProgress; stays 0 until the first progress event.
     */
    public long downloadId;

    public static long setDownloadId(AppUpdater updater, long downloadId) {
        updater.downloadId = downloadId;
        return downloadId;
    }

    public void cancelDownload() {
        Downloader.getInstance().cancel();
    }

    public void pauseDownload() {
        Downloader.getInstance().pause();
    }

    public static BaseActivity getActivity(AppUpdater updater) {
        return updater.activity;
    }

    public final void showUpdateDialog(UpdateAppModel result) {

        DialogBuilder builder = DialogManager.getInstance().newBuilder();
        builder.setActivity(activity);
        builder.setStyle(-1);
        builder.setLayout(R.layout.dialog_update_app_submit);
        builder.setMargins(37, 37);
        builder.show();
        DialogManager.getInstance().bindView(view -> {
            AppCompatTextView versionAndSize = view.findViewById(R.id.versionAndSize);
            AppCompatImageView cancel = view.findViewById(R.id.cancel);
            AppCompatTextView desc = view.findViewById(R.id.desc);
            TextView updateApp = view.findViewById(R.id.update);

            versionAndSize.setText(StringConcat.concat("Version ",result.getVersion()," 版本大小：",result.getSize(),"M"));
            desc.setText(Html.fromHtml(result.getDesc()));
            desc.setMovementMethod(ScrollingMovementMethod.getInstance());
            // A value of 1 marks a forced update: the back key cannot close the dialog, the close
            // icon is hidden, and the flag is persisted as isForceUpdate.
            if (result.isUpdate() == 1) {
                DialogManager.getInstance().getDialog().setCancelable(false); // 设置按返回键不能退出
                PreferenceCache.getInstance().putBoolean("isForceUpdate", true);
                cancel.setVisibility(View.GONE);
            } else {
                DialogManager.getInstance().getDialog().setCancelable(true);
                PreferenceCache.getInstance().putBoolean("isForceUpdate", false);
                cancel.setVisibility(View.VISIBLE);
            }//强制升级的时候无法关闭窗口判断
            cancel.setOnClickListener(v -> {
                // Records the skipped version number; UpdateCheckCallback compares against it so a
                // non-forced prompt for that same version is not shown again unless forceShow is
                // set.
                PreferenceCache.getInstance().putInt("isCheckUpdate", result.getVersionNumber());
                DialogManager.getInstance().dismiss();
            });
            // The apk name is stored before the check because installCachedApk and
            // showDownloadDialog both read it back from AppContext. Example: version "2.1.0" gives
            // "tdwl_2.1.0.apk".
            updateApp.setOnClickListener(v -> {//此处进行判断apk是否已经存在
                DialogManager.getInstance().dismiss();
                //此处设置好apkName
                AppContext.INTERFACE.setApkName(StringConcat.concat("tdwl_", result.getVersion(), ".apk"));
                //更新的时候确定存在且版本一样
                if (new File(StorageManager.INTERFACE.getApkPath(), AppContext.INTERFACE.getApkName()).exists()
                         && AppContext.INTERFACE.getApkName().contains(result.getVersion())) {
                    installCachedApk();
                } else {
                    showDownloadDialog(result);
                }
            });
        });
    }

    public static void showUpdate(AppUpdater updater, UpdateAppModel result) {
        updater.showUpdateDialog(result);
    }

    /**
     * Must run before any dialog or install method, since those read activity; it also initialises
     * the downloader with this context and apk name.
     */
    public void startDownload(BaseActivity act, String apkName) {
        activity = act;
        Downloader downloader = Downloader.getInstance();
        DownloadConfig config = new DownloadConfig();
        config.setContext(act);
        config.setApkName(apkName);
        downloader.init(config);
    }

    public void checkUpdate(boolean showToastWhenLatest, boolean forceShow) {
        // No request parameters are sent to the version endpoint.
        HashMap params = new HashMap<>();
        BaseNetwork.getInstance().networkRequestAsyn(ApiBase.versionUrl, params, (ErrorCheckModel errorCheckModel) -> {
            UpdateAppModel model = new UpdateAppModel();
            // The model is filled from JSON only when no error was flagged; otherwise an empty
            // model travels on with the error details.
            if (!errorCheckModel.isExistError) {
                NetworkHelper.getObjectAll(model, errorCheckModel.jsonObject);
            }
            SessionManager.getInstance().handleResponse(new UpdateCheckCallback(this, showToastWhenLatest, forceShow), model, errorCheckModel);
        });
    }

    public final void showDownloadDialog(UpdateAppModel result) {
        // Stops any running download before a new one starts in this dialog.
        AppUpdater.INTERFACE.cancelDownload();
        DialogBuilder builder = DialogManager.getInstance().newBuilder();
        builder.setActivity(activity);
        builder.setStyle(-1);
        builder.setLayout(R.layout.dialog_update_app_download);
        builder.setMargins(37, 37);
        builder.show();
        DialogManager.getInstance().bindView(view -> {
            AppCompatTextView download = view.findViewById(R.id.downloadProgress);
            CustomProgressView customProgressView = view.findViewById(R.id.progress);
            AppCompatTextView cancelDown = view.findViewById(R.id.cancelDownload);
            cancelDown.setOnClickListener(v -> {
                DialogManager.getInstance().dismiss();
                // Removes the download by the id last recorded in onProgress; if no progress event
                // has arrived yet, this is the earlier or default id.
                Downloader.getInstance().remove(new long[]{downloadId});
            });
            //强制更新的时候不允许中断
            if (result.isUpdate() == 1) {
                DialogManager.getInstance().getDialog().setCancelable(false); // 设置按返回键不能退出
                cancelDown.setVisibility(View.GONE);
            } else {
                DialogManager.getInstance().getDialog().setCancelable(true);
                cancelDown.setVisibility(View.VISIBLE);
            }
            Downloader downloader = Downloader.getInstance();
            // The target file name comes from AppContext, so the update click must already have
            // stored it.
            downloader.download(result.getUrl(), AppContext.INTERFACE.getApkName());
            downloader.setListener(new DownloadProgressCallback(this, download, customProgressView));
        });
    }

    public final void installApkOnAndroid7(File apkFile) {
        Uri fileProviderUri = FileProvider.getUriForFile(activity, "com.briverex.tdweilaiapp.app.fileProvider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileProviderUri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    public final void installApkWithPermissionCheck(File apkFile) {
        // canRequestPackageInstalls exists only from API 26, which is why installCachedApk reaches
        // this method only on Android O and above.
        if (activity.getPackageManager().canRequestPackageInstalls()) {
            installApkOnAndroid7(apkFile);
        } else {
            // 注意这个是8.0新API
            Uri packageUri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            // Sends the user to the settings page that allows installs from this package; the
            // install is not retried in this method.
            activity.startActivityForResult(intent, 10005);
        }
    }

    // 安装缓存的apk
    public void installCachedApk() {
        File apkFile = new File(StorageManager.INTERFACE.getApkPath(), AppContext.INTERFACE.getApkName());
        // A missing apk ends the call silently, with no download and no message.
        if (!apkFile.exists()) {
            return;
        }
        // apk文件存在则尝试安装
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            installApkWithPermissionCheck(apkFile);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installApkOnAndroid7(apkFile);
        } else {
            installApkLegacy(apkFile);
        }
    }

    public final void installApkLegacy(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A plain file URI, used only on versions below Android 7, where it is still accepted.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
