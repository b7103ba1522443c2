/*
 * A lazily created shared instance holds the config, the listener and the current DownloadInfo.
 * init must run before download, because both the destination folder and the DownloadManager come
 * from the config. download enqueues the request and starts a poll loop on the main handler. Each
 * poll reads the row's status and byte counts, updates info.progress, and reschedules itself while
 * the download is still pending, running or paused.
 */
package lib.download.core;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import lib.download.listener.DownloadListener;
import lib.download.model.DownloadConfig;
import lib.download.model.DownloadInfo;

/**
 * Downloads through the system DownloadManager into the config's folder under external storage and
 * reports progress to the listener on the main thread (polled every 500 ms) until it ends.
 */
public class Downloader {
    public static Downloader instance;
    public DownloadConfig config;
    public DownloadListener listener;
    public DownloadInfo info;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance is kept so that removeCallbacks in pause can find and cancel the
     * scheduled polls.
     */
    public Runnable poll = this::poll;

    public static Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    public void init(DownloadConfig config) {
        this.config = config;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The file is saved at external storage / apkName / fileName, and an apkName containing
        // slashes names nested folders.
        request.setDestinationUri(Uri.fromFile(new File(new File(Environment.getExternalStorageDirectory(), config.apkName), fileName)));
        request.setTitle(fileName);
        // Each call replaces info, so polling, progress and cancel follow only the most recent
        // download.
        info = new DownloadInfo();
        info.id = manager().enqueue(request);
        // post() runs the first poll on the main looper as soon as the current message finishes.
        handler.post(poll);
    }

    // 停止上报进度，下载本身继续
    public void pause() {
        handler.removeCallbacks(poll);
    }

    // 停止并删除未完成的下载
    public void cancel() {
        // The download is removed only while progress is below 1, so a finished file is kept. When
        // no download was started, nothing is removed.
        if (info != null && info.progress < 1) {
            remove(new long[]{info.id});
        }
        pause();
    }

    public void remove(long[] ids) {
        // Polling stops before the row is removed, so no scheduled poll reads it afterwards.
        pause();
        manager().remove(ids);
    }

    public final DownloadManager manager() {
        return (DownloadManager) config.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public final void poll() {
        int status;
        try (Cursor cursor = manager().query(new DownloadManager.Query().setFilterById(info.id))) {
            // A missing row ends polling without any callback, because the poll is not
            // rescheduled.
            if (!cursor.moveToFirst()) {
                return;
            }
            status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // Success forces progress to 1. Otherwise progress is done divided by total, or 0
            // while the total is not positive. For example, 300 of 1200 bytes gives 0.25.
            info.progress = status == DownloadManager.STATUS_SUCCESSFUL ? 1 : total > 0 ? (float) done / total : 0;
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            if (listener != null) listener.onComplete(info);
        } else if (status != DownloadManager.STATUS_FAILED) {
            if (listener != null) listener.onProgress(info);
            handler.postDelayed(poll, 500);
        }
    }
}
