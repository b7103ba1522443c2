/*
 * Shows a one-week schedule: a seven-column row of day cells above a list of course cards, with a
 * label giving the week's first and last dates. initData builds the week list, fills the day
 * adapter with today marked, and wires day taps and card taps. onLazyLoad then fetches courses for
 * the picked day, or for today before any pick. A tapped day is stored in selectedDate with dashes
 * and passed to loadSchedule, whose success callback hands the list to courseAdapter. The arrow
 * buttons rebuild the week from the day just outside the current one.
 */
package com.briverex.tdweilaiapp.device.ui.fragment.st;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.st.ms.DeviceStMsModel;
import com.briverex.tdweilaiapp.device.ui.activity.st.DeviceStMsDetailActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.ui.dialog.LoadingDialog;
import app.device.api.DeviceStApi;
import device.adapter.schedule.ScheduleCourseAdapter;
import device.adapter.schedule.ScheduleWeekAdapter;
import app.common.StringConcat;
import app.common.model.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class DeviceStMyScheduleFragment extends DeviceStFragment {

    @BindView(R2.id.deviceRealTimeMointDate)
    AppCompatTextView deviceRealTimeMointDate; // 本周日期范围

    @BindView(R2.id.weekRv)
    RecyclerView weekRv;
    /**
     * Created only in initData, so onClick and the week listener rely on initData having run
     * first.
     */
    private ScheduleWeekAdapter weekAdapter;

    @BindView(R2.id.courseRv)
    RecyclerView courseRv;
    // 在视图建好前就可能收到课表（任课老师一进页面就加载）
    private ScheduleCourseAdapter courseAdapter = new ScheduleCourseAdapter();

    /**
     * 选择日期
     */
    private String selectedDate;

    /**
     * 周列表日期
     */
    private List<String> dates;
    /**
     * 周列表名称
     */
    private List<String> weekNames = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // Dates come back as yyyy/MM/dd strings. The label reads the first and last entries, so
        // the list must not be empty.
        dates = DateUtils2.INTERFACE.getWeekDates("", "yyyy/MM/dd");
        deviceRealTimeMointDate.setText(StringConcat.concat(dates.get(0), "—", dates.get(dates.size() - 1)));

        initWeekNames();

        weekAdapter = new ScheduleWeekAdapter();
        // Seven columns, so the seven day cells fill exactly one row.
        weekRv.setLayoutManager(new GridLayoutManager(activity2, 7));
        weekRv.setAdapter(weekAdapter);
        // Today is formatted the same way as the week entries, so the adapter can match it against
        // them.
        weekAdapter.setData(dates, weekNames, DateUtils2.INTERFACE.formatToday("yyyy/MM/dd"));

        weekAdapter.setOnWeekClickListener(date -> {
            weekAdapter.setSelectedDate(date);
            // The adapter keeps the slash form, while the request gets the dash form, so
            // yyyy/MM/dd becomes yyyy-MM-dd.
            selectedDate = date.replace("/", "-");
            loadSchedule(selectedDate);
        });

        courseRv.setLayoutManager(new LinearLayoutManager(activity2));
        courseRv.setAdapter(courseAdapter);

        // 卡片点击,详情页
        courseAdapter.setOnCourseClickListener(item -> DeviceStMsDetailActivity.start(activity2, item));
    }

    /**
     * Both callbacks dismiss the loading dialog, so neither outcome leaves it showing. On error,
     * courseAdapter keeps whatever it showed before.
     */
    private void loadSchedule(String date) {
        LoadingDialog.showLoading(activity2);
        DeviceStApi.getMsList(date, "", new INetworkHelper<List<DeviceStMsModel>>() {
            @Override
            public void success(List<DeviceStMsModel> datum) {
                LoadingDialog.dismissLoading();
                courseAdapter.setCourses(datum);
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
            }
        });
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // A later lazy load reuses the last tapped day instead of jumping back to today.
        loadSchedule(TextUtils.isEmpty(selectedDate) ? DateUtils2.INTERFACE.getToday() : selectedDate);
    }

    /**
     * Labels run Monday to Sunday, one for each grid column. Clearing first keeps a repeated call
     * from adding a second set.
     */
    private void initWeekNames() {
        weekNames.clear();
        weekNames.add("一");
        weekNames.add("二");
        weekNames.add("三");
        weekNames.add("四");
        weekNames.add("五");
        weekNames.add("六");
        weekNames.add("日");
    }

    @OnClick({R2.id.leftDate, R2.id.rightDate})
    public void onClick(View view) {
        if (view.getId() == R.id.leftDate) {
            // The day before the current first date seeds the new week list.
            dates = DateUtils2.INTERFACE.getWeekDates(DateUtils2.INTERFACE.getPreviousDay(dates.get(0), "yyyy/MM/dd"), "yyyy/MM/dd");
            deviceRealTimeMointDate.setText(StringConcat.concat(dates.get(0), "-", dates.get(dates.size() - 1)));
            // Only the day cells change here; the course list still shows the last loaded day
            // until a day is tapped.
            weekAdapter.setWeeks(dates);
        } else if (view.getId() == R.id.rightDate) {
            // The day after the current last date seeds the new week list.
            dates = DateUtils2.INTERFACE.getWeekDates(DateUtils2.INTERFACE.getNextDay(dates.get(dates.size() - 1), "yyyy/MM/dd"), "yyyy/MM/dd");
            deviceRealTimeMointDate.setText(StringConcat.concat(dates.get(0), "-", dates.get(dates.size() - 1)));
            weekAdapter.setWeeks(dates);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_device_st_my_schedule;
    }
}
