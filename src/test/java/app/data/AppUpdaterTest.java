/*
 * Robolectric tests of the update check. One test starts the check from the About screen's button
 * and drives a download through the shadow DownloadManager until the install intent is sent. The
 * other starts the main screen several times to check that a declined optional release is not
 * offered again and that a forced one cannot be cancelled. release inserts each version into
 * StubServer's database, and storage permissions are granted before each screen is built.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briverex.tdweilaiapp.activity.MainActivity;
import com.briverex.tdweilaiapp.base.R;
import com.briverex.tdweilaiapp.mine.ui.activity.about.MineAboutFriendActivity;
import com.briverex.tdweilaiapp.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.Map;

import app.common.StorageManager;
import app.dialog.DialogManager;
import stub.server.StubServer;

/**
 * App update as the About screen's 检查更新 (checkUpdate(true, true)) and the main screen at start
 * (checkUpdate(false, false)) run it once storage is granted, against the stand-in server and
 * Robolectric's DownloadManager. The up-to-date answer is InviteAboutTest's.
 */
public class AppUpdaterTest extends AppTest {

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** the About screen's 检查更新 */
    static MineAboutFriendActivity checkOnAbout() {
        grantStorage();
        MineAboutFriendActivity about = Robolectric.buildActivity(MineAboutFriendActivity.class).setup().get();
        // Clicking the check button starts the check, and the dialog is then read through
        // dialogView.
        about.tv_suugest_check.performClick();
        return about;
    }

    /** the main screen's start after a login */
    static void startMain() {
        grantStorage();
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // isUpdate "0" makes this an optional release.
        release("1.0.1", "2", "0");
        MineAboutFriendActivity about = checkOnAbout();
        // The label is built from the inserted row: version 1.0.1 and size 15 give the expected
        // text.
        assertEquals("Version 1.0.1 版本大小：15M", ((TextView) dialogView().findViewById(R.id.versionAndSize)).getText().toString());
        // An optional release gives a cancelable dialog.
        assertTrue(DialogManager.getInstance().getDialog().isCancelable());
        dialogView().findViewById(R.id.update).performClick();
        // Idling runs the work queued by the click, so the download request exists afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        // the download runs in the system download service: it reports 40%, then finishes
        DownloadManager dm = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = shadowOf(dm);
        DownloadManager.Request request = shadowDm.getRequest(0); // the first download
        // The request URI is the server base joined with the row's url.
        assertEquals(SERVER + "upload/tdweilai-1.0.1.apk", shadowOf(request).getUri().toString());
        // 40 of 100 bytes in the running state should read as 40%.
        shadowOf(request).setTotalSize(100);
        shadowOf(request).setBytesSoFar(40);
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        // Moves the main looper on by one second, so work scheduled within that time runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("正在下载安装包  40%", ((TextView) dialogView().findViewById(R.id.downloadProgress)).getText().toString());

        // The APK is created by hand under the app's APK path and named tdwl_ plus the version.
        File apk = new File(StorageManager.INTERFACE.getApkPath(), "tdwl_1.0.1.apk");
        assertTrue(apk.createNewFile());
        // Install requests are allowed, so the install step can go ahead.
        shadowOf(about.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // The install is an ACTION_VIEW of the APK through the file provider, and afterwards no
        // dialog remains.
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.briverex.tdweilaiapp.app.fileProvider/wisdom/apk/tdwl_1.0.1.apk", install.getData().toString());
        assertEquals(null, DialogManager.getInstance().getDialog());
    }

    @Test
    public void skippedVersionIsNotOfferedAtStartForcedOneCannotBeSkipped() {
        signIn("13800000001", "123456");
        release("1.0.2", "3", "0");
        startMain();
        // Cancelling declines release 1.0.2.
        dialogView().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        startMain();
        // With the check answered and no dialog shown, the declined 1.0.2 is not offered again.
        settle(); // the main screen's requests, the version check among them, are answered
        assertEquals(null, DialogManager.getInstance().getDialog());

        // A forced release (isUpdate "1") is offered despite the skip, with no cancel button and a
        // dialog that cannot be cancelled.
        release("1.0.3", "4", "1");
        startMain();
        assertEquals(View.GONE, dialogView().findViewById(R.id.cancel).getVisibility());
        assertFalse(DialogManager.getInstance().getDialog().isCancelable());
        // Dismissed so that the dialog does not stay open for later tests.
        DialogManager.getInstance().dismiss();
    }

    // a newer release on the stand-in server (the newest versionNumber is offered)
    static void release(String version, String number, String isUpdate) {
        // Size is always 15 and the url is built from the version, so 1.0.3 gives
        // upload/tdweilai-1.0.3.apk.
        StubServer.db.insert("appVersion", Map.of("version", version, "versionNumber", number, "size", "15",
                "desc", "修复问题", "isUpdate", isUpdate, "url", "upload/tdweilai-" + version + ".apk"));
    }
}
