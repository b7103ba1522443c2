/*
 * Receives download events for the update apk. It mirrors progress into the dialog's text and bar,
 * and on completion closes the dialog, pauses the downloader and starts installation through
 * AppUpdater.
 */
package app.data;

import androidx.appcompat.widget.AppCompatTextView;

import com.briverex.tdweilaiapp.base.widget.progress.CustomProgressView;

import app.common.StringConcat;
import app.log.LogUtils;
import app.dialog.DialogManager;
import lib.download.listener.DownloadListener;
import lib.download.model.DownloadInfo;

public class DownloadProgressCallback implements DownloadListener {
    public final AppUpdater updater;
    public final AppCompatTextView progressText;
    public final CustomProgressView progressView;

    public DownloadProgressCallback(AppUpdater updater, AppCompatTextView progressText, CustomProgressView progressView) {
        this.updater = updater;
        this.progressText = progressText;
        this.progressView = progressView;
    }

    @Override
    public void onComplete(DownloadInfo info) {
        LogUtils.infoDefaultTag("更新下载成功" + info.getProgress());
        DialogManager.getInstance().dismiss();
        progressText.setText(StringConcat.concat("正在下载安装包  ",100 ,"%"));
        progressView.setProgress(100);
        AppUpdater.INTERFACE.pauseDownload();
        // 下载成功调起安装
        updater.installCachedApk();
    }

    @Override
    public void onProgress(DownloadInfo info) {
        LogUtils.infoDefaultTag("开始更新" + info.getProgress());
        // Stores the id so the dialog's cancel button can remove this download.
        AppUpdater.setDownloadId(updater, info.getId());
        // Progress is treated as a fraction and truncated, not rounded: 0.456 shows as 45%.
        progressText.setText(StringConcat.concat("正在下载安装包  ",(int) (info.getProgress() * 100) ,"%"));
        progressView.setProgress((int) (info.getProgress() * 100));
    }
}
