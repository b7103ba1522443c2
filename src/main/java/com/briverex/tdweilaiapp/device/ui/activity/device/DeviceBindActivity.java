/*
 * Collects a name for one device and binds that device to an organization through
 * DeviceApi.bindDevice. start puts the device code and organization id into the Intent. initView
 * reads them back and sets up the views. The save click checks the name, shows the loading dialog
 * and sends the request. On success the screen opens the activity returned by
 * AppContext.INTERFACE.getLoginActivity2, posts a bind_service_success TaggedValue on EventBus and
 * finishes; on error it only shows the server message in a toast.
 */
package com.briverex.tdweilaiapp.device.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.common.MaxLengthInputFilter;
import app.data.AppContext;
import app.device.api.DeviceApi;
import app.model.TaggedValue;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:创建设备界面
 */
public class DeviceBindActivity extends BaseActivity {
    /**
     * These Intent extra keys are shared by start and initView, and the two must use the same keys
     * for the values to arrive.
     */
    public static String EXTRA_CODE="code";
    public static String EXTRA_ORG_ID="orgId";

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.inputOrgName)
    public AppCompatEditText inputOrgName;

    public String deviceCode;
    //组织id
    public String orgId;

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_bind;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
       // Both extras are null if the screen is opened without start; they still go to
       // DeviceApi.bindDevice unchecked.
       deviceCode=getIntent().getStringExtra(EXTRA_CODE);
       orgId=getIntent().getStringExtra(EXTRA_ORG_ID);
       setView();
    }

    @OnClick(R2.id.save)
    public void onClick(View view) {
        // The name is not trimmed, so a name made only of spaces passes the isEmpty check and is
        // sent unchanged.
        String name=inputOrgName.getText().toString();
        if (TextUtils.isEmpty(name)){
            showToast("请输入设备名");
            return;
        }
        LoadingDialog.showLoading(this);
        DeviceApi.bindDevice(orgId,name,deviceCode, new INetworkHelper<String>() {
            @Override
            public void success(String s) {
                LoadingDialog.dismissLoading();
                showToast("绑定成功");
                startActivity(new Intent(DeviceBindActivity.this, AppContext.INTERFACE.getLoginActivity2()));
                // The event is posted after the next activity is started but before finish, so
                // listeners receive it while this screen still exists.
                EventBus.getDefault().post(new TaggedValue("bind_service_success"));
                finish();
            }

            @Override
            public void error(int code, String err) {
                LoadingDialog.dismissLoading();
                showToast(err);
            }
        });
    }

    public final void setView() {
        // Caps the name at 24, as counted by MaxLengthInputFilter; the save check itself only
        // rejects an empty name.
        inputOrgName.setFilters(new InputFilter[]{new MaxLengthInputFilter( 24)});
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("设备");
        titleBar.setClick(view -> finish());
    }


    public static void start(Context context, String code, String orgId) {
        Intent starter = new Intent(context, DeviceBindActivity.class);
        starter.putExtra(EXTRA_CODE,code);
        starter.putExtra(EXTRA_ORG_ID,orgId);
        context.startActivity(starter);
    }

}
