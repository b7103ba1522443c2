package com.briverex.tdweilaiapp.login.app;

import com.briverex.tdweilaiapp.base.app.IComponentApplication;
import com.briverex.tdweilaiapp.login.ui.VerificationLoginActivity;

import d.n.b.a.f.b_2;
import d.n.b.a.f.e_2;
import app.data.AppContext;

/**
 * Component startup builds the client from WXAPP_ID, then hands the client, the id and
 * VerificationLoginActivity to AppContext.
 */
public class LoginApp implements IComponentApplication {
	public b_2 mWxApi;
	public String WXAPP_ID = "YOUR_WX_APP_ID";
	@Override
	public void init() {
		mWxApi = e_2.a(AppContext.INTERFACE.getContext(),
				WXAPP_ID, true);
		mWxApi.a(WXAPP_ID);
		AppContext.INTERFACE.setUserToken(WXAPP_ID);
		AppContext.INTERFACE.setConfig(mWxApi);
		AppContext.INTERFACE.setLoginActivity(VerificationLoginActivity.class);
	}
}
