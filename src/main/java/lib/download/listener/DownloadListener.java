/*
 * Callback pair the downloader calls on the main thread: onProgress while the download is running,
 * and onComplete when it succeeds.
 */
package lib.download.listener;

import lib.download.model.DownloadInfo;

public interface DownloadListener {
    void onComplete(DownloadInfo info);

    void onProgress(DownloadInfo info);
}
