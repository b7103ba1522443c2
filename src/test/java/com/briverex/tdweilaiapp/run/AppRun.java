/*
 * Drives the app from its launcher screen through the guide pages, an SMS-code login and each
 * bottom tab of the main screen, saving a numbered PNG of every screen on the way. screen() idles
 * the main looper, draws the window's decor view into an ARGB bitmap and writes it as
 * target/screens/NN-name.png, with the shared counter shot setting the order. run() reaches each
 * screen with next or nextScreen, which take the intent the app started, so each step needs the
 * screen before it to have launched the next one.
 */
package com.briverex.tdweilaiapp.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.briverex.tdweilaiapp.activity.MainActivity;
import com.briverex.tdweilaiapp.base.R;
import com.briverex.tdweilaiapp.base.ui.start.StartActivity;
import com.briverex.tdweilaiapp.login.ui.VerificationLoginActivity;
import com.briverex.tdweilaiapp.testing.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/**
 * Starts the app from its launcher under Robolectric with native graphics, against the stand-ins,
 * and writes a PNG of each screen it shows to target/screens/. Not a test: run by tools/run-app.sh.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun extends AppTest {
    /**
     * Counts the PNGs written so far; screen() increments it before formatting the name, so the
     * first file is 01-start.png.
     */
    int shot;

    void screen(Activity activity, String name) throws Exception {
        // Runs pending layout and posted work first, so the bitmap shows the settled screen; the
        // decor view must already have a non-zero width and height, or createBitmap throws.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(String.format("target/screens/%02d-%s.png", ++shot, name));
        // Creates target/screens on first use; when the folder already exists, mkdirs returns
        // false and that result is ignored.
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screen: " + out);
    }

    @Test
    public void run() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        screen(start, "start");
        // Lets 1.3 s of wall-clock time pass before idling the looper, so that whatever the start
        // screen scheduled to open the guide can run.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        Activity guide = nextScreen();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Takes one shot per guide page; passing false jumps without animation, so the frame shows
        // that page, and three pages give guide-1 to guide-3.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            screen(guide, "guide-" + (i + 1));
        }
        guide.findViewById(R.id.btn_enterApp).performClick();
        VerificationLoginActivity login = next(VerificationLoginActivity.class);
        screen(login, "login");

        // a seeded user logs in with the SMS code the stand-in sent
        login.et_register_username.setText("13800000001");
        login.vtv_register_getcode.performClick();
        // Polls StubServer's sms table until the code request for that number is stored; the next
        // line reads the code from the first matching row.
        waitUntil(() -> !StubServer.db.select("sms", Map.of("tel", "13800000001")).isEmpty());
        login.et_login_code.setText(StubServer.db.select("sms", Map.of("tel", "13800000001")).get(0).get("code").getAsString());
        screen(login, "login-filled");
        login.btn_login.performClick();
        MainActivity main = next(MainActivity.class);
        String[] tabs = {"device", "push", "find", "msg", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.bottomButtons[i].performClick();
            // Half a second of real time, then waitUntil(() -> true), which is a single looper
            // idle because the condition holds at once, lets the tab's content load before the
            // shot.
            Thread.sleep(500);
            waitUntil(() -> true);
            screen(main, "main-" + tabs[i]);
        }
    }
}
