package com.briverex.tdweilaiapp.device.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briverex.tdweilaiapp.base.widget.DevicePwdView;
import com.briverex.tdweilaiapp.device.DeviceTest;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;
import com.hyphenate.chat.EMConferenceStream;

import java.io.File;

import app.common.StorageManager;
import app.ui.Utils2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DeviceRealTimeMonitActivityTest extends DeviceTest {

    /** the monitor of 东门 as a tap on it in the home grid opens it */
    static DeviceRealTimeMonitActivity monitor() {
        DeviceMainFragment tab = deviceTab();
        RecyclerView page = ((ViewPager) header(tab).findViewById(R.id.deviceVp)).findViewById(R.id.mineDeviceRv);
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        return open(DeviceRealTimeMonitActivity.class, nextStarted());
    }

    @Test
    public void monitorShowsTheDoorStreamTheDayLogAndThePassword() {
        signIn("13800000001", "123456");
        DeviceRealTimeMonitActivity screen = monitor();
        assertEquals("东门", screen.centerView.getText().toString());
        // the door answers ACTIONMONITOR with its conference; its stream is shown
        waitUntil(() -> screen.deviceVideo.getTag() instanceof EMConferenceStream);

        // the detection log of a day picked in the date picker, then of the day before
        screen.findViewById(R.id.deviceRealTimeMointDate).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(2020);
        ((NumberPicker) wheels.getChildAt(1)).setValue(12);
        ((NumberPicker) wheels.getChildAt(2)).setValue(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> screen.deviceRealTimeMointRv.getAdapter().getItemCount() == 2);
        assertEquals("2020-12-30", screen.deviceRealTimeMointDate.getText().toString());
        screen.findViewById(R.id.leftDate).performClick();
        waitUntil(() -> screen.deviceRealTimeMointRv.getAdapter().getItemCount() == 1
                && "2020-12-29".equals(screen.deviceRealTimeMointDate.getText().toString()));

        screen.findViewById(R.id.lockImg).performClick();
        DevicePwdView password = dialogView().findViewById(R.id.devicePwdView);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < password.getChildCount(); i++) shown.append(((TextView) password.getChildAt(i)).getText());
        assertEquals(Utils2.encodeText("DEV0201"), shown.toString());
    }

    @Test
    public void screenshotIsSavedToTheImageFolder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn("13800000001", "123456");
        DeviceRealTimeMonitActivity screen = monitor();
        File shot = new File(StorageManager.INTERFACE.imageDir, "ceshi.png.png");
        shot.delete();
        screen.findViewById(R.id.shotImg).performClick();
        waitUntil(() -> "截图成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shot.length() > 0);
    }
}
