/*
 * Shows a fixed empty-state screen: the current user's name as the title, a no-data image and a
 * "暂无数据" label, with a back icon that closes the screen. It takes no intent extras and loads
 * nothing.
 */
package com.briverex.tdweilaiapp.device.ui.activity.ta;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;

import app.data.UserStore;
import app.view.listener.icons.IconResources;

/**
 * @describe TA无数据页
 */


public class DeviceTaNoDataActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.emptyImg)
    public AppCompatImageView emptyImg;
    @BindView(R2.id.emptyText)
    public AppCompatTextView emptyText;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, DeviceTaNoDataActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Returns true to the base class's event-bus registration hook, although no subscriber method
     * is declared here.
     */
    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        // The title uses the logged-in user's name from UserStore, as DeviceTaDetailActivity does.
        titleBar.setCenterText(UserStore.INTERFACE.getCurrentUser().getName());
        titleBar.setClick((View v) -> {
            finish();
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.ac_device_ta_no_data;
    }

    @Override
    public void initView() {
        initTitleBar();
        // The image and the text are set in code, so whatever the layout gives these views is
        // replaced.
        emptyImg.setImageResource(R.drawable.no_data);
        emptyText.setText("暂无数据");
    }

}
