/*
 * Reuses the base title bar but hides its back control each time a title is set, including through
 * the two-argument form.
 */
package com.briverex.tdweilaiapp.base.ui;

import android.view.View;

import com.briverex.tdweilaiapp.base.R;

/**
 * 标题栏不带返回按钮的页面基类
 */
public abstract class BaseNonBackActivity extends BaseActivity {

    @Override
    public void setActivityTitle(String title) {
        super.setActivityTitle(title);
        findViewById(R.id.base_title_back).setVisibility(View.GONE);
    }
}
