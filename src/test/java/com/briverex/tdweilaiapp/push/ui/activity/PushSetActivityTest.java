/*
 * Opens push settings from tab 1's title bar and checks the two switches against the msgSetting
 * row for memberId "1" in StubServer.db. The same JsonObject is read after each click, so the
 * saved values are expected to appear in it. The second test opens the door-open records, which
 * load ten a page, and checks each row's fields and the next page.
 */
package com.briverex.tdweilaiapp.push.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.ui.fragment.PushFragmentTest;
import com.briverex.tdweilaiapp.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.StubServer;

/**
 * Push settings from the push tab's title icon: the two switches show my settings (loading sends
 * nothing), each change is saved and shown after the reload; the door-open records page by page
 * with who, where, how and when.
 */
public class PushSetActivityTest extends AppTest {

    @Test
    public void switchesShowAndSaveSettings() {
        signIn("13800000001", "123456");
        AppCompatActivity tab = mainTab(1);
        ((TD_TitleView) tab.findViewById(R.id.titleBar)).getRightView().performClick();
        PushSetActivity set = next(PushSetActivity.class);
        JsonObject setting = StubServer.db.find("msgSetting", "memberId", "1");
        waitUntil(() -> set.isAllowPushSwitchs.isChecked());
        assertFalse(set.isReceivePushSwitchs.isChecked());
        // The absence of updateTime shows that showing the switches wrote nothing back.
        assertFalse(setting.has("updateTime"));

        set.isReceivePushSwitchs.performClick();
        // Each change saves both fields: the receive flag becomes 1 while isPushMyMsg keeps its
        // earlier 1.
        waitUntil(() -> setting.get("isReceiveOtherMsg").getAsInt() == 1);
        assertEquals(1, setting.get("isPushMyMsg").getAsInt());
        set.isAllowPushSwitchs.performClick();
        // The second switch clears isPushMyMsg while the receive flag saved before stays 1.
        waitUntil(() -> setting.get("isPushMyMsg").getAsInt() == 0);
        assertEquals(1, setting.get("isReceiveOtherMsg").getAsInt());
        // After the reload both switches match what was saved: receive on, allow off.
        waitUntil(() -> set.isReceivePushSwitchs.isChecked() && !set.isAllowPushSwitchs.isChecked());
    }

    @Test
    public void doorRecordsPageWithHowTheDoorOpened() {
        signIn("13800000001", "123456");
        // Built directly, since only the records entry on this screen is under test.
        PushSetActivity set = Robolectric.buildActivity(PushSetActivity.class).setup().get();
        set.findViewById(R.id.userOpenDoorRecord).performClick();
        PushUserDoorRecordActivity records = next(PushUserDoorRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.userOpenDoorRecordRv);
        // The first page holds ten records.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        assertEquals("张三", text(first, R.id.openDoorName));
        assertEquals("阳光小区", text(first, R.id.openDoorCompany));
        assertEquals("东门", text(first, R.id.openDoorDepartment));
        assertEquals("2020-12-28 18:00:00", text(first, R.id.openDoorDate));
        // The open mode is shown as text derived from each record, so three rows cover three
        // different modes.
        assertEquals("人脸识别开门", text(first, R.id.openDoorMode));
        assertEquals("远程开门", text(row(list, 1), R.id.openDoorMode));
        assertEquals("IC卡开门", text(row(list, 2), R.id.openDoorMode));
        PushFragmentTest.scrollToEnd(list);
        // Scrolling to the end loads the second page, which adds two rows for twelve in all.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(text(row(list, 11), R.id.openDoorDate).startsWith("2020-12-17"));
    }
}
