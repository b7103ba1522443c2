/*
 * Base class for list fragments placed in the pager. It holds the pager and an optional refresh
 * callback, and refresh() forwards to that callback only when one is set.
 */
package com.briverex.tdweilaiapp.push.ui.fragment.dynamic;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.base.widget.JKFViewPager;

import app.push.ui.callback.RefreshCallback;

public abstract class IndexListFragment extends BaseFragment {

    public JKFViewPager viewPager;

    public RefreshCallback refreshHelper;

    public void refresh(){

        if(refreshHelper != null) refreshHelper.onRefresh();
    }
}
