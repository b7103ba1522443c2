/*
 * Shows the fg_sf_create layout and starts SfCreateFormActivity from the host activity when
 * createAddBg is tapped.
 */
package com.briverex.tdweilaiapp.sf.ui.fragment;

import android.view.View;

import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.R2;
import com.briverex.tdweilaiapp.sf.ui.activity.create.SfCreateFormActivity;

public class SfCreateFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fg_sf_create;
    }

    @OnClick(R2.id.createAddBg)
    public void onClick(View view) {
       SfCreateFormActivity.start(getActivity());
    }

    /**
     * Left empty, because the fragment has no data to load; the click handler is its only
     * behaviour.
     */
    @Override
    public void initData() {

    }
}
