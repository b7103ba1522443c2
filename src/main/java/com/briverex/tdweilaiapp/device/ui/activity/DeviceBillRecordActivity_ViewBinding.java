/*
 * Binds the three views of DeviceBillRecordActivity from the source view by id;
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type. unbind clears
 * those fields and the target so the views are not held after teardown.
 */
package com.briverex.tdweilaiapp.device.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceBillRecordActivity_ViewBinding implements Unbinder {
    public DeviceBillRecordActivity target;

    public DeviceBillRecordActivity_ViewBinding(DeviceBillRecordActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.billRecordRv = Utils.findRequiredViewAsType(source, R.id.billRecordRv, "field 'billRecordRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceBillRecordActivity target = this.target;
        // The target is nulled first, so a second unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.swipeRefreshLayout = null;
        target.billRecordRv = null;
    }
}
