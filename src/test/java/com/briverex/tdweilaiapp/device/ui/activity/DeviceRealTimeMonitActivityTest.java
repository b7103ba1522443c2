/*
 * Exercises the real-time monitor that a tap on the first device of the home grid opens: its
 * stream, its date-paged detection log, the device password dialog, the thread behind its clock, a
 * screenshot, and an audio session that records the screen. The test instance also subscribes to
 * EventBus and keeps the string value of each TaggedValue posted while it is registered, so a test
 * can check which app events fired. Screens come from open and are closed by closeScreens after
 * each test.
 */
package com.briverex.tdweilaiapp.device.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briverex.tdweilaiapp.base.widget.DevicePwdView;
import com.briverex.tdweilaiapp.device.DeviceTest;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.service.RecordService;
import com.briverex.tdweilaiapp.device.ui.activity.audio.AudioRecordActivity;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;
import com.hyphenate.chat.EMConferenceStream;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.common.StorageManager;
import app.model.TaggedValue;
import app.ui.Utils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

public class DeviceRealTimeMonitActivityTest extends DeviceTest {
    /**
     * Filled by onEvent only between a test's register and unregister calls. Each test runs on a
     * new instance, so the list starts empty.
     */
    public final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(TaggedValue event) {
        events.add(event.getStringValue());
    }

    /** the monitor of 东门 as a tap on it in the home grid opens it */
    static DeviceRealTimeMonitActivity monitor() {
        DeviceMainFragment tab = deviceTab();
        // The device grid is a RecyclerView inside the header's ViewPager. findViewById on the
        // pager searches the pages it holds, which finds the list of the first page.
        RecyclerView page = ((ViewPager) header(tab).findViewById(R.id.deviceVp)).findViewById(R.id.mineDeviceRv);
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        // nextStarted(Class) skips any other starts. The intent it returns is the one the tap
        // produced, so the monitor opens with the extras the grid gave it.
        return open(DeviceRealTimeMonitActivity.class, nextStarted(DeviceRealTimeMonitActivity.class));
    }

    @Test
    public void monitorShowsTheDoorStreamTheDayLogAndThePassword() {
        signIn("13800000001", "123456");
        DeviceRealTimeMonitActivity screen = monitor();
        assertEquals("东门", screen.centerView.getText().toString());
        // the door answers ACTIONMONITOR with its conference; its stream is shown
        waitUntil(() -> screen.deviceVideo.getTag() instanceof EMConferenceStream);

        // the detection log of a day picked in the date picker, then of the day before
        screen.findViewById(R.id.deviceRealTimeMointDate).performClick();
        // The date 2020-12-30 is picked on the wheels. StubServer's log for that day has two
        // entries, and the day before has one. The second wait checks both the count and the date
        // label, so it cannot pass on the earlier day's list.
        pickWheels(2020, 12, 30);
        waitUntil(() -> screen.deviceRealTimeMointRv.getAdapter().getItemCount() == 2);
        assertEquals("2020-12-30", screen.deviceRealTimeMointDate.getText().toString());
        screen.findViewById(R.id.leftDate).performClick();
        waitUntil(() -> screen.deviceRealTimeMointRv.getAdapter().getItemCount() == 1
                && "2020-12-29".equals(screen.deviceRealTimeMointDate.getText().toString()));
        // the picker opens at today, which it can pick
        screen.findViewById(R.id.deviceRealTimeMointDate).performClick();
        // With no values, pickWheels accepts the position the picker opened at, which must be
        // today's date.
        pickWheels();
        assertEquals(LocalDate.now().toString(), screen.deviceRealTimeMointDate.getText().toString());

        screen.findViewById(R.id.lockImg).performClick();
        DevicePwdView password = dialogView().findViewById(R.id.devicePwdView);
        StringBuilder shown = new StringBuilder();
        // DevicePwdView shows the password one TextView per character. Joining its children's text
        // rebuilds the whole shown value for the comparison.
        for (int i = 0; i < password.getChildCount(); i++) shown.append(((TextView) password.getChildAt(i)).getText());
        assertEquals(Utils2.encodeText("DEV0201"), shown.toString());

        // the clock of a closed monitor stops
        closeScreens();
        // closeScreens destroys the monitor early. The condition stays false while any live
        // thread's class name ends with $ClockThread, so a clock that kept running after the
        // screen closed fails the test.
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().endsWith("$ClockThread")));
    }

    @Test
    public void screenshotIsSavedToTheImageFolder() {
        // Both storage permissions are granted first, because the shot is written under the
        // external image folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn("13800000001", "123456");
        DeviceRealTimeMonitActivity screen = monitor();
        File shot = new File(StorageManager.INTERFACE.imageDir, "ceshi.png.png");
        // The old file is deleted first. A missing file has length 0, so a length above 0
        // afterwards proves this click wrote it.
        shot.delete();
        screen.findViewById(R.id.shotImg).performClick();
        waitUntil(() -> "截图成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shot.length() > 0);
    }

    @Test
    public void audioSessionRecordsTheScreenToTheAudioFolder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Android binds the app's RecordService, and hands out a screen projection once the user allows it
        ServiceController<RecordService> recorder = Robolectric.buildService(RecordService.class).create();
        RecordService service = recorder.get();
        // Binding the service's own onBind result under RecordService's component name means a
        // bindService from the app reaches this very instance. The test can then inspect
        // service.mediaRecorder and drive its lifecycle through the recorder controller.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RecordService.class), service.onBind(null));
        signIn("13800000001", "123456");
        DeviceRealTimeMonitActivity screen = monitor();
        waitUntil(() -> screen.deviceVideo.getTag() != null);
        // Registration starts after the monitor opens, so events is meant to collect what the
        // audio session posts from here on.
        EventBus.getDefault().register(this);
        screen.findViewById(R.id.videoImg).performClick();
        AudioRecordActivity audio = open(AudioRecordActivity.class, nextStarted(AudioRecordActivity.class));
        // record mode: after a second the screen capture is asked for
        waitUntil(() -> shadowOf(audio).peekNextStartedActivityForResult() != null);
        Binder projection = new Binder();
        // The Binder carries an IMediaProjection implementation under its interface descriptor.
        // When the system's projection code asks this binder for that interface, it gets the
        // object back locally instead of talking to a real projection service.
        projection.attachInterface(new IMediaProjection.Default() {
            public IBinder asBinder() {
                return projection;
            }
        }, "android.media.projection.IMediaProjection");
        Bundle granted = new Bundle();
        granted.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, projection);
        // the system hands the user's grant back to the screen (asked for from its timer thread)
        audio.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtras(granted));
        assertTrue(service.isRunning());
        // The recorder's output path must lie under the audio folder that StorageManager reports.
        assertTrue(shadowOf(service.mediaRecorder).getOutputPath().startsWith(StorageManager.INTERFACE.getAudioPath()));

        audio.findViewById(R.id.returnLeft).performClick();
        // Leaving through the back arrow asks for confirmation, and the dialog button labelled
        // "确定" ends the session and finishes the screen.
        find(dialogView(), "确定").performClick();
        assertTrue(audio.isFinishing());
        EventBus.getDefault().unregister(this);
        assertTrue(events.contains("device_audio_record_success"));
        // the monitor asks the door for its stream again
        waitUntil(() -> screen.deviceVideo.getTag() != null);
        // Android ends the service, which frees its recorder
        recorder.destroy();
        // Destroying the service controller runs the service's onDestroy, which must leave its
        // MediaRecorder in the released state.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(service.mediaRecorder).getState());
    }
}
