/*
 * Covers the device details and settings screens against StubServer's records for org 101. The
 * details screen shows the device password and opens settings, or refuses with a toast for an
 * offline device. The settings screen renames a device, sets its volume, sets a reboot time within
 * a fixed window, reboots it, and deletes it behind an SMS code. Each change is checked both on
 * screen and in the record that device(id) reads back. Like its neighbours, the class collects
 * TaggedValue events from EventBus to confirm what the screens post.
 */
package com.briverex.tdweilaiapp.device.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;
import com.briverex.tdweilaiapp.device.DeviceTest;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.TaggedValue;
import app.ui.Utils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class DeviceSetActivityTest extends DeviceTest {
    public final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(TaggedValue event) {
        events.add(event.getStringValue());
    }

    /** the device screen a tap in the home grid opens: the device's details from its set button */
    static DeviceDetailsActivity details(DeviceMainFragment tab, int position) {
        RecyclerView page = ((ViewPager) header(tab).findViewById(R.id.deviceVp)).findViewById(R.id.mineDeviceRv);
        // The tap goes to the cell's set button, not the cell itself. A tap on the cell opens the
        // monitor instead.
        page.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.deviceSetSubmit).performClick();
        return open(DeviceDetailsActivity.class, nextStarted(DeviceDetailsActivity.class));
    }

    static DeviceSetActivity settings(String deviceId) {
        Intent intent = new Intent().putExtra("orgId", "101").putExtra("id", deviceId);
        // Settings are opened directly with the extras the details screen passes. The wait on the
        // name covers the fields that fill in only after the device is loaded.
        DeviceSetActivity screen = open(DeviceSetActivity.class, intent);
        waitUntil(() -> screen.deviceName.getTextView().length() > 0);
        return screen;
    }

    static JsonObject device(String id) {
        // Each call reads the record as it stands now, so calling it after a change shows what the
        // screen saved.
        return StubServer.db.byId("device", id);
    }

    @Test
    public void detailsShowTheCodeAndOpenSettingsForAnOnlineAdmin() {
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        DeviceDetailsActivity east = details(tab, 0);
        assertEquals("东门", east.titleBar.getCenterView().getText().toString());
        assertEquals(Utils2.encodeText("DEV0201"), east.tv_device_pwd.getText().toString());
        assertEquals("设置", east.titleBar.getRightView().getText().toString());
        east.titleBar.getRightView().performClick();
        Intent set = nextStarted(DeviceSetActivity.class);
        assertEquals(DeviceSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("101", set.getStringExtra("orgId"));
        assertEquals("201", set.getStringExtra("id"));

        // The device at position 2 is expected to be offline. Its settings button shows the
        // offline toast and starts nothing.
        DeviceDetailsActivity south = details(tab, 2);
        south.titleBar.getRightView().performClick();
        assertEquals("设备离线，无法设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRenameVolumeRebootTimeAndReboot() {
        signIn("13800000001", "123456");
        EventBus.getDefault().register(this);
        DeviceSetActivity west = settings("202");
        assertEquals("西门", west.deviceName.getTextView());
        assertEquals("04:00", west.timeReset.getTextView());
        assertEquals(40, west.volumeSeekBar.getProgress());

        west.deviceName.performClick();
        View dialog = dialogView();
        ((TextView) dialog.findViewById(R.id.editNickname)).setText("西门岗");
        dialog.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "西门岗".equals(west.deviceName.getTextView()));
        assertEquals("西门岗", device("202").get("deviceName").getAsString());
        assertTrue(events.contains("device_update"));

        west.volumeSeekBar.setProgress(75);
        // setProgress alone does not fire onStopTrackingTouch, so the listener is called directly,
        // as lifting a finger would call it. That call sends the volume, which the record stores
        // as the string "75".
        shadowOf(west.volumeSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(west.volumeSeekBar);
        waitUntil(() -> "75".equals(device("202").get("volume").getAsString()));

        // reboot time: only 0:40 to 8:00
        pickTime(west, 9, 0);
        // 9:00 lies outside the allowed 0:40 to 8:00 window, so only the toast appears and the
        // field keeps 04:00. 5:10 is then accepted: the screen shows it as 05:10 and the record
        // stores it with seconds as 05:10:00.
        waitUntil(() -> "只能选择0:40-8:00时间".equals(ShadowToast.getTextOfLatestToast()));
        pickTime(west, 5, 10);
        waitUntil(() -> "05:10".equals(west.timeReset.getTextView()));
        assertEquals("05:10:00", device("202").get("rebootTime").getAsString());

        west.findViewById(R.id.deviceReset).performClick();
        find(dialogView(), "确认").performClick();
        waitUntil(() -> "重启成功".equals(ShadowToast.getTextOfLatestToast()));
        EventBus.getDefault().unregister(this);
    }

    static void pickTime(DeviceSetActivity screen, int hour, int minute) {
        screen.timeReset.performClick();
        pickWheels(hour, minute);
    }

    @Test
    public void deleteTakesAnSmsCodeAndTheHomeLosesTheDevice() {
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        DeviceSetActivity side = settings("207");
        side.findViewById(R.id.deleteDevice).performClick();
        View dialog = dialogView();
        assertEquals("13800000001", ((TextView) dialog.findViewById(R.id.inputPhone)).getText().toString());
        TextView send = dialog.findViewById(R.id.obtainVerification);
        send.performClick();
        waitUntil(() -> send.getText().toString().startsWith("验证码"));
        // The code is read from the sms record made for this phone and type. The wrong code is
        // 000000, or 111111 if the real code happens to be 000000, so the first confirm is sure to
        // fail.
        String code = StubServer.db.select("sms", Map.of("tel", "13800000001", "type", "device")).get(0).get("code").getAsString();
        TextView input = dialog.findViewById(R.id.inputVerification);
        input.setText("000000".equals(code) ? "111111" : "000000");
        dialog.findViewById(R.id.confirmDelete).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        input.setText(code);
        dialog.findViewById(R.id.confirmDelete).performClick();
        // With the right code the screen finishes, and device 207 must no longer be in
        // StubServer's table.
        waitUntil(side::isFinishing);
        assertTrue(StubServer.db.select("device", Map.of("id", "207")).isEmpty());
        // the home reloads on device_set_delete and lists the devices left
        waitUntil(() -> homeCodes(tab).size() == StubServer.db.select("device", Map.of("orgId", "101")).size() && !homeCodes(tab).contains("DEV0207"));
    }
}
