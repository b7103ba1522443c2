/*
 * Records the screen to a video file by mirroring a MediaProjection onto a virtual display whose
 * input surface belongs to a MediaRecorder. A client binds to get the instance through
 * RecordBinder, hands over a projection with setMediaProject, then calls startRecord with an
 * activity and later stopRecord. The running flag guards both calls, so a second start is refused
 * and a stop while idle does nothing. The recorder is created in onCreate, reset between sessions
 * and released only in onDestroy.
 */
package com.briverex.tdweilaiapp.device.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;

import com.luck.picture.lib.tools.ScreenUtils;

import app.ui.ResolutionMapper;
import app.common.StorageManager;
import app.common.StringConcat;

import java.io.IOException;

public class RecordService extends Service
{
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;

    public MediaRecorder mediaRecorder;

    /**
     * True from a successful mediaRecorder.start() until stopRecord; no other path changes it.
     */
    public boolean running;
    /**
     * Defaults only: initRecorder overwrites width and height from the activity's screen on every
     * start, so only dpi from setConfig reaches createVirtualDisplay unchanged.
     */
    public int width = 720;
    public int height = 1080;
    public int dpi;

    @Override
    public IBinder onBind(Intent intent)
    {
        // Each bind gets a new binder, but all of them return this same service instance.
        return new RecordBinder();
    }

    public class RecordBinder extends Binder
    {
        public RecordService getRecordService()
        {
            return RecordService.this;
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        new HandlerThread("service_thread", android.os.Process.THREAD_PRIORITY_BACKGROUND).start();
        running = false;
        mediaRecorder = new MediaRecorder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // itself is not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops an active recording first so the display and projection are released before the
        // recorder is; stopRecord returns early when idle.
        stopRecord();
        mediaRecorder.release();
    }

    public void setMediaProject(MediaProjection project)
    {
        mediaProjection = project;
    }

    public boolean isRunning()
    {
        return running;
    }

    public void setConfig(int width, int height, int dpi)
    {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    public boolean startRecord(BaseActivity activity)
    {
        // Without a projection there is nothing to capture, and while running the recorder is
        // already started, so both cases return false with no side effects.
        if (mediaProjection == null || running)
        {
            return false;
        }

        if (!initRecorder(activity))
        {
            return false;
        }
        // Order matters: getSurface is only valid after prepare in initRecorder and before start,
        // and the display must exist before start so frames reach the encoder.
        createVirtualDisplay();
        mediaRecorder.start();
        running = true;
        return true;
    }

    public boolean stopRecord()
    {
        if (!running)
        {
            return false;
        }
        mediaRecorder.setOnErrorListener(null);
        mediaRecorder.setOnInfoListener(null);
        mediaRecorder.setPreviewDisplay(null);
        // Cleared before stop, so the service counts as idle even if stop throws.
        running = false;

        try
        {
            mediaRecorder.stop();
        }
        catch (RuntimeException e)
        {
            // stop throws when no frame was captured yet; the display and projection are still
            // released below.
            e.printStackTrace();
        }
        // Returns the recorder to its initial state so initRecorder can configure it again for the
        // next session.
        mediaRecorder.reset();

        virtualDisplay.release();
        // A stopped projection cannot be reused, so a later recording needs a new one through
        // setMediaProject.
        mediaProjection.stop();

        return true;
    }

    private void createVirtualDisplay()
    {
        // Android 14 (target 34) asks for a projection callback before the capture starts
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, null);
        // Mirrors the screen at width by height and dpi straight into the recorder's input
        // surface, with no display callback or handler.
        virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen", width,
                height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null, null);
    }

    private boolean initRecorder(BaseActivity activity)
    {
        // mediaRecorder is set in onCreate, so normally the reset branch runs; both leave an
        // unconfigured recorder.
        if (mediaRecorder == null)
        {
            mediaRecorder = new MediaRecorder();
        }
        else
        {
            mediaRecorder.reset();
        }
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        // Each start writes a new file under the storage path, named by the current time in
        // milliseconds.
        mediaRecorder.setOutputFile(StringConcat.concat(StorageManager.INTERFACE.getAudioPath(), "/",
                System.currentTimeMillis(), ".mp4"));
        // recording size is derived from the activity's screen
        width = ResolutionMapper.findNearestKey(ScreenUtils.getScreenWidth(activity));
        height = ResolutionMapper.findNearestValue(ScreenUtils.getScreenWidth(activity));
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 5*1024*1024 is 5,242,880 bits per second, encoded as H.264 at 30 frames per second.
        mediaRecorder.setVideoEncodingBitRate(5*1024*1024);
        mediaRecorder.setVideoFrameRate(30);
        try
        {
            // On failure false reaches startRecord before any display is created, so running stays
            // false.
            mediaRecorder.prepare();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
