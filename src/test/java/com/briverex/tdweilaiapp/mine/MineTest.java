package com.briverex.tdweilaiapp.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.activity.MainActivity;
import com.briverex.tdweilaiapp.mine.ui.fragment.MineFragment;
import com.briverex.tdweilaiapp.testing.AppTest;
import com.google.gson.JsonObject;

import java.util.Map;

import org.robolectric.Shadows;

import stub.server.StubServer;

/**
 * Mine tests: signed in, the main screen's profile tab (MineFragment) open; screens are used as they
 * are laid out on the phone (a view is tapped once it shows).
 */
public abstract class MineTest extends AppTest {
    /** Signs in and opens the main screen's profile tab. */
    public static MineFragment openMine(String phone, String password) {
        signIn(phone, password);
        MainActivity main = mainTab(4);
        MineFragment[] tab = new MineFragment[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment) tab[0] = (MineFragment) f;
            }
            return tab[0] != null && tab[0].mineInfoNickname != null && tab[0].mineInfoNickname.getText().length() > 0;
        });
        // what the main screen started on its own (permissions, the update check) is not the mine tab's
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        return tab[0];
    }

    /** Clicks a view and builds the activity it starts. */
    public static <T extends Activity> T open(View view, Class<T> type) {
        onScreen(view).performClick();
        return next(type);
    }

    /** The view, scrolled into sight as a finger does, once the screen as laid out shows it. */
    static View onScreen(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not on the screen", view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    /** The view of the dialog shown last (app.dialog), once it is laid out. */
    public static View dialog() {
        View view = dialogView();
        waitUntil(() -> view.getWidth() > 0);
        return view;
    }

    /** Clicks the view with this text in the tree (a dialog's button, a list row's text). */
    public static void click(View root, String text) {
        View found = find(root, text);
        assertNotNull(text, found);
        // the text itself or the row around it that listens
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) found = (View) found.getParent();
        onScreen(found).performClick();
    }

    /** WeChat on the device: a launcher activity in package com.tencent.mm. */
    public static void installWeChat() {
        android.content.ComponentName launcher = new android.content.ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        org.robolectric.shadows.ShadowPackageManager pm = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(launcher);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** Runs the main looper's clock on (animations, delays). */
    public static void advance(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Flings a list to its end as a finger does, so that its scroll listener asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.smoothScrollBy(0, 100000);
        advance(3000);
    }

    /** A member's points: what the stand-in's score records add up to. */
    static int points(String member) {
        return StubServer.db.select("scoreDetail", Map.of("memberId", member)).stream()
                .mapToInt(d -> (d.get("scoreType").getAsInt() == 2 ? -1 : 1) * d.get("score").getAsInt()).sum();
    }

    /** The stand-in's record of a user. */
    public static JsonObject user(String phone) {
        return StubServer.db.find("user", "username", phone);
    }
}
