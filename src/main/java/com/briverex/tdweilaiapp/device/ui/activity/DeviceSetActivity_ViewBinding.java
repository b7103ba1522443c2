/*
 * Connects a DeviceSetActivity to its layout. The constructor finds the title bar, name row,
 * volume bar and reboot-time row for the activity's fields, and sends clicks on four views to its
 * onClick. The clickable views are also kept here so unbind can detach their listeners; unbind
 * then clears the activity's fields and throws if called a second time.
 */
package com.briverex.tdweilaiapp.device.ui.activity;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceSetActivity_ViewBinding implements Unbinder {
    public DeviceSetActivity target;
    /**
     * Kept only for unbind; deviceReset and deleteDevice have no activity field, so these are
     * their only references in this class.
     */
    public View viewDeviceName;
    public View viewTimeReset;
    public View viewDeviceReset;
    public View viewDeleteDevice;

    /**
     * A missing id in source makes the matching lookup throw with the quoted description, so the
     * layout must contain all six ids.
     */
    public DeviceSetActivity_ViewBinding(final DeviceSetActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        View view = Utils.findRequiredView(source, R.id.deviceName, "field 'deviceName' and method 'onClick'");
        target.deviceName = Utils.castView(view, R.id.deviceName, "field 'deviceName'", TD_TextView.class);
        this.viewDeviceName = view;
        // Clicks pass through DebouncingOnClickListener, so a rapid repeat is dropped before it
        // reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volumeSeekBar, "field 'volumeSeekBar'", SeekBar.class);
        View view2 = Utils.findRequiredView(source, R.id.timeReset, "field 'timeReset' and method 'onClick'");
        target.timeReset = Utils.castView(view2, R.id.timeReset, "field 'timeReset'", TD_TextView.class);
        this.viewTimeReset = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.deviceReset, "method 'onClick'");
        this.viewDeviceReset = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.deleteDevice, "method 'onClick'");
        this.viewDeleteDevice = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the cleared flag: nulling it first makes any later unbind throw.
        DeviceSetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBar = null;
        target.deviceName = null;
        target.volumeSeekBar = null;
        target.timeReset = null;
        // Listeners are removed so the views stop calling into the activity after unbind.
        this.viewDeviceName.setOnClickListener(null);
        this.viewDeviceName = null;
        this.viewTimeReset.setOnClickListener(null);
        this.viewTimeReset = null;
        this.viewDeviceReset.setOnClickListener(null);
        this.viewDeviceReset = null;
        this.viewDeleteDevice.setOnClickListener(null);
        this.viewDeleteDevice = null;
    }
}
