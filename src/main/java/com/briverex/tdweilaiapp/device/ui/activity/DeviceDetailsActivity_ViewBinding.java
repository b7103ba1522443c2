/*
 * Binds the three DeviceDetailsActivity views by id and wires the iv_device_kg view to the
 * activity's onClick. The clickable view is kept in kgView so unbind can detach its listener as
 * well as clear the view fields. A second unbind throws because the target is already null.
 */
package com.briverex.tdweilaiapp.device.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceDetailsActivity_ViewBinding implements Unbinder {
    public DeviceDetailsActivity target;

    /**
     * Held only so unbind can remove the click listener from the same view it was set on.
     */
    public View kgView;

    public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.tv_device_pwd = Utils.findRequiredViewAsType(source, R.id.tv_device_pwd, "field 'tv_device_pwd'", TextView.class);
        target.btn_device_entervideo = Utils.findRequiredViewAsType(source, R.id.btn_device_entervideo, "field 'btn_device_entervideo'", Button.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_device_kg, "method 'onClick'");
        kgView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that comes right after another
        // one, then forwards the view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        DeviceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tv_device_pwd = null;
        target.btn_device_entervideo = null;

        // Removing the listener drops its reference to the activity captured through target.
        kgView.setOnClickListener(null);
        kgView = null;
    }
}
