package com.briverex.tdweilaiapp.mine.ui.activity.auto;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.ui.activity.sm.MineSmSupplementInfoActivity;

import app.data.AppContext;
import app.data.CameraHelper;
import app.log.LogUtils;
import app.ui.Utils2;

/**
 * Opens a camera preview and waits for a face to stay centred. It then takes a photo and hands it
 * to MineSmSupplementInfoActivity.
 */
@Route(path = "/mine/face/info/collect/mActivity")
public class MineFaceInfoCollectActivity extends BaseActivity {

    public static String FACE_TYPE_KEY = "face_type";
    public static String TYPE_KEY = "type";

    public int faceType;

    public String typeValue;

    @BindView(R2.id.texture_faceinfo)
    public TextureView texture_faceinfo;
    @BindView(R2.id.iv_faceinfo_found)
    public ImageView iv_faceinfo_found;

    public int detectCount;

    public static void start(Context context, int faceType, String type) {
        Intent intent = new Intent(context, MineFaceInfoCollectActivity.class);
        intent.putExtra(FACE_TYPE_KEY, faceType);
        intent.putExtra(TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_faceinfo_collect;
    }

    @Override
    public void initView() {
        AppContext.INTERFACE.pushActivity(this);
        setActivityTitle("人脸认证");
        // faceType is -1 when the extra is absent.
        faceType = getIntent().getIntExtra(FACE_TYPE_KEY, -1);
        typeValue = getIntent().getStringExtra(TYPE_KEY);
        // A blank type falls back to "0". A non-numeric type makes Integer.parseInt in startCamera
        // throw NumberFormatException.
        if (Utils2.isBlank(typeValue)) {
            typeValue = "0";
        }
        startCamera();

    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initStatusBar();
    }

    /**
     * 启动相机采集人脸
     */
    public final void startCamera() {
        CaptureCallback mPhotoCallback = new CaptureCallback();
        FaceDetectionListener mFaceLstener = new FaceDetectionListener();
        // Type "2" is passed to configure as 1; other values pass unchanged. So "0"→0, "1"→1,
        // "2"→1.
        CameraHelper.getInstance().configure(Integer.parseInt(typeValue) == 2 ? Integer.parseInt(typeValue) - 1 : Integer.parseInt(typeValue), this)
                .setPhotoCallback(mPhotoCallback)
                .bindTextureView(texture_faceinfo)
                .setFaceCallback(mFaceLstener);
    }

    public class CaptureCallback implements CameraHelper.PhotoCallback {

        @Override
        public void onPreviewFrame(byte[] previewData, Camera camera) {

        }

        /**
         * The camera is released before leaving. The bitmap goes through the static
         * MineSmSupplementInfoActivity.photo, while type and faceType travel as extras. Any
         * exception is only logged, and this screen stays open.
         */
        @Override
        public void onPhotoTaken(Bitmap bitmap) {
            try {
                CameraHelper.getInstance().release();
                MineSmSupplementInfoActivity.photo = bitmap;
                startActivity(new Intent(activity, MineSmSupplementInfoActivity.class)
                        .putExtra(TYPE_KEY, typeValue)
                        .putExtra(FACE_TYPE_KEY, faceType));
                finish();
            } catch (Exception e) {
                LogUtils.errorDefaultTag(e.toString());
            }
        }
    }

    public class FaceDetectionListener implements CameraHelper.FaceDetectionCallback {
        @Override
        public void onFaceDetection(Camera.Face[] faces, Camera camera) {
            // Only the first detected face is used. Callbacks with no face are logged and do not
            // reset detectCount.
            if (faces.length > 0) {
                Camera.Face face = faces[0];
                Rect faceBounds = expandRect(face.rect);
                int width = faceBounds.centerX();
                int height = faceBounds.centerY();
                LogUtils.infoDefaultTag(width + "====*************===" + height);
                // Camera.Face coordinates run from -1000 to 1000 with (0,0) at the preview centre.
                // This accepts centres strictly within ±99 on both axes.
                if (width < 100 && width > -100 && height < 100 && height > -100) {
                    // The photo is taken on the 32nd consecutive centred callback. Callbacks 1–31
                    // raise the count to 31, the 32nd sees 31 > 30, and the count ends at 1. Any
                    // off-centre face resets it to 0.
                    if (detectCount > 30) {
                        detectCount = 0;
                        camera.stopFaceDetection();
                        CameraHelper.getInstance().takePhoto(activity);
                    }
                    detectCount++;
                } else {
                    detectCount = 0;
                }
            } else {
                LogUtils.errorDefaultTag("【FaceDetectorListener】类的方法：【onFaceDetection】: 没有脸部");
            }
        }
    }

    /**
     * Widens by half of (height − width) on each side and shrinks top and bottom by the same
     * amount. Example: 200 wide and 300 tall gives padding 50, so the result is 300 wide and 200
     * tall. The centre never moves, so the check in onFaceDetection sees the raw face centre.
     */
    public final Rect expandRect(Rect rect) {
        int npadding = (rect.height() - rect.width()) >> 1;
        Rect nr = new Rect(rect);
        nr.left -= npadding;
        nr.top += npadding;
        nr.right += npadding;
        nr.bottom -= npadding;
        return nr;
    }
}
