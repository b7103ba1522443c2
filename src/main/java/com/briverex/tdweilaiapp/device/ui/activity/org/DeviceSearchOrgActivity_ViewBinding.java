/*
 * ButterKnife-style binder for DeviceSearchOrgActivity. It finds the title bar, the search row and
 * the row's text view in the root view and sets them on the activity; unbind nulls them.
 */
package com.briverex.tdweilaiapp.device.ui.activity.org;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.device.R;

public class DeviceSearchOrgActivity_ViewBinding implements Unbinder {
    public DeviceSearchOrgActivity target;

    public DeviceSearchOrgActivity_ViewBinding(DeviceSearchOrgActivity target, View source) {
        this.target = target;

        // titleBar is looked up as a LinearLayout to match the field's declared type, so a
        // different view type at that id makes the lookup throw.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
        target.ll_friend_search = Utils.findRequiredViewAsType(source, R.id.ll_friend_search, "field 'll_friend_search'", LinearLayout.class);
        target.tv_friend_phone = Utils.findRequiredViewAsType(source, R.id.tv_friend_phone, "field 'tv_friend_phone'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceSearchOrgActivity target = this.target;
        // Calling unbind twice throws IllegalStateException, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ll_friend_search = null;
        target.tv_friend_phone = null;
    }
}
