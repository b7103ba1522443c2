package lib.download.model;

import android.content.Context;

/**
 * context: used to reach the system DownloadManager; apkName: the folder under external storage
 * that files are saved to, e.g. "wisdom/apk".
 */
public class DownloadConfig {
    public Context context;
    public String apkName;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }
}
