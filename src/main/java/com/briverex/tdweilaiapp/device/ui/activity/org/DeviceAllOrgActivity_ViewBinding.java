/*
 * ButterKnife-style binder for DeviceAllOrgActivity. The constructor finds the title bar, the tab
 * strip and the pager in the root view and sets them on the activity; unbind nulls them again.
 */
package com.briverex.tdweilaiapp.device.ui.activity.org;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceAllOrgActivity_ViewBinding implements Unbinder {
    public DeviceAllOrgActivity target;

    public DeviceAllOrgActivity_ViewBinding(DeviceAllOrgActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing from the layout or has a different
        // type, and its message names the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tabVp = Utils.findRequiredViewAsType(source, R.id.tabVp, "field 'tabVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DeviceAllOrgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tabLayout = null;
        target.tabVp = null;
    }
}
