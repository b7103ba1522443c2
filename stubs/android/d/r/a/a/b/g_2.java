package d.r.a.a.b;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yt.android.zxing.view.ViewfinderView;

import d.r.a.a.a.a_2;

/**
 * Stand-in for the QR scanner library's capture manager, under the obfuscated name the first commit
 * calls it by (the library is not served and its real name is not known). There is no camera here:
 * while the screen is resumed its "camera" is the picture file named by the system property
 * tdweilai.camera, decoded with real ZXing; a code found is handed to the callback once.
 */
public class g_2 {
    public a_2 callback;
    public boolean stopped;

    /** init */
    public void i() {
        stopped = false;
    }

    /** scan type (1: QR codes); the stand-in takes any code ZXing reads */
    public void a(int type) {
    }

    /** the callback is called on the thread of onResume, the main one */
    public void a(Activity activity) {
    }

    /** the preview surface */
    public void b(SurfaceHolder holder) {
    }

    public void a(ViewfinderView viewfinderView) {
    }

    public void a(a_2 callback) {
        this.callback = callback;
    }

    /** stops decoding after a hit */
    public void a() {
        stopped = true;
    }

    /** onResume: the camera starts and its frame is decoded */
    public void l() {
        String picture = System.getProperty("tdweilai.camera");
        if (picture == null || stopped) return;
        Bitmap frame = null;
        try (java.io.InputStream in = new java.io.FileInputStream(picture)) {
            frame = BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            // no picture in front of the camera
        }
        if (frame == null) return;
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))));
            callback.a(result);
        } catch (NotFoundException e) {
            // nothing in view: keep the preview open
        }
    }

    /** onPause */
    public void k() {
    }

    /** onDestroy */
    public void j() {
        stopped = true;
    }

    /** torch on (there is no camera) */
    public void m() {
    }

    /** torch off */
    public void b() {
    }
}
