/*
 * Tests the signed-in user's attendance. A date filter changes the counted period, one count opens
 * its records, the month calendar is paged back to the same month, and an organisation without
 * attendance opens the no-data screen. The filter dates are set through pick, which waits for each
 * new date dialog before turning its wheels.
 */
package com.briverex.tdweilaiapp.device.ui.activity.ta;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.device.DeviceTest;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;

import app.ui.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DeviceTaActivityTest extends DeviceTest {

    /**
     * Keeps the latest AlertDialog from before the click and waits until a different one is
     * latest. This makes pickWheels act on the dialog this field opened, not on one left from an
     * earlier pick.
     */
    static void pick(DeviceTaFilterActivity filter, TD_TextView field, int year, int month, int day) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(field);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        pickWheels(year, month, day);
    }

    @Test
    public void myCountsForAPeriodTheRecordsOfACountAndTheMonthCalendar() {
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        header(tab).findViewById(R.id.timeAttendance).performClick();
        DeviceTaActivity counts = open(DeviceTaActivity.class, nextStarted(DeviceTaActivity.class));
        // Waits until the first count has loaded before checking the period.
        waitUntil(() -> counts.taNormar.getTextView().length() > 0);
        assertEquals("阳光小区", counts.orgName.getText().toString());

        // the filter sets December 2020
        counts.titleBar.getRightView().performClick();
        DeviceTaFilterActivity filter = open(DeviceTaFilterActivity.class, nextStarted(DeviceTaFilterActivity.class));
        pick(filter, filter.startTime, 2020, 12, 1);
        pick(filter, filter.endTime, 2020, 12, 31);
        assertEquals("2020-12-01", filter.startTime.getTextView());
        assertEquals("2020-12-31", filter.endTime.getTextView());
        filter.titleBar.getRightView().performClick();
        // The counts reload for the filtered period: 2 normal days, 1 abnormal and 1 absent. The
        // period is shown as the two dates joined by ～.
        waitUntil(() -> "2天".equals(counts.taNormar.getTextView()));
        assertEquals("2020-12-01～2020-12-31", counts.taDate.getText().toString());
        assertEquals("1天", counts.taAbnormal.getTextView());
        assertEquals("1天", counts.taAbsenteeism.getTextView());

        click(counts.taNormar);
        DeviceTaDetailActivity normal = open(DeviceTaDetailActivity.class, nextStarted(DeviceTaDetailActivity.class));
        // The records behind the normal count are the two rows matching 2天.
        waitUntil(() -> normal.deviceTaDetailRv.getAdapter().getItemCount() == 2);

        // the calendar, back to December 2020
        click(counts.findViewById(R.id.taCalendar));
        DeviceTaCalendarActivity calendar = open(DeviceTaCalendarActivity.class, nextStarted(DeviceTaCalendarActivity.class));
        // Each click moves back one month from the current one, and the loop waits for the loading
        // dialog to close before clicking again. The number of clicks depends on today's date:
        // from March 2021 it takes three.
        while (!"2020年12月".equals(calendar.currentDate.getText().toString())) {
            click(calendar.findViewById(R.id.previewDate));
            waitUntil(() -> LoadingDialog.instance == null);
        }
        // The calendar counts December 2020 in 次: 4 in total, 2 normal and 1 absent.
        waitUntil(() -> "4次".equals(calendar.attendance.getText().toString()));
        assertEquals("2次", calendar.normar.getText().toString());
        assertEquals("1次", calendar.absenteeism.getText().toString());
    }

    @Test
    public void anOrgWithoutAttendanceShowsTheNoDataScreen() {
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        header(tab).findViewById(R.id.headOrgName).performClick();
        waitUntil(() -> tab.selectOrgRv.findViewHolderForAdapterPosition(1) != null);
        tab.selectOrgRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The header is rebuilt after the switch, so the test waits for it to exist and show the
        // second organisation before using its button.
        waitUntil(() -> header(tab) != null && "未来学校".equals(((android.widget.TextView) header(tab).findViewById(R.id.headOrgName)).getText().toString()));
        header(tab).findViewById(R.id.timeAttendance).performClick();
        // For this organisation the attendance button opens DeviceTaNoDataActivity instead of the
        // counts screen.
        open(DeviceTaNoDataActivity.class, nextStarted(DeviceTaNoDataActivity.class));
    }
}
