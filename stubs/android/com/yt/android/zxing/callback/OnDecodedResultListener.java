package com.yt.android.zxing.callback;

import com.google.zxing.Result;

/**
 * Stand-in for the camera QR scanner library's result callback (com.yt.android.zxing), which is not
 * served by Maven Central: called with what the camera decoded.
 */
public interface OnDecodedResultListener {
    void onDecodedResult(Result rawResult);
}
