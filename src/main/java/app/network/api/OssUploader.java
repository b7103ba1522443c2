/*
 * Uploads a local file to object storage under a timestamped key through the shared client in
 * Utils2 and returns a URL built from that key before the upload finishes. On success the listener
 * gets a presigned public URL for the same key. On failure the listener is not called; instead the
 * loading dialog is dismissed and a toast shown on the activity held by SessionManager.
 */
package app.network.api;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.briverex.tdweilaiapp.http.listener.IOssListener;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;

import app.account.SessionManager;
import app.ui.Utils2;
import app.ui.dialog.LoadingDialog;

public class OssUploader {
    /**
     * Public and mutable, so reassigning it changes the bucket for every later upload and for both
     * URLs built from it.
     */
    public static String bucketName = "example-bucket";

    public static String getBucketName() {
        return bucketName;
    }

    /** Starts an asynchronous upload and returns the public URL the file will have once uploaded. */
    public static String uploadFile(String filePath, final IOssListener listener) {
        // Key is the fixed prefix, the current millisecond time and the path's extension from its
        // last dot: for /sdcard/a.jpg at time t it is prefix + t + ".jpg". A path with no dot
        // makes lastIndexOf return -1 and substring throw.
        String fileName = "console/app/images/video/audio/doc/other/"+System.currentTimeMillis()+filePath.substring(filePath.lastIndexOf("."));
        // 构造上传请求。
        final PutObjectRequest put = new PutObjectRequest(bucketName, fileName, filePath);
        Utils2.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i(getBucketName(), "上传成功");
                String path = Utils2.ossClient.presignPublicObjectURL(getBucketName(), fileName);
                listener.onSuccess(path);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                Log.i(getBucketName(), "上传失败");
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                // 失败也告知当前页面，不再一直显示加载框
                BaseActivity activity = SessionManager.getInstance().activity;
                // The UI calls are posted through runOnUiThread so they run on the main thread
                // whatever thread delivers the callback.
                activity.runOnUiThread(() -> {
                    LoadingDialog.dismissLoading();
                    activity.showToast("上传失败");
                });
            }
        });

        // With the system property unset a fixed static base is used; otherwise the base is the
        // property value plus "oss/", the bucket name and a slash. The parenthesised conditional
        // makes fileName appended in both cases, and the result can differ from the presigned URL
        // given to onSuccess.
        return (System.getProperty("tdweilai.server") == null ? "https://static.example/" : System.getProperty("tdweilai.server") + "oss/" + bucketName + "/")+fileName;
    }
}
