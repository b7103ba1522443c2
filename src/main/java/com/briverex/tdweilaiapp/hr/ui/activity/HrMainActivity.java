/*
 * Host activity for the HR module; it sets the ac_hr_main layout and does no setup in initView.
 */
package com.briverex.tdweilaiapp.hr.ui.activity;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.hr.R;

public class HrMainActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.ac_hr_main;
    }

    @Override
    public void initView() {

    }
}
