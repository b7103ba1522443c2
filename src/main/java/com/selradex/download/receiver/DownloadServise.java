/*
 * Downloads an apk through the system DownloadManager when the service is bound, reports progress
 * to a static listener and opens the package installer when that download finishes. onBind
 * supplies the URL, and startDownload registers a content observer on the downloads provider,
 * enqueues the request and registers a completion receiver. The observer's first change notice
 * starts a once-per-second task on a single-thread executor; the task queries the byte counts and
 * posts them to a handler, which turns them into a fraction. When the matching download completes,
 * polling stops, the installer is launched and 2 is reported, and onDestroy removes both listeners
 * and stops the executor.
 */
package com.selradex.download.receiver;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DownloadServise extends Service {
    public LocalBinder binder;

    public ScheduledExecutorService executor;

    /**
     * Set by enqueue; the completion receiver compares broadcast ids against it.
     */
    public long downloadId;

    public BroadcastReceiver completionReceiver;

    public DownloadObserver downloadObserver;

    public DownloadManager downloadManager;

    /**
     * Static, so it is set from outside any instance; while it is null, progress and completion
     * reports are dropped.
     */
    public static ProgressListener progressListener;

    public String downloadUrl;


    public class LocalBinder extends Binder {
    }

    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progressListener == null) {
                return;
            }

            if (DOWNLOAD_PROGRESS == msg.what) {
                int bytesSoFar = msg.arg1;
                int totalBytes = msg.arg2;
                // Skips messages where the query found no row (both values are -1) or where the
                // total is not yet known, which also avoids dividing by zero. For example, 512 of
                // 2048 bytes reports 0.25.
                if (bytesSoFar < 0 || totalBytes <= 0) {
                    return;
                }

                float percent = (float) bytesSoFar / totalBytes;
                progressListener.onProgress(percent);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // The download starts when the service is bound, with the URL read from the "download_url"
        // extra.
        downloadUrl = intent.getStringExtra("download_url");
        startDownload(downloadUrl);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterCompletionReceiver();
        unregisterProgressObserver();
        stopExecutor();
    }

    public final void registerCompletionReceiver() {
        IntentFilter completedFilter = new IntentFilter();
        completedFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        completedFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        completionReceiver = new DownloadReceiver();
        registerReceiver(completionReceiver, completedFilter);
    }

    public final void registerProgressObserver() {
        // Does nothing unless the observer already exists, which is why startDownload creates it
        // first.
        if (downloadObserver != null) {
            getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), false,
                    downloadObserver);
        }
    }

    public final void unregisterCompletionReceiver() {
        if (completionReceiver != null) {
            unregisterReceiver(completionReceiver);
            // Cleared so that a second call does nothing instead of unregistering a receiver
            // twice, which throws IllegalArgumentException.
            completionReceiver = null;
        }
    }

    public final void unregisterProgressObserver() {
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id extra yields -1, which the check below rejects.
            long completeId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String action = intent.getAction();
            switch (action) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    // Ignores completions of other downloads and any broadcast that arrives before
                    // a download was enqueued.
                    if (downloadId != completeId || downloadId == -1 || downloadManager == null) {
                        return;
                    }

                    Uri downloadUri = downloadManager.getUriForDownloadedFile(downloadId);
                    // Polling stops before the installer opens, and stopExecutor also drops queued
                    // progress messages, so no fraction arrives after completion.
                    stopExecutor();
                    if (downloadUri != null) {
                        openApk(context, downloadUri);

                        // 2 marks the finished download
                        if (progressListener != null) {
                            progressListener.onProgress(2);
                        }
                    }

                    break;
                case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                    break;
                default:
                    break;
            }
        }
    }

    private static final int DOWNLOAD_PROGRESS = 1;

    public class DownloadObserver extends ContentObserver {

        /**
         * Stays null until the first change notice, so at most one polling task is scheduled per
         * observer.
         */
        private ScheduledFuture<?> progressFuture;

        public DownloadObserver() {
            super(progressHandler);

            // Each new observer replaces the service's executor field with a fresh single-thread
            // executor.
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            // one polling task is enough, and none after the executor was stopped
            if (progressFuture == null && !executor.isShutdown()) {
                progressFuture = executor.scheduleAtFixedRate(progressTask, 0, 1, TimeUnit.SECONDS);
            }
        }
    }

    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            reportProgress();
        }
    };

    public final void reportProgress() {
        int[] statusArr = queryDownloadStatus(downloadId);
        // The status travels in msg.obj as a boxed Integer; the handler reads only arg1 and arg2.
        progressHandler.sendMessage(progressHandler.obtainMessage(DOWNLOAD_PROGRESS, statusArr[0], statusArr[1], statusArr[2]));
    }

    public final void startDownload(String downloadUrl) {
        // Stored in the field so the receiver and queryDownloadStatus can use it.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        downloadObserver = new DownloadObserver();
        // The observer is registered before the enqueue, so the first change to the download
        // starts polling.
        registerProgressObserver();

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Saves the file as my.apk in the app's external files directory.
        request.setDestinationInExternalFilesDir(this, null, "my.apk");
        request.setTitle("title");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();

        downloadId = downloadManager.enqueue(request);
        // The receiver is registered only after downloadId is known.
        registerCompletionReceiver();
    }

    public final void stopExecutor() {
        if (executor != null && !executor.isShutdown()) {
            // After shutdown the executor cancels the periodic progress task and accepts no new
            // ones.
            executor.shutdown();
        }

        if (progressHandler != null) {
            // A null token removes every pending message and callback.
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    public final int[] queryDownloadStatus(long id) {
        // Bytes default to -1 and the status to 0 when the query returns no row.
        int[] result = {-1, -1, 0};

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                result[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)) ;
                result[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public interface ProgressListener {
        void onProgress(float percent);
    }

    /**
     * NEW_TASK is needed because the context may be a receiver's context rather than an activity,
     * and the read grant lets the installer open the download URI.
     */
    public static void openApk(Context context, Uri downloadUri) {
        Intent openIntent = new Intent();
        openIntent.setAction(Intent.ACTION_VIEW);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openIntent.setDataAndType(downloadUri, "application/vnd.android.package-archive");
        context.startActivity(openIntent);
    }
}
