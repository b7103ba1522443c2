/*
 * Shows one month of score detail entries in a list, with the month's gained and used score totals
 * above it. On start it requests the current month with no label. Tapping the date label opens a
 * year-month picker, and each pick requests that month with a label. Both paths go through the
 * three-argument loadData. On success it fills the adapter and the two totals, and sets the label
 * only if one was passed. On failure it only shows a toast and leaves every view as it was.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.tp;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.integral.MineIntegralListModel;

import app.mine.adapter.IntegralDetailAdapter;
import app.mine.api.IntegralRequests;
import app.view.listener.icons.IconResources;
import app.common.StringConcat;
import app.common.model.DateUtils2;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class MineTpIntegralDetailActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.dateSelect)
    public AppCompatTextView dateSelect;
    @BindView(R2.id.obtainIntegral)
    public AppCompatTextView obtainIntegral;
    @BindView(R2.id.useIntegral)
    public AppCompatTextView useIntegral;
    @BindView(R2.id.tpIntegralDetailRv)
    public RecyclerView tpIntegralDetailRv;
    /**
     * Created once in initView and kept for the activity's life; every successful load hands its
     * list to this same adapter through setData.
     */
    public IntegralDetailAdapter adapter;

    /**
     * Launches the screen with a bare intent and no extras, so every opening starts on the current
     * month.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MineTpIntegralDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_tp_integral_detail;
    }

    @Override
    public void initView() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("积分明细");
        titleBar.setClick(v -> finish());

        tpIntegralDetailRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralDetailAdapter();
        tpIntegralDetailRv.setAdapter(adapter);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.MONTH is zero-based, so one is added: in March it reads 2 and "3" is sent, with
        // no zero padding. The label is null here, so dateSelect keeps whatever text the layout
        // gave it.
        loadData(calendar.get(Calendar.YEAR) + "", String.format("%s", calendar.get(Calendar.MONTH) + 1));
    }

    @OnClick({R2.id.dateSelect})
    public void onClick(View view) {
        // The picker opens on the current moment. The range runs from 1 January 2016 to 31
        // December 2100, because month indexes 0 and 11 mean January and December.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2016, 0, 1);
        endDate.set(2100, 11, 31);

        //年月选择器
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;

                String select;
                // A pick equal to the current year and month, as DateUtils2 reports them, is
                // labelled "本月". Any other pick is labelled year-month without padding, so July
                // 2023 becomes "2023-7".
                if (year == Integer.parseInt(DateUtils2.INTERFACE.getCurrentYear())
                        && month == Integer.parseInt(DateUtils2.INTERFACE.getCurrentMonth())) {
                    select = "本月";
                } else {
                    select = StringConcat.concat(year, "-", month);
                }
                // The label is set only when the picked month loads, so a failed load leaves the
                // old label over the old data.
                loadData(StringConcat.concat(year), StringConcat.concat(month), select);
            }
        });
        // The six flags are year, month, day, hour, minute and second, so only the year and month
        // wheels are shown.
        pickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
        pickerBuilder.setCancelText("取消");//取消按钮文字
        pickerBuilder.setSubmitText("确认");//确认按钮文字
        pickerBuilder.setContentTextSize(18);
        pickerBuilder.setTitleSize(20);
        // Tapping outside the picker does not dismiss it; only the cancel or confirm button closes
        // it.
        pickerBuilder.setOutSideCancelable(false);
        // The wheels wrap around, so scrolling past December lands on January.
        pickerBuilder.isCyclic(true);
        pickerBuilder.setTitleColor(0xff333333);
        pickerBuilder.setSubmitColor(0xff333333);
        pickerBuilder.setTitleBgColor(0xffffffff);
        pickerBuilder.setBgColor(0xffffffff);
        pickerBuilder.setDate(selectedDate);
        pickerBuilder.setRangDate(startDate, endDate);//起始终止年月日设定
        // All six column labels are left blank, so the wheels show bare numbers.
        pickerBuilder.setLabel("", "", "", "", "", "");
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.isDialog(false);
        pickerBuilder.build().show();
    }

    /**
     * Public entry used for the first load; it passes a null label so the date text is left
     * untouched.
     */
    public final void loadData(String year, String month) {
        loadData(year, month, null);
    }

    /**
     * The label is final so the anonymous callback can capture it. A null label means keep the
     * current date text.
     */
    private void loadData(String year, String month, final String label) {
        IntegralRequests.getIntegralList(year, month, new INetworkHelper<MineIntegralListModel>() {
            @Override
            public void success(MineIntegralListModel t) {
                if (label != null) {
                    dateSelect.setText(label);
                }
                adapter.setData(t.getTdCircleScoreDetails());

                // Each total is shown behind a fixed prefix, for example "获得积分 " followed by the
                // gained score.
                obtainIntegral.setText(StringConcat.concat("获得积分 ",t.getGetScore()));
                useIntegral.setText(StringConcat.concat("使用积分 ",t.getPutScore()));
            }

            @Override
            public void error(int code, String msg) {
                // On failure only the message is shown; the list, totals and label keep their
                // previous values.
                showToast(msg);
            }
        });
    }
}
