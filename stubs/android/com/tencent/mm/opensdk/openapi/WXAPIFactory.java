package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat OpenSDK factory and for the WeChat app: the client reports WeChat as
 * installed; a sign-in request is granted at once by the WeChat account set in the system property
 * "wechat.openid" (an openid of the backend stand-in's "wechat" table; its auth code is that openid),
 * and the answer opens the app's entry activity (package + ".wxapi.WXEntryActivity") as WeChat does.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) return false;
                Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("wx_code", System.getProperty("wechat.openid", "wx-openid-lisi"));
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("wx_code")) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = intent.getStringExtra("wx_code");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
