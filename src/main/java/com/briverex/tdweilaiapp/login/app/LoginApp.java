/*
 * Sets up the login component. It creates a WeChat API handle from the shared application context,
 * registers the app id with it, and then publishes the handle, the id and
 * VerificationLoginActivity as the login screen through AppContext.INTERFACE.
 */
package com.briverex.tdweilaiapp.login.app;

import com.briverex.tdweilaiapp.base.app.IComponentApplication;
import com.briverex.tdweilaiapp.login.ui.VerificationLoginActivity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import app.data.AppContext;

public class LoginApp implements IComponentApplication {
	public IWXAPI mWxApi;
	public String WXAPP_ID = "YOUR_WX_APP_ID";
	@Override
	public void init() {
		// The third argument, true, asks the SDK to check the app's signature.
		mWxApi = WXAPIFactory.createWXAPI(AppContext.INTERFACE.getContext(),
				WXAPP_ID, true);
		mWxApi.registerApp(WXAPP_ID);
		// The app id string is what gets stored as the user token here.
		AppContext.INTERFACE.setUserToken(WXAPP_ID);
		AppContext.INTERFACE.setConfig(mWxApi);
		AppContext.INTERFACE.setLoginActivity(VerificationLoginActivity.class);
	}
}
