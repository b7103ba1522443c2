package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat OpenSDK client interface (the SDK and the WeChat app can't be had here):
 * only the members the app calls.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** hands the answer that WeChat put into the entry activity's intent to the handler */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
