/*
 * Shows one device passed in the launching intent: its name as title, a settings action for
 * admins, its code shown through Utils2.encodeText and a disabled video button. launch packs the
 * org id and the Parcelable device into extras, and initView reads them back before setView, which
 * needs device to be non-null. Settings open DeviceSetActivity only for an online device whose
 * user is admin. The iv_device_kg click hands the raw code to FeedbackHelper.flashView while the
 * device is online.
 */
package com.briverex.tdweilaiapp.device.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.DeviceGiDeviceListBean;

import app.data.FeedbackHelper;
import app.ui.Utils2;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;

public class DeviceDetailsActivity extends BaseActivity {
    /**
     * Extra keys shared by launch and initView; both must use the same names.
     */
    public static String EXTRA_ORG_ID ="orgId";
    public static String EXTRA_DATA = "data";

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.tv_device_pwd)
    public TextView tv_device_pwd;
    @BindView(R2.id.btn_device_entervideo)
    public Button btn_device_entervideo;

    public DeviceGiDeviceListBean device;
    public String orgId;

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_details;
    }

    @Override
    public void initView() {
        orgId = getIntent().getStringExtra(EXTRA_ORG_ID);
        device = getIntent().getParcelableExtra(EXTRA_DATA);
        setView();
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText(device.getDeviceName());
        titleBar.setClick(new RightClickListener() {
            @Override
            public void rightClick(View v) {
                // Both online and admin are needed; any other case, such as an offline admin
                // device, gets the toast.
                if (device.isOnline() && device.isAdmin()) {
                    DeviceSetActivity.launch(DeviceDetailsActivity.this, orgId,device.getDeviceId());
                } else {
                    showToast("设备离线，无法设置");
                }
            }

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only admins see the settings text, grey-toned by whether the device is online.
        if (device.isAdmin()) {
            titleBar.setRightText("设置", device.isOnline() ? R.color.color_454545 : R.color.color_D8D8D8);
        }
        // The code is displayed only through Utils2.encodeText, while flashView below receives
        // it unchanged.
        tv_device_pwd.setText(Utils2.encodeText(device.getCode()));
        // The video button is disabled every time the screen is set up.
        btn_device_entervideo.setEnabled(false);
    }

    public static void launch(Context context, String orgId,DeviceGiDeviceListBean device) {
        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        intent.putExtra(EXTRA_DATA, device);
        context.startActivity(intent);
    }

    @OnClick(R2.id.iv_device_kg)
    public void onClick(View view){
        // Offline devices get the same toast as the settings action and nothing is sent.
        if (device.isOnline()){
            FeedbackHelper.getInstance().flashView(activity, view, device.getCode());
        } else {
            showToast("设备离线，无法设置");
        }
    }
}
