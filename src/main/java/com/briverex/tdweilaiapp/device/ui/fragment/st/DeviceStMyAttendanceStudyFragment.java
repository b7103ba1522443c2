/*
 * Shows one day's attendance list, with arrows that step the date back or forward. initData writes
 * today's date into the header text and wires up the adapter. onLazyLoad and each arrow click call
 * fetchAttendance, which takes the date only from that header text. Results replace the adapter's
 * records, and both network outcomes close the loading dialog.
 */
package com.briverex.tdweilaiapp.device.ui.fragment.st;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.st.ms.DeviceStMsModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.common.model.DateUtils2;
import app.device.api.DeviceStApi;
import app.device.st.adapter.DeviceStAttendanceAdapter;
import app.ui.dialog.LoadingDialog;

import java.util.List;

public class DeviceStMyAttendanceStudyFragment extends DeviceStFragment {

    @BindView(R2.id.deviceRealTimeMointDate)
    public AppCompatTextView deviceRealTimeMointDate;
    @BindView(R2.id.attendanceRv)
    public RecyclerView attendanceRv;

    public DeviceStAttendanceAdapter adapter;
    /**
     * Last date an arrow click produced, in yyyy/MM/dd form; nothing else in this class reads it.
     */
    public String currentDate;

    @Override
    public void initData() {
        super.initData();
        deviceRealTimeMointDate.setText(DateUtils2.INTERFACE.formatNow("yyyy/MM/dd"));

        adapter = new DeviceStAttendanceAdapter();
        attendanceRv.setLayoutManager(new LinearLayoutManager(activity2));
        attendanceRv.setAdapter(adapter);

    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        fetchAttendance();
    }

    public final void fetchAttendance() {
        LoadingDialog.showLoading(activity2);

        // The header holds yyyy/MM/dd, so swapping every slash for a dash yields yyyy-MM-dd for
        // the request; the second argument is empty, where the teacher page sends its class-name
        // text.
        DeviceStApi.getMsList(deviceRealTimeMointDate.getText().toString().replace("/", "-"), "", new INetworkHelper<List<DeviceStMsModel>>() {

            @Override
            public void success(List<DeviceStMsModel> data) {
                LoadingDialog.dismissLoading();

                adapter.setRecords(data);
            }

            @Override
            public void error(int code, String msg) {
                // On failure only the dialog closes; the adapter is not touched, so the previous
                // records stay in the list.
                LoadingDialog.dismissLoading();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_device_st_my_attendance_study;
    }

    @OnClick({R2.id.leftDate, R2.id.rightDate})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftDate) {
            // The helper gets the same pattern the header was written with, so it can parse the
            // text. The header is set before fetching because fetchAttendance reads the date from
            // it.
            currentDate = DateUtils2.INTERFACE.previousDate(deviceRealTimeMointDate.getText().toString(), "yyyy/MM/dd");
            deviceRealTimeMointDate.setText(currentDate);
            fetchAttendance();
        } else if (id == R.id.rightDate) {
            currentDate = DateUtils2.INTERFACE.nextDate(deviceRealTimeMointDate.getText().toString(), "yyyy/MM/dd");
            deviceRealTimeMointDate.setText(currentDate);
            fetchAttendance();
        }
    }
}
