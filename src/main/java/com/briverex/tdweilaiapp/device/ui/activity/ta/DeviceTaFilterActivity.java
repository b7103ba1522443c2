/*
 * Lets the user pick a start day and an end day and hands them to other screens through EventBus
 * rather than as an activity result. setView pre-fills both fields from an optional range string
 * in the intent. Tapping either field opens a year-month-day picker that writes the chosen day
 * back into that field. Saving in the title bar checks that both fields are filled, joins them,
 * posts the pair under the tag "device_ta_filter" and closes the screen.
 */
package com.briverex.tdweilaiapp.device.ui.activity.ta;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;
import app.common.StringConcat;
import app.common.model.DateUtils2;
import app.model.TaggedValue;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe TA日期筛选
 */


public class DeviceTaFilterActivity extends BaseActivity {
    /**
     * Intent key for the prefill string; start writes it and setView reads it.
     */
    public static String DATE_EXTRA = "date";
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.startTime)
    public TD_TextView startTime;
    @BindView(R2.id.endTime)
    public TD_TextView endTime;
    /**
     * Raw prefill string from the intent, kept after setView runs.
     */
    public String selectedDate;

    public static void start(Context mContext, String selectedDate) {
        Intent intent = new Intent(mContext, DeviceTaFilterActivity.class);
        intent.putExtra(DATE_EXTRA, selectedDate);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_ta_filter;
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("选择");
        titleBar.setRightText("保存", R.color.color_0077E6);
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

            @Override
            public void rightClick(View v) {
                // Both values are read from the text fields, so a day filled in by setView counts
                // the same as one chosen in the picker.
                String startDate = startTime.getTextView();
                String endDate = endTime.getTextView();
                if (TextUtils.isEmpty(startDate)) {
                    showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endDate)) {
                    showToast("请选择结束时间");
                    return;
                }
                // The posted value is start then end separated by a comma, so a start of "S" and
                // an end of "E" give "S,E"; receivers must split on that comma.
                String date = StringConcat.concat(startDate, ",", endDate);
                EventBus.getDefault().post(new TaggedValue("device_ta_filter", date));
                finish();
            }
        });
    }

    @Override
    public void initView() {
        initTitleBar();
        setView();
    }

    public final void setView() {
        selectedDate = getIntent().getStringExtra(DATE_EXTRA);
        // The prefill is applied only when the string is non-empty and contains the full-width
        // tilde used in DeviceTaDetailActivity's date label; otherwise both fields keep their
        // layout text.
        if (!TextUtils.isEmpty(selectedDate) && selectedDate.contains("～")) {
            // The part before the first tilde fills the start field and the part after it fills
            // the end field.
            String[] date = selectedDate.split("～");
            startTime.setTextView(date[0]);
            endTime.setTextView(date[1]);
        }
    }


    @OnClick({R2.id.startTime, R2.id.endTime})
    public void onClick(final View view) {
        if (view.getId() == R.id.startTime) {
            showDatePicker(startTime);
        } else if (view.getId() == R.id.endTime) {
            showDatePicker(endTime);
        }
    }

    public void showDatePicker(final TD_TextView textView) {
        // The picker opens on today, and the field's current text does not set its starting
        // position.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero, so month 0 is January and month 11 is December, giving
        // a range from the first day of the first year to the last day of the last year.
        startDate.set(2016, 0, 1);
        endDate.set(2100, 11, 31);
        // The listener captures the field that was tapped, so one method serves both the start and
        // the end field.
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textView.setTextView(DateUtils2.INTERFACE.format(date, "yyyy-MM-dd"));
            }
        });

        // The picker is drawn inside the layout's viewGroup container instead of the window root.
        pvTime.setDecorView(findViewById(R.id.viewGroup));
        pvTime.setType(new boolean[]{true, true, true, false, false, false});//分别对应年月日时分秒
        // Tapping outside does not dismiss the picker and its wheels wrap around at their ends;
        // hour, minute and second labels are supplied, but setType keeps those wheels hidden.
        pvTime
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF333333)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false);
        pvTime.build().show();
    }
}
