/*
 * Drives the settings screen reached from the mine tab of a signed-in account through four flows:
 * changing a password, setting a first password, binding and unbinding WeChat, and logging out.
 * Each flow is checked on screen and in the account's server record read through user(). The
 * wechat.openid system property selects which WeChat account answers a bind request, and the
 * @After method clears it. settings() opens the screen and returns only after both the WeChat row
 * and the password row have loaded their text. assertOnLoginScreen is shared by the
 * password-change and logout flows.
 */
package com.briverex.tdweilaiapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briverex.tdweilaiapp.mine.ui.activity.set.MineChangeOrForgetPwdActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.set.MineSetActivity;
import com.briverex.tdweilaiapp.mine.ui.fragment.MineFragment;
import com.briverex.tdweilaiapp.wxapi.WXEntryActivity;

import app.data.AppContext;
import app.data.UserStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends MineTest {

    /**
     * Runs after every test, so an openid set by one WeChat test cannot leak into the next;
     * clearing a property that was never set does nothing.
     */
    @After
    public void noWeChatAccount() {
        System.clearProperty("wechat.openid");
    }

    /**
     * Signs in and opens settings in one step; a test that must change the account between sign-in
     * and the screen loading calls the one-argument form instead.
     */
    static MineSetActivity settings() {
        return settings(openMine("13800000001", "123456"));
    }

    static MineSetActivity settings(MineFragment mine) {
        MineSetActivity set = open(mine.mineSet, MineSetActivity.class);
        // Both labels are filled asynchronously, and the password label depends on whether the
        // account has a password, so asserting before both are non-empty could read an unloaded
        // row.
        waitUntil(() -> !set.bindWecat.getTextView().isEmpty() && !set.setPwd.leftTextView.getText().toString().isEmpty());
        return set;
    }

    static void assertOnLoginScreen(android.app.Activity set) {
        // The logged-out state is awaited first, so the next started activity is the one the
        // logout opened; it is matched by class name against the app's configured login activity.
        waitUntil(() -> !UserStore.INTERFACE.isLoggedIn());
        Intent login = shadowOf(set).getNextStartedActivity();
        assertEquals(AppContext.INTERFACE.getLoginActivity().getName(), login.getComponent().getClassName());
    }

    @Test
    public void passwordIsChangedWithTheOldOneThenLoggedOut() {
        MineSetActivity set = settings();
        assertEquals("修改密码", set.setPwd.leftTextView.getText().toString());
        MineChangeOrForgetPwdActivity change = open(set.setPwd, MineChangeOrForgetPwdActivity.class);
        change.oldPwdInput.setText("000000");
        change.newPwdInput.setText("112233");
        // The confirmation differs from the new password by one digit, so the first submit is
        // rejected locally with a mismatch toast that can be asserted without waiting.
        change.confirmPwdInput.setText("112234");
        change.titleBar.rightTextView.performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        change.confirmPwdInput.setText("112233");
        change.titleBar.rightTextView.performClick();
        // The wrong old password is only rejected by the server, so this toast arrives
        // asynchronously and must be awaited.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        change.oldPwdInput.setText("123456");
        change.titleBar.rightTextView.performClick();
        // With the right old password the change succeeds and ends the session; signing in with
        // the new password then proves the server stored it.
        assertOnLoginScreen(change);
        signIn("13800000001", "112233");
    }

    @Test
    public void aFirstPasswordIsSet() {
        MineFragment mine = openMine("13800000001", "123456");
        // Emptying the password after sign-in but before settings opens makes the screen offer a
        // first password instead of a change.
        user("13800000001").addProperty("password", ""); // an account made through WeChat has none
        MineSetActivity set = settings(mine);
        assertEquals("设置密码", set.setPwd.leftTextView.getText().toString());
        MineChangeOrForgetPwdActivity first = open(set.setPwd, MineChangeOrForgetPwdActivity.class);
        // A first password needs no old one, so that input is hidden.
        assertEquals(android.view.View.GONE, first.oldPwdInput.getVisibility());
        first.newPwdInput.setText("78");
        first.confirmPwdInput.setText("78");
        first.titleBar.rightTextView.performClick();
        // Two characters fail the six-character minimum before anything is sent.
        assertEquals("密码长度最少为6位", ShadowToast.getTextOfLatestToast());
        first.newPwdInput.setText("778899");
        first.confirmPwdInput.setText("778899");
        first.titleBar.rightTextView.performClick();
        // After saving, the row's label switches to the change form, which shows the account now
        // has a password.
        waitUntil(() -> "修改密码".equals(set.setPwd.leftTextView.getText().toString()));
        assertEquals("778899", user("13800000001").get("password").getAsString());
    }

    @Test
    public void weChatIsBoundThroughWeChatThenUnbound() {
        // This openid makes the WeChat side answer with a known account, whose unionId is expected
        // on the user record below.
        System.setProperty("wechat.openid", "wx-openid-mine");
        MineSetActivity set = settings();
        assertEquals("未绑定", set.bindWecat.getTextView());

        set.bindWecat.performClick();
        // WeChat answers the sign-in request by opening the app's entry activity
        next(WXEntryActivity.class);
        waitUntil(() -> "已绑定".equals(set.bindWecat.getTextView()));
        assertEquals("union-mine", user("13800000001").get("unionId").getAsString());

        advance(1000);
        set.bindWecat.performClick();
        // Unbinding is confirmed through a dialog, and it removes unionId from the user record
        // rather than blanking it.
        click(dialog(), "解除绑定");
        waitUntil(() -> "未绑定".equals(set.bindWecat.getTextView()));
        assertFalse(user("13800000001").has("unionId"));
    }

    @Test
    public void weChatRefusingTheCodeSaysSoAndFreesTheRow() {
        // An openid the WeChat side does not recognise makes the bind fail; the row must stay
        // clickable and unbound so the user can try again.
        System.setProperty("wechat.openid", "wx-openid-unknown");
        MineSetActivity set = settings();
        set.bindWecat.performClick();
        next(WXEntryActivity.class);
        waitUntil(() -> "微信授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(set.bindWecat.isClickable());
        assertEquals("未绑定", set.bindWecat.getTextView());
    }

    @Test
    public void logoutEndsOnTheLoginScreen() {
        MineSetActivity set = settings();
        // The logout button is found by its text within the content view, and the session token is
        // removed from the user record too.
        click(set.findViewById(android.R.id.content), "退出登录");
        assertOnLoginScreen(set);
        assertFalse(user("13800000001").has("token"));
    }
}
