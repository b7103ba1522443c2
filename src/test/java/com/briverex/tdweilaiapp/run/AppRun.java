package com.briverex.tdweilaiapp.run;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.briverex.tdweilaiapp.base.R;
import com.briverex.tdweilaiapp.base.ui.start.StartActivity;
import com.briverex.tdweilaiapp.testing.AppTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher under Robolectric with native graphics, against the stand-ins,
 * and writes a PNG of each screen it shows to target/screens/. Not a test: run by tools/run-app.sh.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun extends AppTest {
    int shot;

    void screen(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(String.format("target/screens/%02d-%s.png", ++shot, name));
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screen: " + out);
    }

    Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(loadClass(next), next).setup().visible().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> loadClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() throws Exception {
        assumeTrue("run with -Drun=true (tools/run-app.sh)", Boolean.getBoolean("run"));
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        screen(start, "start");
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        Activity guide = open(start);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            screen(guide, "guide-" + (i + 1));
        }
        guide.findViewById(R.id.btn_enterApp).performClick();
        Activity login = open(guide);
        screen(login, "login");
    }
}
