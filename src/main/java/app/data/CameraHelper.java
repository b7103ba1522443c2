/*
 * Wraps the legacy android.hardware.Camera API in a shared instance with chainable setup calls.
 * Callers set the camera id and activity with configure, register callbacks, then bind a
 * TextureView. When the view's surface becomes available, the listener opens the camera, applies
 * format, size, focus and orientation, attaches the texture, queues the reusable NV21 frame buffer
 * and starts preview, adding face detection if a face callback was set. Frames and photos go to
 * PhotoCallback, faces to FaceDetectionCallback, and the camera is released when the surface is
 * destroyed. configure must come first, since sizing and rotation read the activity's display.
 */
package app.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.TextureView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;

import app.log.LogUtils;
import app.ui.ResolutionMapper;
import shared.util.DensityUtil;

import java.io.IOException;
import java.util.List;

public class CameraHelper {
    public static CameraHelper instance;
    // 相机相关配置
    public BaseActivity activity;//上下文
    /**
     * Passed to Camera.open and Camera.getCameraInfo, so it must be a valid camera index.
     */
    public int cameraId = 0;//摄像头id
    /**
     * Sized in configureParameters and reused for every preview frame instead of allocating one
     * per frame.
     */
    public byte[] previewBuffer;//预览的缓存
    public Camera camera;//相机引用
    public Camera.Size previewSize;//预览尺寸
    public PhotoCallback photoCallback;//拍照及预览帧回调
    public FaceDetectionCallback faceCallback;//人脸识别的回调


    public static int getCameraId(CameraHelper helper) {
        return helper.cameraId;
    }

    public static PhotoCallback getPhotoCallback(CameraHelper helper) {
        return helper.photoCallback;
    }

    public static Camera getCamera(CameraHelper helper) {
        return helper.camera;
    }

    public static FaceDetectionCallback getFaceCallback(CameraHelper helper) {
        return helper.faceCallback;
    }

    public static byte[] getPreviewBuffer(CameraHelper helper) {
        return helper.previewBuffer;
    }

    /**
     * Lazily created on first call, without locking.
     */
    public static CameraHelper getInstance() {//单例
        if (instance == null) instance = new CameraHelper();
        return instance;
    }

    /*
     * 设置摄像头id
     * */
    public CameraHelper configure(int cameraId, BaseActivity activity) {
        this.cameraId = cameraId;
        this.activity = activity;
        // Returns the shared instance rather than this; the two match only when the object came
        // from getInstance.
        return instance;
    }

    /*
     *  打开相机
     * */
    public CameraHelper open() {
        // Camera.open throws a RuntimeException when the camera cannot be opened, for example when
        // another app holds it.
        camera = Camera.open(cameraId);
        return instance;
    }

