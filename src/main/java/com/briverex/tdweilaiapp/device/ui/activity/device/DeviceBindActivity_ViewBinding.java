/*
 * ButterKnife-style binder for DeviceBindActivity. The constructor finds the title bar, the name
 * field and the save button in the given root view, assigns the first two to the activity and
 * routes save clicks to its onClick. unbind reverses all three steps.
 */
package com.briverex.tdweilaiapp.device.ui.activity.device;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceBindActivity_ViewBinding implements Unbinder {
    public DeviceBindActivity target;

    public View saveView;

    public DeviceBindActivity_ViewBinding(final DeviceBindActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.inputOrgName = Utils.findRequiredViewAsType(source, R.id.inputOrgName, "field 'inputOrgName'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveView = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so taps
        // landing in the same frame reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceBindActivity target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.inputOrgName = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
