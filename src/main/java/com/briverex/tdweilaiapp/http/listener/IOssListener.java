/*
 * Single-method callback that receives the URL of an uploaded file.
 */
package com.briverex.tdweilaiapp.http.listener;

/**
 * OSS 上传完成回调，带文件的访问地址
 */
public interface IOssListener {
    void onSuccess(String url);
}
