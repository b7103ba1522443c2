package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briverex.tdweilaiapp.base.R;
import com.briverex.tdweilaiapp.base.ui.WebViewActivity;
import com.briverex.tdweilaiapp.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import app.common.StorageManager;
import app.dialog.DialogManager;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import stub.server.StubServer;

/**
 * App update as the About screen (checkUpdate(true, true)) and the main screen at start
 * (checkUpdate(false, false)) run it after AppUpdater.startDownload and the storage permission,
 * against the stand-in server and Robolectric's DownloadManager. The About screen is not in the
 * build yet and the main screen can't start before its tab fragments are: their calls are made
 * here, on a screen of the app.
 */
public class AppUpdaterTest extends AppTest {

    /** the releases a test adds are gone after it, or every later start of the main screen offers them */
    @Before
    public void keepReleases() {
        keepTables("appVersion");
    }

    BaseActivity start() {
        return start(true, true);
    }

    BaseActivity start(boolean fromAbout, boolean forceShow) {
        BaseActivity about = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        AppUpdater.INTERFACE.startDownload(about, "wisdom/apk");
        AppUpdater.INTERFACE.checkUpdate(fromAbout, forceShow);
        return about;
    }

    @Test
    public void newerVersionIsDownloadedAndInstalledEqualOneIsUpToDate() throws Exception {
        start();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已是最新版本，当前版本：1.0.0", ShadowToast.getTextOfLatestToast());

        release("1.0.1", "2", "0");
        BaseActivity about = start();
        assertEquals("Version 1.0.1 版本大小：15M", ((TextView) dialogView().findViewById(R.id.versionAndSize)).getText().toString());
        assertTrue(DialogManager.getInstance().getDialog().isCancelable());
        dialogView().findViewById(R.id.update).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the download runs in the system download service: it reports 40%, then finishes
        DownloadManager dm = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = shadowOf(dm);
        DownloadManager.Request request = shadowDm.getRequest(0); // the first download
        assertEquals(SERVER + "upload/tdweilai-1.0.1.apk", shadowOf(request).getUri().toString());
        shadowOf(request).setTotalSize(100);
        shadowOf(request).setBytesSoFar(40);
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("正在下载安装包  40%", ((TextView) dialogView().findViewById(R.id.downloadProgress)).getText().toString());

        File apk = new File(StorageManager.INTERFACE.getApkPath(), "tdwl_1.0.1.apk");
        assertTrue(apk.createNewFile());
        shadowOf(about.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.briverex.tdweilaiapp.app.fileProvider/wisdom/apk/tdwl_1.0.1.apk", install.getData().toString());
        assertEquals(null, DialogManager.getInstance().getDialog());
    }

    @Test
    public void skippedVersionIsNotOfferedAtStartForcedOneCannotBeSkipped() throws Exception {
        release("1.0.2", "3", "0");
        start(false, false);
        dialogView().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        start(false, false);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, DialogManager.getInstance().getDialog());

        release("1.0.3", "4", "1");
        start(false, false);
        assertEquals(View.GONE, dialogView().findViewById(R.id.cancel).getVisibility());
        assertFalse(DialogManager.getInstance().getDialog().isCancelable());
        DialogManager.getInstance().dismiss();
    }

    // a newer release on the stand-in server (the newest versionNumber is offered)
    static void release(String version, String number, String isUpdate) {
        StubServer.db.insert("appVersion", Map.of("version", version, "versionNumber", number, "size", "15",
                "desc", "修复问题", "isUpdate", isUpdate, "url", "upload/tdweilai-" + version + ".apk"));
    }
}
