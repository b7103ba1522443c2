package com.yt.android.zxing.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yt.android.zxing.callback.OnDecodedResultListener;
import com.yt.android.zxing.view.ViewfinderView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the camera QR scanner library (com.yt.android.zxing), which is not served by Maven
 * Central, on a device camera that can't be had here: while resumed, the "camera" is the picture
 * file named by the system property tdweilai.camera.picture; real ZXing decodes it and a code found
 * goes to the listener. Without a picture, or without a code in it, nothing is decoded.
 */
public class PreviewHelper {
    public static final String PICTURE = "tdweilai.camera.picture";
    public Activity activity;
    public OnDecodedResultListener listener;
    public int scanType;
    public boolean torch, resumed;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void onCreate() {
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    public void setViewfinderView(ViewfinderView viewfinderView) {
    }

    public void setOnDecodedResultListener(OnDecodedResultListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        resumed = true;
        handler.post(this::decodeFrame);
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
    }

    /** after a hit */
    public void beepAndViravle() {
    }

    public void openTorch() {
        torch = true;
    }

    public void closeTorch() {
        torch = false;
    }

    public void decodeFrame() {
        String path = System.getProperty(PICTURE);
        byte[] picture = new byte[0];
        try {
            if (path != null) picture = Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            // no picture in front of the camera
        }
        Bitmap frame = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        if (!resumed || frame == null || listener == null) return;
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))));
            listener.onDecodedResult(result);
        } catch (NotFoundException e) {
            // no code in the picture: the camera keeps looking
        }
    }
}
