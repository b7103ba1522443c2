package io.github.muddz.quickshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for QuickShot (io.github.muddz:quickshot, not served by Maven Central): draws the view
 * into a bitmap and saves it as <path>/<filename>.png, then tells the listener.
 */
public class QuickShot {
    public interface QuickShotListener {
        void onQuickShotSuccess(String path);

        void onQuickShotFailed();
    }

    public final View view;
    public QuickShotListener listener;
    public String filename = String.valueOf(System.currentTimeMillis()), path, extension = ".jpg";

    QuickShot(View view) {
        this.view = view;
    }

    public static QuickShot of(View view) {
        return new QuickShot(view);
    }

    public QuickShot setResultListener(QuickShotListener listener) {
        this.listener = listener;
        return this;
    }

    public QuickShot setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public QuickShot setPath(String path) {
        this.path = path;
        return this;
    }

    public QuickShot toPNG() {
        extension = ".png";
        return this;
    }

    public void save() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(path, filename + extension);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are always PNG, even when the name ends in the default .jpg; QuickShot
            // writes JPEG unless toPNG or another format is chosen.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            view.post(() -> listener.onQuickShotSuccess(file.getAbsolutePath()));
        } catch (IOException e) {
            view.post(() -> listener.onQuickShotFailed());
        }
    }
}
