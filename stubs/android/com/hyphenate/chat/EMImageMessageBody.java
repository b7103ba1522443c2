package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Stand-in for the chat SDK's (com.hyphenate) image body. Without a file cloud a sent image keeps its
 * local path; the remote urls and the thumbnail path stay empty and no thumbnail is downloaded.
 */
public class EMImageMessageBody extends EMMessageBody {
    public enum DownloadStatus { PENDING }

    String localUrl;
    int width;
    int height;

    EMImageMessageBody(File file) {
        localUrl = file.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localUrl, options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    public String getThumbnailUrl() {
        return "";
    }

    public String getRemoteUrl() {
        return "";
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String thumbnailLocalPath() {
        return "";
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public DownloadStatus thumbnailDownloadStatus() {
        return DownloadStatus.PENDING;
    }
}
