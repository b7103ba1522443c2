/*
 * Hosts a camera scan screen that reports a decoded result over EventBus and then finishes. launch
 * packs two extras: "type" is handed to the capture manager in initCapture, and TYPE_FROM_EXTRA
 * becomes scanType, which chooses the event tag. onCreate reads the extras, binds the views,
 * builds and configures captureManager, and only then calls into it. The pause, resume and destroy
 * callbacks each forward to the manager as well. The light methods take a View parameter, the
 * signature Android uses for onClick handlers declared in layout XML.
 */
package com.briverex.tdweilaiapp.base.ui.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.briverex.tdweilaiapp.base.R;
import com.yt.android.zxing.view.ViewfinderView;

import com.google.zxing.Result;
import com.luck.picture.lib.tools.ScreenUtils;
import app.ui.ResolutionMapper;
import d.r.a.a.a.a_2;
import d.r.a.a.b.g_2;
import app.model.TaggedValue;

import org.greenrobot.eventbus.EventBus;

public class CaptureActivity extends Activity {

    public g_2 captureManager;

    public SurfaceView surfaceView;

    public ViewfinderView viewfinderView;

    public AppCompatImageView backButton;
    /**
     * Is 0 when the caller passed no TYPE_FROM_EXTRA; 0 selects the device tag and any other value
     * the hr tag.
     */
    public int scanType;
    public static String TYPE_FROM_EXTRA = "type_from";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_captrue);
        scanType = getIntent().getIntExtra(TYPE_FROM_EXTRA, 0);
        initViews();
        initCapture();
        // captureManager is assigned only in initCapture, so this call has to follow it.
        captureManager.i();
    }

    //初始化二维码扫描相关的视图
    public final void initViews() {
        surfaceView = findViewById(R.id.surface_view);
        viewfinderView = findViewById(R.id.viewfinder_view);
        backButton = findViewById(R.id.returnLeft);

        configureViewfinder(viewfinderView);
        backButton.setOnClickListener(v -> finish());
    }
    //初始化扫描相关的
    public final void initCapture() {
        captureManager = new g_2();
        // Defaults to 1 when the intent carries no "type" extra.
        captureManager.a(getIntent().getIntExtra("type", 1));
        captureManager.a(this);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The surface buffer is fixed to the width and height ResolutionMapper gives for
        // the screen width, which is read once for each dimension.
        surfaceHolder.setFixedSize(
                ResolutionMapper.findNearestKey(ScreenUtils.getScreenWidth(this)),
                ResolutionMapper.findNearestValue(ScreenUtils.getScreenWidth(this)));
        captureManager.b(surfaceHolder);
        captureManager.a(viewfinderView);
        // The callback is a field initialised when the instance is built, so it already exists
        // when it is registered here.
        captureManager.a(captureCallback);
    }

    public a_2 captureCallback = new a_2() {
        /**
         * call when capture succeeded
         */
        @Override
        public void a(Result result) {
            captureManager.a();
            // Example: launch(ctx, w, 0) posts TaggedValue("zxing_device_success", text);
            // launch(ctx, w, 2) posts "zxing_hr_success" with the same text.
            EventBus.getDefault().post(new TaggedValue(scanType==0?"zxing_device_success":"zxing_hr_success", result.getText()));
            finish();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.j();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.k();
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.l();
    }

    /**
     * open the light
     */
    public void openLight(View view) {
        captureManager.m();
    }

    /**
     * close the light
     */
    public void closeLight(View view) {
        captureManager.b();
    }

    /**
     * The parameter named which goes into the "type" extra, while type goes into TYPE_FROM_EXTRA.
     */
    public static void launch(Context from, int which, int type){
        Intent intent = new Intent(from, CaptureActivity.class);
        intent.putExtra("type", which);
        intent.putExtra(TYPE_FROM_EXTRA, type);
        from.startActivity(intent);
    }

    public final void configureViewfinder(ViewfinderView viewfinderView) {
        viewfinderView.setAnimatorDuretion(1500);
        viewfinderView.setConorColor(Color.GREEN);
        viewfinderView.setCornorLength(60);
        // Ten scan-line colours sharing one green RGB. Alpha rises from 0x0A to a peak of 0x5A at
        // the fifth stop, then falls back to 0x05, and each colour is paired index by index with
        // the ten percents below.
        viewfinderView.setLineColors(new int[]{
                Color.argb(0x0A, 0x9B, 0xFF, 0x3C),
                Color.argb(0x1E, 0x9B, 0xFF, 0x3C),
                Color.argb(0x32, 0x9B, 0xFF, 0x3C),
                Color.argb(0x46, 0x9B, 0xFF, 0x3C),
                Color.argb(0x5A, 0x9B, 0xFF, 0x3C),
                Color.argb(0x46, 0x9B, 0xFF, 0x3C),
                Color.argb(0x32, 0x9B, 0xFF, 0x3C),
                Color.argb(0x1E, 0x9B, 0xFF, 0x3C),
                Color.argb(0x0A, 0x9B, 0xFF, 0x3C),
                Color.argb(0x05, 0x9B, 0xFF, 0x3C)
        });
        viewfinderView.setLinePercents(new float[]{
                0.1f,0.2f,0.3f,0.4f,0.5f,0.6f,0.7f,0.8f,0.9f,1f
        });
    }
}
