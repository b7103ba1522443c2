/*
 * Device settings screen that loads one device's name, reboot time and volume, and lets the user
 * rename the device, pick a reboot time, change the volume, reboot it or delete it. launch passes
 * the organisation and device ids as extras; initView reads them, wires the title bar and volume
 * bar, then fetches the details. Each edit goes through updateDeviceInfo, which sends one changed
 * value, posts a device_update event and reloads the details so the screen reflects the stored
 * values. Rebooting asks for confirmation in a dialog, and deleting requires a verification code
 * typed into a dialog.
 */
package com.briverex.tdweilaiapp.device.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.DeviceDetailsModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.theme.UiConstants;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.data.UserStore;
import app.device.api.DeviceApi;
import device.settings.DeleteDeviceCallback;
import modules.app.core.device.ui.activity.NameTextWatcher;
import device.settings.VerifyCodeCallback;
import app.common.MaxLengthInputFilter;
import app.common.model.DateUtils2;
import app.model.TaggedValue;

import app.dialog.DialogBuilder;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.dialog.DialogManager;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class DeviceSetActivity extends BaseActivity {
    /**
     * Set in initView from the idKey extra; it is null if the screen was started without that
     * extra, and it is passed unchanged to every DeviceApi call.
     */
    public String deviceId;
    @BindView(R2.id.deviceName)
    public TD_TextView deviceName;
    public String orgId;
    @BindView(R2.id.timeReset)
    public TD_TextView timeReset;
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.volumeSeekBar)
    public SeekBar volumeSeekBar;
    /**
     * Extra keys shared by launch and initView; both sides must use the same strings for the ids
     * to arrive.
     */
    public static String orgIdKey = "orgId";
    public static String idKey = "id";

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_set;
    }

    @Override
    public void initView() {
        // The ids are read before setView and loadDeviceDetails because the detail request uses
        // deviceId.
        this.orgId = getIntent().getStringExtra(orgIdKey);
        this.deviceId = getIntent().getStringExtra(idKey);
        setView();
        loadDeviceDetails();
    }

    /**
     * One handler serves four views, told apart by id: the two text rows open editors, deviceReset
     * asks before rebooting, and deleteDevice opens the verification dialog.
     */
    @OnClick({R2.id.deviceName, R2.id.timeReset, R2.id.deviceReset, R2.id.deleteDevice})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.deviceName) {
            showEditNameDialog();
        } else if (viewId == R.id.timeReset) {
            // The picker's allowed range is today from 0:40 to 8:00, built from the year, month
            // and day strings returned by DateUtils2; selectedDate starts at now.
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.set(Integer.parseInt(DateUtils2.INTERFACE.currentYear()), Integer.parseInt(DateUtils2.INTERFACE.currentMonth()), Integer.parseInt(DateUtils2.INTERFACE.currentDay()), 0, 40);
            endDate.set(Integer.parseInt(DateUtils2.INTERFACE.currentYear()), Integer.parseInt(DateUtils2.INTERFACE.currentMonth()), Integer.parseInt(DateUtils2.INTERFACE.currentDay()), 8, 0);
            // The callback re-checks the chosen hour and minute against that window. Traced: 8:00
            // passes; 8:05 fails the second check; 0:39 fails the third; 0:40 and 3:15 pass and
            // are sent as the new reboot time.
            TimePickerBuilder pvTime = new TimePickerBuilder(this, (date, view) -> {
                if (!TextUtils.isEmpty(DateUtils2.INTERFACE.formatTime(date.getTime()))) {
                    String hour = DateUtils2.INTERFACE.formatHour(date.getTime());
                    String minute = DateUtils2.INTERFACE.formatMinute(date.getTime());
                    // The reboot time must lie between 0:40 and 8:00
                    if (Integer.parseInt(hour) > 8) {
                        showToast("只能选择0:40-8:00时间");
                        return;
                    }
                    if (Integer.parseInt(hour) == 8 && Integer.parseInt(minute) > 0) {
                        showToast("只能选择0:40-8:00时间");
                        return;
                    }
                    if (Integer.parseInt(hour) == 0 && Integer.parseInt(minute) < 40) {
                        showToast("只能选择0:40-8:00时间");
                        return;
                    }
                }
                // Only the reboot time is filled in; name and volume are passed empty. If
                // formatTime returns an empty string, the checks above are skipped and that empty
                // value is sent.
                updateDeviceInfo("", "", DateUtils2.INTERFACE.formatTime(date.getTime()));
            });
            // The six flags follow the year, month, day, hour, minute, second order of the labels
            // below, so only the hour and minute wheels are shown.
            pvTime.setType(new boolean[]{false, false, false, true, true, false});
            pvTime.setCancelText("取消");
            pvTime.setSubmitText("确定");
            pvTime.setContentTextSize(18);
            pvTime.setTitleSize(20);
            pvTime.setTitleText("时间选择");
            pvTime.setOutSideCancelable(false);
            pvTime.isCyclic(true);
            pvTime.setTitleColor(-16777216);
            pvTime.setSubmitColor(-16777216);
            pvTime.setCancelColor(-16777216);
            pvTime.setTitleBgColor(-1);
            pvTime.setBgColor(-1);
            pvTime.setDate(selectedDate);
            pvTime.setRangDate(startDate, endDate);
            pvTime.setLabel("年", "月", "日", "时", "分", "秒");
            pvTime.isCenterLabel(false);
            pvTime.isDialog(false);
            pvTime.build().show();
        } else if (viewId == R.id.deviceReset) {
            DialogBuilder normalDialog = DialogManager.getInstance().newBuilder();
            normalDialog.setContext(this);
            normalDialog.setStyle(DialogStyle.def.value());
            normalDialog.setGravity(DialogAlign.center.value());
            normalDialog.setMargin(37, 37);
            normalDialog.setTitle("重启设备");
            normalDialog.setContent("是否立即重启当前设备？", 13, UiConstants.colorTextPrimary);
            normalDialog.setTitlePadding(UiConstants.smallPadding);
            normalDialog.setContentPadding(22, 15, 22, 15);
            normalDialog.setNegativeButton("取消", 14, UiConstants.colorTextHint);
            normalDialog.setPositiveButton("确认", 14, UiConstants.colorTextSecondary);
            normalDialog.setCancelable(true);
            normalDialog.setCanceledOnTouchOutside(true);
            // Confirming calls rebootDevice, which shows its own loading dialog and reports the
            // result as a toast.
            normalDialog.setClickListener((dialog, which) -> rebootDevice());
            normalDialog.show();
        } else if (viewId == R.id.deleteDevice) {
            showDeleteDeviceDialog();
        }
    }

    public final void setView() {
        this.titleBar.setLeftIcon(IconResources.returnBlack);
        this.titleBar.setCenterText("通用设置");
        this.titleBar.setClick(view -> finish());
        // Volume is sent only when a drag ends, giving one request per gesture. The programmatic
        // setProgress in loadDeviceDetails does not fire onStopTrackingTouch, so reloading never
        // re-sends the volume.
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is sent as its decimal string, e.g. 35 becomes "35", with name and
                // reboot time left empty.
                DeviceSetActivity.this.updateDeviceInfo("", seekBar.getProgress() + "", "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    /**
     * Starts this screen with both ids stored under orgIdKey and idKey.
     */
    public static void launch(Context context, String orgId, String deviceId) {
        Intent intent = new Intent(context, DeviceSetActivity.class);
        intent.putExtra(orgIdKey, orgId);
        intent.putExtra(idKey, deviceId);
        context.startActivity(intent);
    }

    /**
     * The dialog is shown first, and its controls are wired in a view listener registered on
     * DialogManager; the controls are looked up in the view v that the listener receives.
     */
    public final void showEditNameDialog() {
        DialogBuilder normalDialog = DialogManager.getInstance().newBuilder();
        normalDialog.setContext(this);
        normalDialog.setStyle(-1);
        normalDialog.setLayoutId(R.layout.dialog_edit);
        normalDialog.setMargin(37, 37);
        normalDialog.show();
        DialogManager.getInstance().setViewListener(v -> {
            TextView cancel = (AppCompatTextView) v.findViewById(R.id.cancel);
            TextView confirm = (AppCompatTextView) v.findViewById(R.id.confirm);
            AppCompatEditText editName = (AppCompatEditText) v.findViewById(R.id.editNickname);
            TextView editText = (AppCompatTextView) v.findViewById(R.id.submit);
            AppCompatImageView clearName = (AppCompatImageView) v.findViewById(R.id.delete);
            // Input goes through MaxLengthInputFilter built with 24. The field starts from the
            // name currently displayed, and the clear icon's visibility depends on whether a name
            // is shown.
            editName.setFilters(new InputFilter[]{new MaxLengthInputFilter(24)});
            editText.setText("修改设备名");
            String showName = this.deviceName.getTextView();
            if (TextUtils.isEmpty(showName)) {
                editName.setHint("请输入设备名");
                clearName.setVisibility(8);
            } else {
                clearName.setVisibility(0);
                editName.setText(showName);
            }
            // NameTextWatcher receives the clear icon, and a click on that icon empties the field.
            editName.addTextChangedListener(new NameTextWatcher(this, clearName));
            clearName.setOnClickListener(view -> editName.setText(""));
            cancel.setOnClickListener(view -> DialogManager.getInstance().dismiss());
            // An empty name keeps the dialog open and shows a toast; otherwise the dialog is
            // dismissed before the update request starts.
            confirm.setOnClickListener(view -> {
                String name = editName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入设备名");
                    return;
                }
                DialogManager.getInstance().dismiss();
                updateDeviceInfo(name, "", "");
            });
        });
    }

    /**
     * Uses the same DialogManager pattern as the rename dialog: show it, then wire its controls in
     * the view listener; a dialog click dismisses it.
     */
    public void showDeleteDeviceDialog() {
        DialogBuilder normalDialog = DialogManager.getInstance().newBuilder();
        normalDialog.setContext(this);
        normalDialog.setStyle(-1);
        normalDialog.setOnDialogClick(view -> DialogManager.getInstance().dismiss());
        normalDialog.setLayoutId(R.layout.dialog_delete_device);
        normalDialog.setMargin(37, 37);
        normalDialog.show();
        DialogManager.getInstance().setViewListener(v -> {
            TextView phone = (AppCompatTextView) v.findViewById(R.id.inputPhone);
            AppCompatEditText deleteToken = (AppCompatEditText) v.findViewById(R.id.inputVerification);
            AppCompatTextView verificationToken = (AppCompatTextView) v.findViewById(R.id.obtainVerification);
            TextView confirmDelete = (AppCompatTextView) v.findViewById(R.id.confirmDelete);
            // The phone row shows the current user's username from UserStore.
            phone.setText(UserStore.INTERFACE.getCurrentUser().getUsername());
            verificationToken.setOnClickListener(view -> {
                // Only request a new code while the button shows its idle label
                if (!"获取验证码".equals(verificationToken.getText().toString())) {
                    return;
                }
                // VerifyCodeCallback is given the button itself, the same view whose label the
                // check above reads.
                DeviceApi.requestTokenMessage(new VerifyCodeCallback(this, verificationToken));
            });
            // An empty code stops with a toast. Otherwise the loading dialog is shown, and the
            // delete request carries deviceId, orgId and the code, with the result handled by
            // DeleteDeviceCallback.
            confirmDelete.setOnClickListener(view -> {
                String token = deleteToken.getText().toString();
                if (TextUtils.isEmpty(token)) {
                    showToast("请输入验证码");
                    return;
                }
                LoadingDialog.showLoading(this);
                DeviceApi.removeDevice(this.deviceId, this.orgId, token, new DeleteDeviceCallback(this));
            });
        });
    }

    /**
     * Shows a loading dialog, fetches the device and fills the three settings views; on error it
     * only dismisses the loading dialog and shows the message.
     */
    public final void loadDeviceDetails() {
        LoadingDialog.showLoading(this);
        DeviceApi.getDeviceDetails(this.deviceId, new INetworkHelper<DeviceDetailsModel>() {
            @Override
            public void success(DeviceDetailsModel responseData) {
                LoadingDialog.dismissLoading();
                DeviceSetActivity.this.deviceName.setTextView(responseData.getName());
                // The reboot time is cut before its last colon, so "03:30:00" shows as "03:30". A
                // value without a colon gives lastIndexOf -1, and substring then throws.
                DeviceSetActivity.this.timeReset.setTextView(responseData.getRebootTime().substring(0, responseData.getRebootTime().lastIndexOf(":")));
                DeviceSetActivity.this.volumeSeekBar.setProgress(responseData.getVolume());
            }

            @Override
            public void error(int code, String errorMsg) {
                LoadingDialog.dismissLoading();
                DeviceSetActivity.this.showToast(errorMsg);
            }
        });
    }

    /**
     * Each caller sets exactly one of the three arguments and passes empty strings for the others:
     * name from the rename dialog, volume from the seek bar, rebootTime from the picker.
     */
    public final void updateDeviceInfo(String name, String volume, String rebootTime) {
        LoadingDialog.showLoading(this);
        DeviceApi.setDeviceConfig(this.deviceId, name, volume, rebootTime, new INetworkHelper<String>() {
            @Override
            public void success(String s) {
                // The device_update event is posted before reloading, so subscribers on the
                // default EventBus learn of the change; loadDeviceDetails then shows its own
                // loading dialog again.
                EventBus.getDefault().post(new TaggedValue("device_update"));
                LoadingDialog.dismissLoading();
                DeviceSetActivity.this.loadDeviceDetails();
            }

            @Override
            public void error(int code, String errorMsg) {
                LoadingDialog.dismissLoading();
                DeviceSetActivity.this.showToast(errorMsg);
            }
        });
    }

    /**
     * Reboots using deviceId only and reports success as a toast without reloading the details.
     */
    public final void rebootDevice() {
        LoadingDialog.showLoading(this);
        DeviceApi.rebootDevice(this.deviceId, new INetworkHelper<String>() {
            @Override
            public void success(String s) {
                LoadingDialog.dismissLoading();
                DeviceSetActivity.this.showToast("重启成功");
            }

            @Override
            public void error(int code, String errorMsg) {
                LoadingDialog.dismissLoading();
                DeviceSetActivity.this.showToast(errorMsg);
            }
        });
    }
}
