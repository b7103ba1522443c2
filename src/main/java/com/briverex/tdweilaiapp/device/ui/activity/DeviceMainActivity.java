/*
 * Opens the device home screen by adding a new DeviceFragment into fragment_container. When no
 * user is logged in it first starts the login activity from AppContext, and then still adds the
 * fragment.
 */
package com.briverex.tdweilaiapp.device.ui.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceFragment;

import app.data.AppContext;
import app.data.UserStore;

/**
 * 设备 首页
 */
public class DeviceMainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_main;
    }
    @Override
    public void initView() {
        // There is no return after starting login, so the fragment transaction below runs either
        // way.
        if (!UserStore.INTERFACE.isLoggedIn()) {
            startActivity(new Intent(this, AppContext.INTERFACE.getLoginActivity()));
        }
        DeviceFragment deviceFragment = new DeviceFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, deviceFragment);
        ft.show(deviceFragment);
        ft.commit();
    }

}
