/*
 * Activity that only supplies the ac_info_main layout to BaseActivity and does no view setup.
 */
package com.briverex.tdweilaiapp.information.ui.activity;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.information.R;

public class InfoMainActivity extends BaseActivity {
	@Override
	public void initView() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.ac_info_main;
	}
}