    /*
     	 * 创建预览帧的回调
     	 * */
    public class PreviewFrameForwarder implements Camera.PreviewCallback {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (photoCallback != null) photoCallback.onPreviewFrame(data, camera);
            // Hands the same buffer back right after the callback, because in buffered mode the
            // camera delivers frames only into queued buffers; without this, preview frames stop
            // after the first.
            camera.addCallbackBuffer(previewBuffer);
        }
    }

    /*
     * 添加预览帧的回调
     * */
    public CameraHelper addPreviewBuffer() {
        // A single buffer is queued, so frames arrive one at a time, each overwriting the previous
        // one.
        camera.setPreviewCallbackWithBuffer(new PreviewFrameForwarder());
        camera.addCallbackBuffer(previewBuffer);

        return instance;
    }

    /*
     *配置camera 的一些通用参数
     * */
    public CameraHelper configureParameters() {
        Camera.Parameters params = camera.getParameters();
        params.setPreviewFormat(ImageFormat.NV21);// 设置预览格式

        // 设置预览尺寸
        List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();//得到支持尺寸
        for (Camera.Size size : previewSizes) {
            LogUtils.infoDefaultTag(size.width + "+++++++++++++++" + size.height);
        }
        if (previewSizes != null && previewSizes.size() > 0) {
            // Target width and height are looked up from the screen size through ResolutionMapper,
            // the key giving width and the value giving height.
            int targetHeight = ResolutionMapper.findNearestValue(DensityUtil.getScreenSize(activity));
            int targetWidth = ResolutionMapper.findNearestKey(DensityUtil.getScreenSize(activity));
            previewSize = findNearestSize(previewSizes, targetWidth, targetHeight);
        }
        // previewSize must be set by now; when no sizes were returned it keeps whatever an earlier
        // call chose.
        int previewWidth = previewSize.width;
        int previewHeight = previewSize.height;
        // NV21 uses 12 bits per pixel, so the buffer is width × height × 3 / 2 bytes; 1280 × 720
        // gives 1,382,400 bytes.
        previewBuffer = new byte[previewWidth * previewHeight * 3 / 2];//设置缓存大小
        params.setPreviewSize(previewWidth, previewHeight);//设置预览的尺寸
        // Picture size is chosen nearest to the preview size so that photos roughly match the
        // preview's shape.
        Camera.Size pictureSize = findNearestSize(params.getSupportedPictureSizes(), previewWidth, previewHeight);
        params.setPictureSize(pictureSize.width, pictureSize.height);//设置照片的尺寸为最接近的支持尺寸

        // 连续对焦模式
        List<String> modes = params.getSupportedFocusModes();//设置对焦支持
        // Preference order is continuous-picture, then continuous-video, then auto; with none of
        // them supported the driver's default focus mode stays.
        if (modes != null && modes.size() > 0) {
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }

        // 设置图片质量
        params.setJpegQuality(100);//设置JPG的质量

        // rotate camera preview
        int displayOrientation = getDisplayOrientation();//得到对应角度
        // Display orientation is set on the camera directly, not through params, so it applies
        // even before setParameters below.
        camera.setDisplayOrientation(displayOrientation);//设置预览展示角度

        camera.setParameters(params);//设置参数
        return instance;
    }

    private static Camera.Size findNearestSize(List<Camera.Size> sizes, int width, int height) {
        // sizes must be non-empty. Distance is |Δwidth| + |Δheight|, and ties keep the earlier
        // entry. Example: for a 1280×720 target, 1280×960 scores 240 and 1920×1080 scores 1000, so
        // 1280×960 wins.
        Camera.Size nearest = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs(size.width - width) + Math.abs(size.height - height)
                    < Math.abs(nearest.width - width) + Math.abs(nearest.height - height)) {
                nearest = size;
            }
        }
        return nearest;
    }

    /*
     * 得到预览的对应角度
     * */
    public final int getDisplayOrientation() {//屏幕的角度
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);//当前摄像头

        final int degrees = getRotationDegrees();
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: sensor 270 at rotation 0 gives 270, then (360 - 270) % 360 = 90 after
            // undoing the mirror.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Back example: sensor 90 at rotation 90 gives (90 - 90 + 360) % 360 = 0; adding 360
            // keeps the result non-negative.
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    /*
     * 获取屏幕的角度 0, 90, 180, 270
     */
    public final int getRotationDegrees() {// 0, 90, 180, 270

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        // Any rotation value other than the three cases maps to 0.
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /*
     * 绑定相机的取景view
     */
    public CameraHelper bindTextureView(TextureView textureView) {

        // Camera setup is deferred until the view reports that its surface exists.
        textureView.setSurfaceTextureListener(surfaceTextureListener);
        return instance;
    }

    /*
     * 从外部设置预览接口
     */
    public CameraHelper setPhotoCallback(PhotoCallback callback) {
        photoCallback = callback;
        return instance;
    }

    /*
     * 设置预览的图片
     */
    public CameraHelper setPreviewTexture(SurfaceTexture texture) {
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            // The exception is only printed; the setup chain continues.
            e.printStackTrace();
        }
        return instance;
    }

    public CameraHelper setFaceCallback(FaceDetectionCallback faceCallback) {
        // A null argument is ignored, so a previously set callback stays.
        if (faceCallback != null) this.faceCallback = faceCallback;
        return instance;
    }

    /*
     * 开始预览监听
     */
    public TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {


            // setup camera
            open()
                    .configureParameters()
                    .setPreviewTexture(surface)
                    .addPreviewBuffer()
                    .startPreview();
            // Face detection starts only if setFaceCallback ran before the surface became
            // available.
            if (faceCallback != null) {
                camera.startFaceDetection();
                camera.setFaceDetectionListener(new FaceDetectionForwarder());
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            release();//相机释放
            // Returning true tells the TextureView to release the SurfaceTexture itself once the
            // camera is released.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };


    /*
     * 开始预览
     */
    public CameraHelper startPreview() {
        camera.startPreview();
        return instance;
    }

    /*
     * 拍照
     * */
    public void takePhoto(Activity activity) {
        // Without a photo callback there is nowhere to deliver the result, so nothing is focused
        // or taken.
        if (photoCallback == null) {//回调判断
            return;
        }
        Camera.AutoFocusCallback focusCallback = new Camera.AutoFocusCallback() {
            //对焦回调，对焦结束后拍照
            @Override
            public void onAutoFocus(boolean success, Camera focusCamera) {
                // The picture is taken after focusing whether or not focus succeeded; the third
                // argument receives the JPEG data.
                getCamera(CameraHelper.this).takePicture(null, null, new Camera.PictureCallback() {

                    // 保存图片的回调
                    @Override
                    public void onPictureTaken(byte[] data, Camera pictureCamera) {//设置矩阵转换后回调bitmap
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);//解析图片数据
                        Matrix matrix = new Matrix();
                        // Mirrors horizontally when the camera id equals the front-facing
                        // constant.
                        if (getCameraId(CameraHelper.this) == Camera.CameraInfo.CAMERA_FACING_FRONT) {//前置摄像头情况
                            matrix.setScale(-1, 1);//左右对换
                        }
                        matrix.postTranslate(bitmap.getWidth(), 0);//平移
                        // Rotates the decoded JPEG by 90 degrees before the new bitmap is built
                        // with filtering.
                        matrix.postRotate(90);//旋转
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        getPhotoCallback(CameraHelper.this).onPhotoTaken(bitmap);//回调拍摄结果
                    }
                });
            }
        };
        camera.autoFocus(focusCallback);//对焦触发
    }

    /*
     * 释放相机
     * */
    public void release() {
        synchronized (this) {
            // A second call, or a call before open, returns here with no effect.
            if (camera == null) {//如果已经释放则不做任何操作
                return;
            }
            try {
                // Detaches the frame callback before stopping so that no frame reaches
                // PhotoCallback during teardown.
                camera.setPreviewCallback(null);
                camera.setPreviewDisplay(null);
                camera.stopPreview();
                camera.release();
                // Nulling the field makes later release calls no-ops; the next open assigns a
                // fresh camera.
                camera = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    /*
     * 原始预览的帧缓存回调，此处为YUV格式的数据
     */
    public interface PhotoCallback {
        /**
         * data is the shared previewBuffer, which is queued again as soon as this returns, so copy
         * it to keep a frame.
         */
        void onPreviewFrame(byte[] data, Camera camera);

        void onPhotoTaken(Bitmap bmp);
    }

    /*
     * 面部识别的回调
     */
    public interface FaceDetectionCallback {
        void onFaceDetection(Camera.Face[] faces, Camera camera);
    }

    /*
     * 面部识别转发器
     */
    public class FaceDetectionForwarder implements Camera.FaceDetectionListener {

        @Override
        public void onFaceDetection(Camera.Face[] faces, Camera camera) {
            // This forwarder is registered only when faceCallback was non-null, so the callback is
            // present here.
            getFaceCallback(CameraHelper.this).onFaceDetection(faces, camera);
        }
    }
}
