/*
 * Shows the fg_sf_statistics layout only; initData is empty and no data or events are handled.
 */
package com.briverex.tdweilaiapp.sf.ui.fragment;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.sf.R;

public class SfStatisticsFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fg_sf_statistics;
    }

    @Override
    public void initData() {

    }
}
