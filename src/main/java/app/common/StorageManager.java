/*
 * Keeps the app's storage layout under a wisdom folder in external storage and hands out the paths
 * of its subfolders. The root and subfolder strings are computed once, when the enum instance is
 * created. createDirs makes all the subfolders up front, while each get…Path method remakes its
 * own folder on demand. scanFile tells the media scanner about a file written there.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import app.log.LogUtils;

import java.io.File;

/**
 * 存储统一管理器：
 * 负责存储目录创建和管理；
 */
public enum StorageManager {
    INTERFACE;

    /**
     * Ends with a slash, so each subfolder below is plain concatenation: rootDir + "image" gives
     * ".../wisdom/image".
     */
    public final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wisdom/";

    public final String imageDir = rootDir + "image";
    public final String compressDir = rootDir + "compress";
    public final String compressMeetDir = rootDir + "compressmeet";
    public final String videoDir = rootDir + "video";
    public final String fileDir = rootDir + "file";
    public final String audioDir = rootDir + "audio";
    public final String apkDir = rootDir + "apk";

    /**
     * mkdirs also creates missing parents, so this creates the wisdom root as well. Its boolean
     * result is ignored, so a folder that could not be made is not reported here.
     */
    public void createDirs() {
        File image = new File(imageDir);
        if (!image.exists()) {
            image.mkdirs();
        }

        File compress = new File(compressDir);
        if (!compress.exists()) {
            compress.mkdirs();
        }
        //meeting
        File compressmeet = new File(compressMeetDir);
        if (!compressmeet.exists()) {
            compressmeet.mkdirs();
        }

        File video = new File(videoDir);
        if (!video.exists()) {
            video.mkdirs();
        }

        File file = new File(fileDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        File audio = new File(audioDir);
        if (!audio.exists()) {
            audio.mkdirs();
        }

        File apk = new File(apkDir);
        if (!apk.exists()) {
            apk.mkdirs();
        }
    }

    public String getApkPath() {
        String path;
        // Returns null in two cases, storage not mounted or the folder still missing after mkdirs.
        // Both are only logged under the tag FileAccessor, so callers must check for null; the
        // audio and compress getters work the same way.
        if (isSdMounted()) {
            File dir = new File(apkDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (dir.exists() || dir.mkdirs()) {
                path = dir.getAbsolutePath();
            } else {
                LogUtils.debug("FileAccessor", "Path to file could not be created");
                return null;
            }
        } else {
            LogUtils.debug("FileAccessor", "SD卡不存在");
            return null;
        }
        return path;
    }

    public String getAudioPath() {
        String path;
        if (isSdMounted()) {
            File dir = new File(audioDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (dir.exists() || dir.mkdirs()) {
                path = dir.getAbsolutePath();
            } else {
                LogUtils.debug("FileAccessor", "Path to file could not be created");
                return null;
            }
        } else {
            LogUtils.debug("FileAccessor", "SD卡不存在");
            return null;
        }
        return path;
    }

    /**
     * Sd card镜像是存在情况下返回其根目录，否则返回null；
     *
     * @return 其绝对路径
     */
    public String getSdRoot() {
        if (isSdMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    public String getCompressPath() {
        String path;
        if (isSdMounted()) {
            File dir = new File(compressDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (dir.exists() || dir.mkdirs()) {
                // rootDir is built from an absolute path, so getPath here gives the same string as
                // getAbsolutePath in the other getters.
                path = dir.getPath();
            } else {
                LogUtils.debug("FileAccessor", "Path to file could not be created");
                return null;
            }
        } else {
            LogUtils.debug("FileAccessor", "SD卡不存在");
            return null;
        }
        return path;
    }

    /**
     * 判断Sd Card是否挂载；
     *
     * @return 是否
     */
    public boolean isSdMounted() {
        // MEDIA_MOUNTED means mounted with read and write access; a read-only mount does not
        // count.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    public void scanFile(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }

}
