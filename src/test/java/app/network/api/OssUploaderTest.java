package app.network.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.briverex.tdweilaiapp.login.ui.VerificationLoginActivity;
import com.briverex.tdweilaiapp.testing.AppTest;

import java.io.File;
import java.nio.file.Files;

import app.ui.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Uploads through the OSS client the app builds at start (credentials from the STS endpoint). */
public class OssUploaderTest extends AppTest {

    @Test
    public void uploadStoresTheFileAndAFailureReachesTheScreen() throws Exception {
        VerificationLoginActivity screen = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();
        File image = File.createTempFile("face", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        String[] url = new String[1];
        String expected = OssUploader.uploadFile(image.getPath(), u -> url[0] = u);
        waitUntil(() -> url[0] != null);
        assertEquals(expected, url[0]);
        String key = expected.substring(SERVER.length());
        assertArrayEquals(new byte[]{1, 2, 3}, StubServer.db.objects.get(key).bytes());

        LoadingDialog.showLoading(screen);
        OssUploader.uploadFile("/no/such/file.jpg", u -> url[0] = u);
        waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(LoadingDialog.instance);
        assertEquals(expected, url[0]);
    }
}
