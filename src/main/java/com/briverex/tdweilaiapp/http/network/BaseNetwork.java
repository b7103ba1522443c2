/*
 * Sends HTTP requests through NetworkHelper. POSTs and multipart image uploads run on a shared
 * cached thread pool, and the errorCheck result of each response goes to a BaseNetworkListener.
 * Both async methods call the listener on the pool thread, not on the caller's thread. GET
 * requests run synchronously on the calling thread. Uploads build the whole multipart body in
 * memory before the connection is opened.
 */
package com.briverex.tdweilaiapp.http.network;

import android.graphics.Bitmap;

import com.briverex.tdweilaiapp.http.BitmapManager;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.model.ErrorCheckModel;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求入口：异步请求在线程池里经 NetworkHelper 发出，结果经 errorCheck 交给回调（回调在后台线程，
 * 由 SessionManager 切回 UI 线程）
 */
public class BaseNetwork {
    public interface BaseNetworkListener {
        void success(ErrorCheckModel model);
    }

    /**
     * Lazily created single instance; getInstance is synchronized, so concurrent first calls still
     * create only one.
     */
    private static BaseNetwork instance;
    /**
     * The cached pool reuses idle threads and creates new ones as needed, so concurrent requests
     * run in parallel with no fixed limit.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized BaseNetwork getInstance() {
        if (instance == null) instance = new BaseNetwork();
        return instance;
    }

    /** POST 表单请求（参数值按文本发送） */
    @SuppressWarnings("unchecked")
    public void networkRequestAsyn(String url, Map<String, ?> params, BaseNetworkListener listener) {
        // The unchecked cast changes only the compile-time type; no value is converted here before
        // it reaches POST.
        executor.execute(() -> listener.success(NetworkHelper.errorCheck(NetworkHelper.POST(url, (Map<String, String>) params))));
    }

    /** 同步 GET 请求，参数在 url 里，返回原始文本（出错为 null） */
    public String networkRequestNonExecutorForString(String url, Map<String, String> params) {
        // Runs on the calling thread, so calling it from the UI thread blocks that thread until
        // the reply arrives.
        return NetworkHelper.GET(url, params);
    }

    /** multipart 上传：params 为文本字段，bitmap 以 JPEG 作为 partName 文件字段 */
    public void uploadImage(String url, Bitmap bitmap, Map<String, String> params, String partName, BaseNetworkListener listener) {
        // The bitmap is converted to bytes on the pool thread. The raw reply from upload, or null,
        // then passes through errorCheck to the listener.
        executor.execute(() -> listener.success(NetworkHelper.errorCheck(upload(url, BitmapManager.bitmapToByteArray(bitmap), params, partName))));
    }

    /**
     * Returns the response text when the status is 200; any other status, or any exception, gives
     * null.
     */
    private static String upload(String url, byte[] image, Map<String, String> params, String partName) {
        // The timestamp makes the boundary differ on each call; the boundary text must not appear
        // inside a field value or the image bytes.
        String boundary = "----tdweilai" + System.currentTimeMillis();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Each text field becomes its own part: the boundary line, Content-Disposition
                // with the key as the name, a blank line, the value, then CRLF. For example,
                // token=abc gives "--boundary", the name="token" header, an empty line and then
                // "abc".
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
            }
            // The filename is partName plus ".jpg"; for example, partName "file" sends filename
            // "file.jpg".
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + partName + "\"; filename=\"" + partName + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            body.write(image);
            // The closing delimiter is the boundary followed by "--", which ends the body.
            body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            URLConnection connection = new URL(url).openConnection();
            // Connection settings come from NetworkHelper; the multipart Content-Type carrying
            // this call's boundary is added afterwards.
            NetworkHelper.myURLConnection(connection, null, true);
            connection.addRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // A token parameter is sent both as a form field and as a request header.
            if (params.containsKey("token")) {
                connection.addRequestProperty("token", params.get("token"));
            }
            // Writing the body sends the request; try-with-resources closes the stream afterwards.
            try (OutputStream out = connection.getOutputStream()) {
                body.writeTo(out);
            }
            // 与 NetworkHelper 相同：状态取自 "X-Android-Response-Source: NETWORK 200"
            if (Integer.parseInt(connection.getHeaderField("X-Android-Response-Source").substring(8)) == 200) {
                return NetworkHelper.readData(connection.getInputStream(), "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
