/*
 * Lists attendance for a chosen date and class-name filter, and opens a detail page when a row is
 * tapped. initData puts today's date in the date field and wires up the adapter. onLazyLoad and
 * the search button both call fetchAttendance, which reads the date and name fields at call time.
 * Tapping the date opens a year-month-day picker that writes its choice back to the date field.
 * Picking a date does not refetch, so new results appear only after search.
 */
package com.briverex.tdweilaiapp.device.ui.fragment.st;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.st.ms.DeviceStMsModel;
import com.briverex.tdweilaiapp.device.ui.activity.st.DeviceStMaTeacherDetailActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.common.model.DateUtils2;
import app.device.api.DeviceStApi;
import app.device.st.adapter.DeviceStTeacherAdapter;
import app.ui.dialog.LoadingDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.List;

public class DeviceStMyAttendanceTeacherFragment extends DeviceStFragment {

    @BindView(R2.id.className)
    public AppCompatEditText className;
    @BindView(R2.id.classDate)
    public TD_TextView classDate;
    @BindView(R2.id.attendanceRv)
    public RecyclerView attendanceRv;

    public DeviceStTeacherAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        classDate.setTextView(DateUtils2.INTERFACE.formatNow("yyyy-MM-dd"));

        adapter = new DeviceStTeacherAdapter();
        attendanceRv.setLayoutManager(new LinearLayoutManager(activity2));
        attendanceRv.setAdapter(adapter);

        // Each row's model is handed straight to the detail activity, which is started from the
        // host activity.
        adapter.setOnItemClickListener(model -> DeviceStMaTeacherDetailActivity.start(activity2, model));
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        fetchAttendance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_device_st_my_attendance_teacher;
    }

    @OnClick({R2.id.classDate, R2.id.search})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.classDate) {
            showDatePicker();
        } else if (id == R.id.search) {
            fetchAttendance();
        }
    }

    public final void fetchAttendance() {
        LoadingDialog.showLoading(activity2);
        // The date field already holds yyyy-MM-dd, so it is sent unchanged, unlike the student
        // page, which converts slashes to dashes.
        DeviceStApi.getMsList(classDate.getTextView(), className.getText().toString(), new INetworkHelper<List<DeviceStMsModel>>() {

            @Override
            public void success(List<DeviceStMsModel> data) {
                LoadingDialog.dismissLoading();

                adapter.setRecords(data);
            }

            @Override
            public void error(int code, String msg) {
                // Errors only close the dialog; the list keeps whatever it showed before.
                LoadingDialog.dismissLoading();
            }
        });
    }

    public final void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Selectable dates run from 2016-01-01 to 2100-12-31
        startDate.set(2016, 0, 1);
        // Calendar months are zero-based, so 0 and 11 select the first and last months of the
        // year.
        endDate.set(2100, 11, 31);
        TimePickerBuilder pvTime = new TimePickerBuilder(activity2, (date, v) -> classDate.setTextView(DateUtils2.INTERFACE.format(date, "yyyy-MM-dd")));
        // The flags follow the picker's year, month, day, hour, minute, second order, so only the
        // three date wheels are shown.
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确认");
        pvTime.setContentTextSize(18);
        pvTime.setTitleSize(20);
        // Tapping outside does not dismiss the picker, and cyclic wheels wrap from the last value
        // back to the first.
        pvTime.setOutSideCancelable(false);
        pvTime.isCyclic(true);
        pvTime.setSubmitColor(0xFF333333);
        pvTime.setCancelColor(0xFF333333);
        pvTime.setTitleBgColor(0xFFFFFFFF);
        pvTime.setBgColor(0xFFFFFFFF);
        // The picker opens on today and is limited to the range set above; the empty labels leave
        // the wheels without unit text.
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, endDate);
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.isCenterLabel(false);
        pvTime.isDialog(false);

        pvTime.build().show();
    }
}
