package lib.download.model;

/**
 * One download: its DownloadManager id and progress from 0 to 1.
 */
public class DownloadInfo {
    public long id;
    public float progress;

    public long getId() {
        return id;
    }

    public float getProgress() {
        return progress;
    }
}
