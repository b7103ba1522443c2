/*
 * Push settings screen whose two switches are mirrored by the int flags receiveFlag and allowFlag.
 * initView sets up the title bar, attaches onSwitchChanged to both switches, then loadSettings
 * fetches the current options and sets the flags before checking the switches. A user toggle
 * updates its flag, sends both flags through PushApi.updatePushOptions behind a loading dialog
 * and, on success, reloads the settings; tapping the userOpenDoorRecord row opens
 * PushUserDoorRecordActivity.
 */
package com.briverex.tdweilaiapp.push.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.R2;
import com.briverex.tdweilaiapp.push.http.model.PushSetModel;

import app.push.http.PushApi;
import app.ui.dialog.LoadingDialog;

public class PushSetActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.isReceivePushSwitchs)
    public Switch isReceivePushSwitchs;
    @BindView(R2.id.isAllowPushSwitchs)
    public Switch isAllowPushSwitchs;


    /**
     * Each flag holds 1 or 0 only; both loadSettings and onSwitchChanged store nothing else, and
     * the field default is 0.
     */
    public int allowFlag;
    public int receiveFlag;

    @OnClick({R2.id.userOpenDoorRecord})
    public void onClick(View view) {
        PushUserDoorRecordActivity.start(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_push_set;
    }

    @Override
    public void initView() {
        setView();

        // Listeners are attached before loadSettings, so the setChecked calls made on load do pass
        // through onSwitchChanged and depend on its early return.
        isReceivePushSwitchs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSwitchChanged(buttonView, isChecked);
        });
        isAllowPushSwitchs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSwitchChanged(buttonView, isChecked);
        });
        loadSettings();
    }

    public final void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // A switch set to the value it already holds (the load below) sends nothing.
        if ((buttonView.getId() == R.id.isReceivePushSwitchs ? receiveFlag : allowFlag) == (isChecked ? 1 : 0)) return;
        // Only the toggled switch's flag changes; the other is sent as it stands. For example,
        // with receive 0 and allow 1, checking receive sends (1, 1).
        if (isChecked) {
            if (buttonView.getId() == R.id.isReceivePushSwitchs) {
                receiveFlag = 1;
            } else {
                allowFlag = 1;
            }
        } else {
            if (buttonView.getId() == R.id.isReceivePushSwitchs) {
                receiveFlag = 0;
            } else {
                allowFlag = 0;
            }
        }
        LoadingDialog.showLoading(this);
        // Argument order is receive flag first, then allow flag.
        PushApi.updatePushOptions(receiveFlag, allowFlag,
                new INetworkHelper<String>() {
                    @Override
                    public void error(int msgCode, String errMessage) {
                        // On error only the dialog closes and the message shows; the flag and the
                        // switch keep their new values.
                        LoadingDialog.dismissLoading();
                        showToast(errMessage);
                    }

                    @Override
                    public void success(String data) {
                        LoadingDialog.dismissLoading();
                        // The reload reads back the stored values; because the flags are set
                        // before setChecked, values that already match send nothing further.
                        reloadSettings(PushSetActivity.this);
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PushSetActivity.class);
        context.startActivity(intent);
    }

    public final void setView() {
        titleBar.setLeftIcon(R.drawable.return_black);
        titleBar.setTitle("推送设置");
        titleBar.setClick(view -> {
            finish();
        });
    }

    public final void loadSettings() {
        PushApi.getPushSettings(new INetworkHelper<PushSetModel>() {
            @Override
            public void error(int msgCode, String errMessage) {
                showToast(errMessage);
                // Disabling both switches stops the user from toggling them, so no update goes out
                // with the default 0 flags.
                isReceivePushSwitchs.setEnabled(false);
                isAllowPushSwitchs.setEnabled(false);
            }

            @Override
            public void success(PushSetModel data) {
                // Only 1 checks a switch; any other value leaves it unchecked. The flags take the
                // loaded values first, so setChecked sends no update.
                receiveFlag = data.getIsReceiveOtherMsg() == 1 ? 1 : 0;
                allowFlag = data.getIsPushMyMsg() == 1 ? 1 : 0;
                isReceivePushSwitchs.setChecked(data.getIsReceiveOtherMsg() == 1);
                isAllowPushSwitchs.setChecked(data.getIsPushMyMsg() == 1);
                // Re-enabling on success also undoes the disable left by an earlier failed load.
                isReceivePushSwitchs.setEnabled(true);
                isAllowPushSwitchs.setEnabled(true);
            }
        });
    }

    /**
     * Calls loadSettings on the given activity; the update callback reaches it through
     * PushSetActivity.this.
     */
    private static void reloadSettings(PushSetActivity activity) {
        activity.loadSettings();
    }
}
