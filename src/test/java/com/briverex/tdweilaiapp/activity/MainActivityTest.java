/*
 * Robolectric tests of the main screen after a signed-in start. The first test clicks each bottom
 * button in turn and checks that only that tab's button is selected and only its fragment is
 * shown, and that the status bar hides only on the last tab. It also checks that an EventBus event
 * moves to the second tab and that permissions are requested only on the first start. The other
 * two tests report a sign-in elsewhere: 重新登录 gets a new token and keeps the screen, while 退出 logs
 * out and opens the login screen.
 */
package com.briverex.tdweilaiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.tdweilaiapp.base.widget.BottomButton;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;
import com.briverex.tdweilaiapp.find.ui.fragment.FindFragment;
import com.briverex.tdweilaiapp.login.ui.VerificationLoginActivity;
import com.briverex.tdweilaiapp.mine.ui.fragment.MineFragment;
import com.briverex.tdweilaiapp.msg.ui.fragment.MsgFragment;
import com.briverex.tdweilaiapp.push.ui.fragment.PushFragment;
import com.briverex.tdweilaiapp.testing.AppTest;
import com.hyphenate.chat.ChatCloud;

import app.data.UserStore;
import app.model.TaggedValue;
import app.ui.Utils2;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The main screen after a login: five tabs (the Find tab's page among them) and a sign-in elsewhere (login again, or quit). */
public class MainActivityTest extends AppTest {

    static MainActivity open() {
        // Storage is granted before every build, so each start has it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static boolean selected(BottomButton button) {
        // A button counts as selected when its label shows the selected text color.
        return button.labelView.getCurrentTextColor() == button.selectedTextColor;
    }

    @Test
    public void tabsSwitchFragmentsAndFirstRunAsksPermissionsOnce() {
        signIn("13800000001", "123456");
        MainActivity main = open();
        // The first start asks for permissions with request code 102 and clears the isfristmain
        // flag.
        assertEquals(102, shadowOf(main).getLastRequestedPermission().requestCode);
        assertFalse(Utils2.prefs.get("isfristmain", true));
        Class<?>[] tabs = {DeviceMainFragment.class, PushFragment.class, FindFragment.class, MsgFragment.class, MineFragment.class};
        // Fragments sit in the same order as the bottom buttons.
        for (int i = 0; i < tabs.length; i++) assertEquals(tabs[i], main.fragments[i].getClass());
        assertTrue(main.fragments[0].isVisible());
        assertTrue(selected(main.bottomButtons[0]));

        // Entry i is the status-bar visibility expected while tab i is shown, so only tab 4 hides
        // it.
        int[] statusBar = {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE};
        // This order visits every tab once and ends on tab 0, so each click switches to a
        // different tab.
        for (int i : new int[]{4, 1, 2, 3, 0}) {
            main.bottomButtons[i].performClick();
            waitUntil(() -> true);
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, selected(main.bottomButtons[j]));
                // Added and not hidden means shown, so every other fragment must be hidden or not
                // yet added.
                assertEquals(i == j, main.fragments[j].isAdded() && !main.fragments[j].isHidden());
            }
            assertEquals(statusBar[i], main.statusBarView.getVisibility());
            // the Find tab is a page of its own
            if (i == 2) {
                assertTrue(main.fragments[2].isVisible());
                assertEquals("发现", ((TextView) ((ViewGroup) main.fragments[2].getView()).getChildAt(0)).getText().toString());
            }
        }

        // The tagged event device_swtich_push switches the screen to tab 1.
        EventBus.getDefault().post(new TaggedValue("device_swtich_push"));
        waitUntil(() -> main.currentTab == 1);
        assertTrue(main.fragments[1].isVisible());
        assertTrue(selected(main.bottomButtons[1]));

        // a later start asks no more
        assertNull(shadowOf(open()).getLastRequestedPermission());
    }

    @Test
    public void signInElsewhereShowsOfflineDialogAndLoginAgainStays() {
        signIn("13800000001", "123456");
        MainActivity main = open();
        // The current token is kept so that the relogin can be detected by its change.
        String token = UserStore.INTERFACE.getCurrentUser().getToken();
        // A sign-in of the same user elsewhere is reported, which raises the offline dialog.
        ChatCloud.loginElsewhere("13800000001");
        ViewGroup dialog = (ViewGroup) dialogView();
        assertEquals("下线通知", ((TextView) dialog.getChildAt(0)).getText().toString());
        // Child 2 of the dialog holds the buttons: index 1 is 重新登录 and index 0 is 退出.
        TextView again = (TextView) ((ViewGroup) dialog.getChildAt(2)).getChildAt(1);
        assertEquals("重新登录", again.getText().toString());

        again.performClick();
        // Waits for a fresh token, which must match the token the server stored for the user.
        waitUntil(() -> !token.equals(UserStore.INTERFACE.getCurrentUser().getToken()));
        assertEquals(UserStore.INTERFACE.getCurrentUser().getToken(), StubServer.db.find("user", "username", "13800000001").get("token").getAsString());
        assertTrue(UserStore.INTERFACE.isLoggedIn());
        // Logging in again keeps the main screen open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void signInElsewhereThenQuitLogsOut() {
        signIn("13800000001", "123456");
        MainActivity main = open();
        // the home has loaded when the user is signed in elsewhere
        settle();
        ChatCloud.loginElsewhere("13800000001");
        TextView quit = (TextView) ((ViewGroup) ((ViewGroup) dialogView()).getChildAt(2)).getChildAt(0);
        assertEquals("退出", quit.getText().toString());
        quit.performClick();
        // Quitting finishes the screen and starts the login screen.
        assertTrue(main.isFinishing());
        assertEquals(VerificationLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the stored user is logged out, so the launcher's next start asks for a login
        assertFalse(UserStore.INTERFACE.isLoggedIn());
    }
}
