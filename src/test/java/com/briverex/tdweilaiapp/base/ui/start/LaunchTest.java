/*
 * Drives the launcher through its two outcomes. launch builds StartActivity, lets its delayed
 * hand-off run and returns the intent it started. On a first start that intent opens the guide:
 * its three-page pager shows the enter button only on the last page, and that button opens the
 * verification login. Once the ISFIRSTIN preference is false the launcher goes to login, and after
 * a logged-in user is saved it goes to MainActivity instead.
 */
package com.briverex.tdweilaiapp.base.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briverex.tdweilaiapp.activity.MainActivity;
import com.briverex.tdweilaiapp.base.R;
import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.login.ui.VerificationLoginActivity;

import app.data.UserStore;
import app.ui.Utils2;

import com.briverex.tdweilaiapp.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    /** Starts the launcher and returns what it opens after its one-second wait. */
    static Intent launch() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The real-time sleep outlasts the launcher's one-second wait. The main looper is then
        // idled, so whatever the launcher posted back to it runs before the checks.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        // The launcher closes itself once it hands off, so a launcher that is not finishing means
        // no hand-off happened.
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsGuideThenLogin() throws Exception {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        View enter = guide.findViewById(R.id.btn_enterApp);
        // Three pages have indexes 0 to 2, so setCurrentItem(2) moves to the last page, where the
        // enter button must turn visible.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(VerificationLoginActivity.class.getName(), login.getComponent().getClassName());

        VerificationLoginActivity screen = Robolectric.buildActivity(VerificationLoginActivity.class, login).setup().get();
        assertEquals("手机验证码登录", ((TextView) screen.findViewById(R.id.base_title)).getText().toString());
    }

    @Test
    public void laterStartOpensLoginOrMain() throws Exception {
        // Each launch builds a new StartActivity, so the preference and the stored user are read
        // again. With no saved user the launch goes to login. After a user with isLogin true is
        // saved, the second launch goes to MainActivity.
        Utils2.prefs.put("ISFIRSTIN", false);
        assertEquals(VerificationLoginActivity.class.getName(), launch().getComponent().getClassName());

        UserModel user = new UserModel();
        user.setId("u1");
        user.setIsLogin(true);
        UserStore.INTERFACE.saveUser(user);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
