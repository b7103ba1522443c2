/*
 * Collects a daily health self-check: a temperature, a 无/有 answer and an optional note of at most
 * 100 characters, all submitted through HrApi. initView fills the title and a heading with today's
 * date, then attaches the radio and text listeners that keep healthAnswer and the note in step
 * with the form. On success the screen closes and posts device_hr_hs_success, which makes
 * HrControlActivity reload its counts.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.R2;
import com.briverex.tdweilaiapp.hr.weight.TempuratureView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.hr.network.HrApi;
import app.common.StringConcat;
import app.common.model.DateUtils2;
import app.model.TaggedValue;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/hr/health/self/activity")
public class HrHealthSelfActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.hsDate)
    public AppCompatTextView hsDate;
    @BindView(R2.id.temperature)
    public TempuratureView temperature;
    @BindView(R2.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R2.id.desc)
    public AppCompatEditText desc;
    /**
     * Stays 无 until the radio listener sees radioButton2 checked, and is sent unchanged on submit.
     */
    public String healthAnswer = "无";

    @Override
    public int getLayoutId() {
        return R.layout.ac_hr_health_self;
    }

    @Override
    public void initView() {
        initTitleBar();
        // The date is formatted as yyyy-MM-dd and placed inside the full-width brackets of the
        // heading.
        hsDate.setText(StringConcat.concat("*今日体温（", DateUtils2.INTERFACE.formatNow("yyyy-MM-dd"), "）"));
        initListeners();
    }

    @OnClick({R2.id.submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.submit) {
            submitReport();
        }
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("健康自查");
        titleBar.setClick(view -> finish());
    }

    public final void initListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than these two buttons leaves healthAnswer unchanged.
                if (checkedId == R.id.radioButton1) {
                    healthAnswer = "无";
                } else if (checkedId == R.id.radioButton2) {
                    healthAnswer = "有";
                }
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
                // Text longer than 100 characters is cut to its first 100, and the cursor moves to
                // the end. For example, pasting 120 characters leaves 100. The setText call runs
                // this watcher again, but the length is then 100, so the trimming stops.
                if (s.length() > 100) {
                    showToast("补充说明不能输入超过100个字符");
                    desc.setText(s.subSequence(0, 100));
                    desc.setSelection(desc.getText().toString().length());
                }
            }
        });
    }

    public final void submitReport() {
        // An empty reading stops here, which also keeps Double.parseDouble below from receiving an
        // empty string.
        if (TextUtils.isEmpty(temperature.getTempurature())) {
            showToast("体温异常");
            return;
        }

        double tempurature = Double.parseDouble(temperature.getTempurature());
        // Both bounds are inclusive: 35 and 45 pass, while 34.9 and 45.1 are rejected.
        if (tempurature < 35 || tempurature > 45) {
            showToast("输入范围限制在35-45之间");
            return;
        }

        LoadingDialog.showLoading(this);
        // The reading is sent as the view returned it, not as the parsed double.
        HrApi.submitTemperatureRecord("", temperature.getTempurature(), desc.getText().toString(), "", healthAnswer, new INetworkHelper<String>() {

            @Override
            public void success(String response) {
                LoadingDialog.dismissLoading();
                // The activity finishes before the toast and the event are posted; the event lets
                // HrControlActivity refresh its dashboard.
                finish();
                showToast("上报成功");
                EventBus.getDefault().post(new TaggedValue("device_hr_hs_success"));
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    public static void launch(Context context) {
        // Used by HrControlActivity both for the self-check tile and for a scan of the user's own
        // code.
        context.startActivity(new Intent(context, HrHealthSelfActivity.class));
    }
}
