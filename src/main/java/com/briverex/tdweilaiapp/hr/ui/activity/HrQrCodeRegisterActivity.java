/*
 * Shows a person-registration screen for one record passed in the launching intent: it displays
 * that person's photo, name, ID and phone, and collects a temperature, an entry or exit direction
 * and a note of at most 100 characters. initView reads the model first, and showUserInfo and
 * submitTemperature both depend on it. The submit click checks the temperature, sends the record
 * through HrApi.submitTemperatureRecord behind a loading dialog, and on success closes the screen
 * and posts a "device_hr_hs_success" TaggedValue on the default EventBus.
 */
package com.briverex.tdweilaiapp.hr.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.http.model.HrQrCodeRegisterModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.R2;
import com.briverex.tdweilaiapp.hr.weight.TempuratureView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.ui.AvatarLoader;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.hr.network.HrApi;
import app.common.StringConcat;
import app.common.model.DateUtils2;
import app.model.TaggedValue;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe ----------------------------------填写体温界面
 */

@Route(path = "/hr/qr/code/register/activity")
public class HrQrCodeRegisterActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.head)
    public AppCompatImageView head;
    @BindView(R2.id.nickName)
    public AppCompatTextView nickName;
    @BindView(R2.id.cause)
    public AppCompatTextView cause;
    @BindView(R2.id.idCard)
    public AppCompatTextView idCard;
    @BindView(R2.id.phone)
    public AppCompatTextView phone;
    @BindView(R2.id.hsDate)
    public AppCompatTextView hsDate;
    @BindView(R2.id.temperature)
    public TempuratureView temperature;
    @BindView(R2.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R2.id.desc)
    public AppCompatEditText desc;

    /**
     * Shared key: start writes the model under it and initView reads it back, so both sides must
     * use this same name.
     */
    public static String modelKey = "model";
    public HrQrCodeRegisterModel model;
    /**
     * Holds the direction value sent with the record. It starts as "进" and is changed only by the
     * radio listener, so a user who never touches the group submits "进".
     */
    public String direction = "进";

    /**
     * The preferred way to open this screen, because initView expects a Parcelable model under
     * modelKey and every later step reads from it.
     */
    public static void start(Context context, HrQrCodeRegisterModel model) {
        Intent intent = new Intent(context, HrQrCodeRegisterActivity.class);
        intent.putExtra(modelKey, model);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_hr_qr_code_register;
    }

    @Override
    public void initView() {
        // When the extra is missing this is null, and showUserInfo would fail on the first getter,
        // so callers must supply the model.
        model = getIntent().getParcelableExtra(modelKey);

        initTitleBar();
        // Today's date in yyyy-MM-dd form goes into the label above the temperature field.
        String date = DateUtils2.INTERFACE.getFormatTime("yyyy-MM-dd");
        hsDate.setText(StringConcat.concat("*今日体温（", date, "）"));
        initListeners();
        showUserInfo();
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("人员登记");
        titleBar.setClick(view -> finish());
    }

    public final void showUserInfo() {
        String head = model.getPhoto();
        AvatarLoader.loadAvatar(this.head, head);
        nickName.setText(model.getName());
        idCard.setText(StringConcat.concat("身份信息：", model.getIdcard()));
        phone.setText(StringConcat.concat("联系方式：", model.getPhone()));

    }

    public final void initListeners() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // radioButton1 maps to "进" and radioButton2 maps to "出". A checked id matching neither
            // leaves the last value in place.
            if (checkedId == R.id.radioButton1) {
                direction = "进";
            } else if (checkedId == R.id.radioButton2) {
                direction = "出";
            }
        });

        desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change that pushes the length past 100 is cut back to the first 100
                // characters, so pasting 120 characters keeps characters 0–99. The setText call
                // fires this watcher again, but the length is then 100, so the branch does not
                // repeat.
                if (s.length() > 100) {
                    showToast("补充说明不能输入超过100个字符");
                    desc.setText(s.subSequence(0, 100));
                    // Puts the cursor at the end, since setText would otherwise move it.
                    desc.setSelection(desc.getText().toString().length());
                }
            }
        });
    }

    @OnClick({R2.id.submit})
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            submitTemperature();
        }
    }

    public final void submitTemperature() {
        // An empty value is rejected before parsing, so parseDouble never sees an empty string.
        if (TextUtils.isEmpty(temperature.getTempurature())) {
            showToast("体温异常");
            return;
        }

        double tempu = Double.parseDouble(temperature.getTempurature());
        // Both limits are inclusive. 35 and 45 pass, while 34.9 and 45.1 are rejected with the
        // range message.
        if (tempu < 35 || tempu > 45) {
            showToast("输入范围限制在35-45之间");
            return;
        }

        LoadingDialog.showLoading(this);
        // Sends the temperature string as entered, not the parsed double, together with the note
        // text and the current direction.
        HrApi.submitTemperatureRecord(model.getId(), temperature.getTempurature(), desc.getText().toString(), direction, "", new INetworkHelper<String>() {
            @Override
            public void success(String itemData) {
                LoadingDialog.dismissLoading();
                finish();
                showToast("上报成功");
                // Lets other screens that subscribe to this tag know a record was saved.
                EventBus.getDefault().post(new TaggedValue("device_hr_hs_success"));
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                // The dialog is dismissed on the error path too, so a failed request does not
                // leave it open. The server message is shown as is.
                LoadingDialog.dismissLoading();
                showToast(errorMsg);
            }
        });
    }
}
