/*
 * Fragment reachable through the ARouter path /find/fragment. It shows only the fg_find layout,
 * and its initData loads nothing.
 */
package com.briverex.tdweilaiapp.find.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.find.R;

@Route(path = "/find/fragment")
public class FindFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fg_find;
    }

    @Override
    public void initData() {

    }
}
