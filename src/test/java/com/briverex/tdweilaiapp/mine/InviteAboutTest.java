/*
 * Covers the invite and about pages reached from the mine tab: the invite QR code and the share to
 * WeChat, the about page's version, update check and policy links, and sending feedback. Before
 * each test, `storageGranted` grants external storage and creates the app's directories, so
 * screens that write images have somewhere to put them. Each test signs in through `openMine` and
 * walks the screens by clicking, checking toasts, started intents, the clipboard and the stub
 * server's `suggest` table.
 */
package com.briverex.tdweilaiapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.briverex.tdweilaiapp.base.ui.WebViewActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.about.MineAboutFeedBackActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.about.MineAboutFriendActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.invite.MineInviteDownloadActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.invite.MineInviteFriendActivity;
import com.briverex.tdweilaiapp.mine.ui.fragment.MineFragment;

import java.io.File;
import java.util.Map;

import app.api.ApiBase;
import app.api.LoginApi;
import app.common.StorageManager;
import app.data.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class InviteAboutTest extends MineTest {

    @Before
    public void storageGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Needs the permissions above first. The share screen writes its image into `imageDir`,
        // which the first test checks.
        StorageManager.INTERFACE.createDirs();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteQrIsMineAndTheShareGoesToWeChat() throws Exception {
        // WeChat is installed before the share is tapped so the share intent has a package to
        // target.
        installWeChat();
        MineFragment mine = openMine("13800000001", "123456");
        MineInviteDownloadActivity download = open(mine.mineInviteDownload, MineInviteDownloadActivity.class);
        // The link ends in member id 1, the id of account 13800000001.
        String link = ApiBase.h5BaseUrl + "/native/queryScore/1";
        assertEquals(link, qrText(download.qrCode));

        MineInviteFriendActivity invite = open(download.btnShare, MineInviteFriendActivity.class);
        // A non-empty file proves the share image was rendered and saved before any share button
        // is used.
        assertTrue(new File(StorageManager.INTERFACE.imageDir, invite.shareImageName).length() > 0);
        invite.mineInviteShareWecat.performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Sharing to WeChat copies a fixed invite line followed directly by the same link that is
        // in the QR code.
        assertEquals("注册示例社区账号 领取积分奖励" + link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.tencent.mm", shadowOf(invite).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensThePolicies() {
        MineFragment mine = openMine("13800000001", "123456");
        MineAboutFriendActivity about = open(mine.mineAboutFriend, MineAboutFriendActivity.class);
        // The label is built as "Version " followed by the app's version name, with no other text.
        assertEquals("Version " + AppContext.INTERFACE.getVersionName(), about.tv_suugest_version.getText().toString());

        about.tv_suugest_check.performClick();
        // The check is asynchronous, so the test waits for the toast. The version named in it
        // comes from the stub server's reply.
        waitUntil(() -> "已是最新版本，当前版本：1.0.0".equals(ShadowToast.getTextOfLatestToast()));

        about.protocol.performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The user-agreement link opens the shared web view with `treatyUrl` passed in the `url`
        // extra.
        assertEquals(LoginApi.treatyUrl, page.getStringExtra("url"));
        about.policy.performClick();
        assertEquals("隐私政策", shadowOf(about).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        MineFragment mine = openMine("13800000001", "123456");
        MineAboutFriendActivity about = open(mine.mineAboutFriend, MineAboutFriendActivity.class);
        MineAboutFeedBackActivity feedback = open(about.tv_suugest_fk, MineAboutFeedBackActivity.class);
        // An empty submit is refused with a toast and sends nothing.
        feedback.btnSubmit.performClick();
        assertEquals("您需要填写建议", ShadowToast.getTextOfLatestToast());

        feedback.feedBack.setText("希望增加夜间模式");
        feedback.btnSubmit.performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // Exactly one row for member 1 with this text shows the feedback was stored once.
        assertEquals(1, StubServer.db.select("suggest", Map.of("memberId", "1", "suggest", "希望增加夜间模式")).size());
    }
}
