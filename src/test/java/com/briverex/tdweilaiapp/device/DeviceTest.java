package com.briverex.tdweilaiapp.device;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.briverex.tdweilaiapp.activity.MainActivity;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.DeviceGiDeviceModel;
import androidx.viewpager.widget.ViewPager;
import app.device.adapter.DeviceGroupPagerAdapter;
import com.briverex.tdweilaiapp.testing.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import android.content.Intent;
import android.graphics.Bitmap;

import com.briverex.tdweilaiapp.base.ui.zxing.CaptureActivity;

import app.ui.Utils2;
import app.ui.XorCipher;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device tab as MainActivity shows it (tab 0 from the route "/device/fragment"); a route into
 * another module can open a stand-in screen instead, to show the extras the device screens pass.
 */
public abstract class DeviceTest extends AppTest {
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** the screens a test opened are closed, so that their EventBus subscriptions end with the test */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        opened.clear();
    }

    /** opens a screen as the app starts it, closed after the test */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** stands in for the screen a route of another module opens */
    public static class RouteTarget extends Activity {
    }

    /** The device tab, tab 0 of the main screen, its header bound. */
    public static DeviceMainFragment deviceTab() {
        MainActivity main = open(MainActivity.class, null);
        DeviceMainFragment tab = (DeviceMainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeviceMainFragment).findFirst().get();
        waitUntil(() -> header(tab) != null && ((android.widget.TextView) header(tab).findViewById(R.id.headOrgName)).length() > 0);
        return tab;
    }

    /** the home list's header row */
    public static View header(DeviceMainFragment tab) {
        RecyclerView.ViewHolder holder = tab.deviceRv.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** Lets ARouter open path (a screen of another module) as RouteTarget, to see the path and extras it is given. */
    public static void expectRoute(String path) throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        String group = path.split("/")[1];
        ((Map<String, RouteMeta>) routes.get(null)).put(path, RouteMeta.build(RouteType.ACTIVITY, RouteTarget.class, path, group, null, -1, Integer.MIN_VALUE));
    }

    /** the next screen the app started */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** the next start of that screen, past any others */
    public static Intent nextStarted(Class<?> screen) {
        while (true) {
            waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent next = nextStarted();
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
    }

    /** Shows the scanner's camera a QR code of text. */
    public static void scan(Intent capture, String text) throws Exception {
        cameraSees(text);
        open(CaptureActivity.class, capture);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** A picture the gallery hands back (PictureSelector's result with the compressed file). */
    public static Intent picked() throws Exception {
        File file = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picked(file);
    }

    /** a device code as its QR code carries it (the inverse of XorCipher.decode) */
    public static String deviceCode(String code) {
        String inner = Base64.getEncoder().encodeToString(code.getBytes(StandardCharsets.UTF_8));
        String key = Utils2.getMessageDigest(XorCipher.key);
        byte[] out = new byte[inner.length()];
        for (int i = 0; i < out.length; i++) out[i] = (byte) (inner.charAt(i) ^ key.charAt(i % 32));
        return Base64.getEncoder().encodeToString(out);
    }

    /** the codes of the devices the home's grid shows, page by page */
    public static List<String> homeCodes(DeviceMainFragment tab) {
        List<String> codes = new ArrayList<>();
        ViewPager pager = header(tab).findViewById(R.id.deviceVp);
        for (DeviceGiDeviceModel page : ((DeviceGroupPagerAdapter) pager.getAdapter()).devices) {
            page.getList().forEach(d -> codes.add(d.getCode()));
        }
        return codes;
    }
}
