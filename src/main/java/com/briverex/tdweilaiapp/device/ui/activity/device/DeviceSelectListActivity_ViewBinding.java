/*
 * ButterKnife-style binder for DeviceSelectListActivity. It looks up the title bar and the
 * organization list in the root view and assigns them to the activity; unbind nulls both fields
 * and clears the stored target.
 */
package com.briverex.tdweilaiapp.device.ui.activity.device;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceSelectListActivity_ViewBinding implements Unbinder {
    public DeviceSelectListActivity target;

    public DeviceSelectListActivity_ViewBinding(DeviceSelectListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.deviceSelectRv = Utils.findRequiredViewAsType(source, R.id.deviceSelectRv, "field 'deviceSelectRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceSelectListActivity target = this.target;
        // A second unbind call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.deviceSelectRv = null;
    }
}
