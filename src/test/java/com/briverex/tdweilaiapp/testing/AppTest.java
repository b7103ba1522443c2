package com.briverex.tdweilaiapp.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.tdweilaiapp.activity.MainActivity;
import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.login.ui.VerificationLoginActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.account.SessionManager;
import app.common.StorageManager;
import app.data.AppContext;
import app.data.CameraHelper;
import app.data.LoginManager;
import app.data.UserStore;
import app.dialog.DialogManager;
import app.network.api.LoginApi;
import app.ui.QrCodeUtils;
import app.ui.dialog.LoadingDialog;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import shared.util.PreferenceCache;
import stub.server.StubServer;

/**
 * Base of the tests that drive the app under Robolectric: the backend stand-in runs (the app reaches
 * it through the tdweilai.server setting), the app's singletons and the stand-in's data start clean for
 * each test (Robolectric keeps statics from one test to the next), and answers that arrive on other
 * threads are waited for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String SERVER = StubServer.start();

    /** the stand-in's tables with their rows as they were when the test began */
    final Map<String, List<JsonObject>> keptTables = new HashMap<>();

    @Before
    public void resetApp() throws ReflectiveOperationException {
        copyTables(ReflectionHelpers.getField(StubServer.db, "tables"), keptTables);
        UserStore.INTERFACE.currentUser = null;
        AppContext.INTERFACE.activityStack = null;
        AppContext.INTERFACE.tempActivityStack = null;
        SessionManager.instance = null;
        PreferenceCache.instance = null;
        LoadingDialog.instance = null;
        DialogManager.instance = null;
        // a device with its storage mounted (StorageManager's folders lie under it)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // one storage for the whole run, as StorageManager fixed its folders under the first one it saw
        ShadowEnvironment.setExternalStorageDirectory(Path.of(StorageManager.INTERFACE.rootDir).getParent());
        // a bound click that ended the last test leaves ButterKnife's clicks off until the looper runs
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        // a new default EventBus: screens of earlier tests are never destroyed and stay subscribed
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The command messages that reach this phone from now on (a door device's answers). */
    public static List<EMMessage> commandsReceived() {
        List<EMMessage> answers = new ArrayList<>();
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            public void onMessageReceived(List<EMMessage> messages) {
            }

            public void onCmdMessageReceived(List<EMMessage> messages) {
                answers.addAll(messages);
            }

            public void onMessageRead(List<EMMessage> messages) {
            }

            public void onMessageDelivered(List<EMMessage> messages) {
            }

            public void onMessageRecalled(List<EMMessage> messages) {
            }

            public void onMessageChanged(EMMessage message, Object change) {
            }
        });
        return answers;
    }

    /** to holds copies of from's tables and rows, and nothing else */
    static void copyTables(Map<String, List<JsonObject>> from, Map<String, List<JsonObject>> to) {
        to.clear();
        from.forEach((table, rows) -> {
            List<JsonObject> copy = new ArrayList<>();
            rows.forEach(row -> copy.add(row.deepCopy()));
            to.put(table, copy);
        });
    }

    /**
     * The test's requests end, then the stand-in (which lives for the whole run) gets its tables back as
     * they were when the test began, whether it passed or failed, and the scanner's camera sees nothing again.
     */
    @After
    public void endTest() {
        try {
            settle();
        } finally {
            System.clearProperty("tdweilai.camera");
            synchronized (StubServer.db) {
                copyTables(keptTables, ReflectionHelpers.getField(StubServer.db, "tables"));
            }
        }
    }

    /** Requests still under way end within their own test, not in the next one. */
    public void settle() {
        ThreadPoolExecutor requests = ReflectionHelpers.getField(BaseNetwork.getInstance(), "executor");
        waitUntil(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** The next screen the app started (one queue holds the starts of every screen and of the application), once it is started. */
    static Intent startedNext() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen the app started, which is of this class, created as Android creates it. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent intent = startedNext();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the app started, of whatever class its intent names, created as Android creates it. */
    public static Activity nextScreen() {
        Intent intent = startedNext();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap as a user makes it: ButterKnife's listeners take the next tap only after the main looper ran. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position i, scrolled into view (again, as a finger does, if the app scrolled the list away meanwhile), once the screen has laid it out. */
    public static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        waitUntil(() -> {
            if (list.findViewHolderForAdapterPosition(i) == null) list.scrollToPosition(i);
            return !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(i) != null;
        });
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The view with this text in the tree as it is laid out (a list's rows scrolled into view one by one), or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                View found = holder == null ? null : find(holder.itemView, text);
                if (found != null) return found;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row or button that shows text (the view itself or the nearest parent that takes taps). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The view of the app's dialog (DialogManager) once it shows. */
    public static View dialogView() {
        waitUntil(() -> DialogManager.getInstance().getDialog() != null && DialogManager.getInstance().getDialog().getView() != null);
        return DialogManager.getInstance().getDialog().getView();
    }

    /** The text of the text view id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The main screen with this tab chosen: 0 devices, 1 pictures, 2 find, 3 messages, 4 mine. */
    public static MainActivity mainTab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomButtons[index].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * In the wheel picker shown last, turns wheel i to values[i] (null leaves it) as a user does, so
     * the wheel reports its change (a month turned re-ranges the days), and confirms.
     */
    public static void pickWheels(Integer... values) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) continue;
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            NumberPicker.OnValueChangeListener turned = shadowOf(wheel).getOnValueChangeListener();
            if (turned != null) turned.onValueChange(wheel, old, wheel.getValue());
        }
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** What the gallery (PictureSelector) hands back when this file is picked: it as the path and the compressed path. */
    public static Intent picked(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        return PictureSelector.putIntentResult(new ArrayList<>(List.of(media)));
    }

    /** Robolectric's camera, focusing at once and handing over the picture in front of it. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        public static byte[] picture;

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            callback.onAutoFocus(true, null);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(picture, null);
        }
    }

    /** The device's two cameras: 0 faces back, 1 front. */
    public static void addCameras() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    /** A photo of the ID card (its machine-readable code holds the number), or of a face. */
    public static byte[] photo(String cardNumber) {
        Bitmap bitmap = cardNumber == null ? Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
                : QrCodeUtils.createQrBitmap(cardNumber, 400, Color.BLACK, Color.WHITE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** The camera's face detection sees a face held in the middle, frame after frame. */
    public static void holdFace(int frames) {
        Camera.Face held = new Camera.Face();
        held.rect = new Rect(-300, -300, 300, 300);
        for (int frame = 0; frame < frames; frame++) {
            CameraHelper.getInstance().new FaceDetectionForwarder().onFaceDetection(new Camera.Face[]{held}, CameraHelper.getInstance().camera);
        }
    }

    /** The scanner's camera sees a QR code of text until the test ends (the scanner stand-in reads the picture named by tdweilai.camera). */
    public static void cameraSees(String text) throws IOException {
        File picture = File.createTempFile("camera", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QrCodeUtils.createQrBitmap(text, 300, Color.BLACK, Color.WHITE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("tdweilai.camera", picture.getPath());
    }

    /** The text of the QR code an image view shows (read as the whole picture is the code, as a reader of a saved image does). */
    public static String qrText(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        Map<DecodeHintType, ?> pure = Map.of(DecodeHintType.PURE_BARCODE, true);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), pure).getText();
        } catch (ChecksumException e) {
            // a logo of middle grey over the code's centre: read again with one threshold for the whole picture, as scanners do
            return new QRCodeReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), pure).getText();
        }
    }

    /** On the login screen, logs in at the stand-in with the app's LoginApi and keeps the user as the app does after a login. */
    public static UserModel signIn(String phone, String password) {
        ActivityController<VerificationLoginActivity> screen = Robolectric.buildActivity(VerificationLoginActivity.class).setup();
        UserModel[] user = new UserModel[1];
        LoginApi.login(phone, password, new INetworkHelper<UserModel>() {
            @Override
            public void success(UserModel model) {
                user[0] = model;
            }

            @Override
            public void error(int code, String msg) {
                fail(msg);
            }
        });
        waitUntil(() -> user[0] != null);
        user[0].setPwd(password);
        user[0].setIsLogin(true);
        UserStore.INTERFACE.saveUser(user[0]);
        LoginManager.INTERFACE.loginChat(user[0]);
        // the login screen closes after a login and no longer answers WeChat's sign-in
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(UserStore.INTERFACE.getCurrentUser());
        return UserStore.INTERFACE.getCurrentUser();
    }
}
