/*
 * Robolectric tests of the points screens: the daily sign-in, the task list with its WeChat share,
 * and the monthly points detail. Balances are checked with MineTest.points, which sums member 1's
 * scoreDetail rows in StubServer.db. Each test reads that sum before acting and compares it
 * afterwards. The @Before deletes member 1's signIn row for today, so a test starts unsigned for
 * the day unless it inserts the row again.
 */
package com.briverex.tdweilaiapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briverex.tdweilaiapp.base.ui.WebViewActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.MineSignInActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.tp.MineTaskPointActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.tp.MineTpIntegralDetailActivity;
import com.briverex.tdweilaiapp.mine.ui.fragment.MineFragment;

import java.io.File;
import java.time.LocalDate;
import java.util.Map;

import app.common.StorageManager;
import app.data.UserStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class PointsTest extends MineTest {

    @Before
    public void notSignedInToday() {
        // LocalDate.toString gives the ISO form, such as 2024-03-05, which the date field is
        // compared with as a string.
        StubServer.db.table("signIn").removeIf(s -> s.get("memberId").getAsString().equals("1") && s.get("date").getAsString().equals(LocalDate.now().toString()));
    }

    @Test
    public void dailySignInAddsTheDaysPointsOnce() {
        MineFragment mine = openMine("13800000001", "123456");
        MineSignInActivity signIn = open(mine.mineInfoSignIn, MineSignInActivity.class);
        waitUntil(() -> signIn.signInList != null);
        // num is read as the count of days already signed, so get(num) is today's reward: with num
        // 2, the third day's count.
        int before = points("1"), num = signIn.signInList.getNum();
        int reward = Integer.parseInt(signIn.signInList.getCircleScoreEverydays().get(num).getCount());
        assertEquals("立即签到", signIn.signInNow.getText().toString());
        // The sign-in list always shows seven days.
        assertEquals(7, signIn.signInRv.getAdapter().getItemCount());

        signIn.signInNow.performClick();
        waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // The success dialog shows the reward, and the balance has risen by exactly that amount.
        assertEquals(String.valueOf(reward), ((android.widget.TextView) dialog().findViewById(R.id.goldNum)).getText().toString());
        assertEquals(before + reward, points("1"));
        click(dialog(), "确定");
        // The clock is moved on after the dialog closes, before the button reads 已签到 and the day
        // count shows num + 1.
        advance(2500);
        waitUntil(() -> "已签到".equals(signIn.signInNow.getText().toString()));
        assertEquals(String.valueOf(num + 1), signIn.signInNumber.getText().toString());

        advance(1000);
        // A second tap the same day only shows 已经签到过, and the balance stays unchanged.
        signIn.signInNow.performClick();
        waitUntil(() -> "已经签到过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + reward, points("1"));

        signIn.findViewById(R.id.integralRule).performClick();
        Intent rule = shadowOf(signIn).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rule.getComponent().getClassName());
        // The rule page's URL ends with the current token2.
        assertTrue(rule.getStringExtra("url").endsWith("/native/rule/" + UserStore.INTERFACE.getToken2()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tasksAreClaimedAndTheFollowQrIsShared() {
        // Puts today's sign-in row back after the @Before removed it.
        StubServer.db.insert("signIn", Map.of("memberId", "1", "date", LocalDate.now().toString()));
        // The share image is written under the storage directories, so they are created and
        // storage permission is granted; installWeChat gives the share a launcher to start.
        StorageManager.INTERFACE.createDirs();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        installWeChat();
        MineFragment mine = openMine("13800000001", "123456");
        MineTaskPointActivity tasks = open(mine.mineTaskPoint, MineTaskPointActivity.class);
        int before = points("1");
        // The balance shown must equal the sum in the table, and the list must hold three tasks.
        waitUntil(() -> String.valueOf(before).equals(tasks.integral.getText().toString()) && tasks.mineTaskPointRv.getAdapter().getItemCount() == 3);

        click(tasks.mineTaskPointRv, "领取积分");
        // Claiming the task adds 5 points, and the row then reads 已完成.
        waitUntil(() -> points("1") == before + 5);
        waitUntil(() -> find(tasks.mineTaskPointRv, "已完成") != null);

        // 关注公众号: the QR the server made, shared through WeChat
        click(tasks.mineTaskPointRv, "待完成");
        click(dialog(), "分享到微信");
        assertEquals("com.tencent.mm", shadowOf(tasks).getNextStartedActivity().getComponent().getPackageName());
        // Sharing writes the background image to the image directory and uploads the QR under
        // upload/wxqr-1.png.
        assertTrue(new File(StorageManager.INTERFACE.imageDir, tasks.shareBgFileName).length() > 0);
        assertTrue(StubServer.db.objects.containsKey("upload/wxqr-1.png"));

        tasks.title.rightTextView.performClick();
        next(MineTpIntegralDetailActivity.class);
    }

    @Test
    public void monthPickedShowsItsGainsAndSpends() {
        signIn("13800000001", "123456");
        MineTpIntegralDetailActivity detail = org.robolectric.Robolectric.buildActivity(MineTpIntegralDetailActivity.class).setup().get();
        waitUntil(() -> detail.useIntegral.length() > 0); // this month's totals, before another month is asked for
        detail.dateSelect.performClick();
        // pickWheels is called with 2024 and 3; in that month the records are one spend of 120 and
        // no gains.
        pickWheels(2024, 3);
        waitUntil(() -> "使用积分 120".equals(detail.useIntegral.getText().toString()));
        assertEquals("2024-3", detail.dateSelect.getText().toString());
        assertEquals("获得积分 0", detail.obtainIntegral.getText().toString());
        assertEquals(1, detail.tpIntegralDetailRv.getAdapter().getItemCount());
    }
}
