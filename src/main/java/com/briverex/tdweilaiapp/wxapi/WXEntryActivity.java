/*
 * Receives the WeChat SDK callback intent, hands it to handleIntent with this activity as the
 * event handler, and finishes at once without showing anything.
 */
package com.briverex.tdweilaiapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.data.AppContext;
import app.model.TaggedValue;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权成功后把 code 以 "wxentry_login" 发给登录页和设置页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object from AppContext parses the intent and dispatches it to onReq or onResp.
        AppContext.INTERFACE.getConfig().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an auth response with ERR_OK is posted. Failed or cancelled responses, and
        // responses of other types, are dropped without notice.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new TaggedValue("wxentry_login", ((SendAuth.Resp) resp).code));
        }
    }
}
