/*
 * Captures a face photo for the visitor form, either automatically once a detected face stays
 * centred or when the shutter is tapped. initView sets up the shared CameraHelper with a photo
 * callback, a face-detection callback and the preview TextureView. The face callback counts
 * consecutive centred detections and calls takePhoto, and the photo callback stores the bitmap,
 * releases the camera and switches to the captured image with its follow-up controls. Retaking
 * reopens the camera and restarts preview, while confirming posts the bitmap under
 * device_hr_vr_face_auto_success and closes.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.vr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.R2;

import app.hr.vr.listener.VrFaceAutoListener;
import app.data.CameraHelper;
import app.theme.UiConstants;
import app.view.listener.icons.IconResources;
import app.model.TaggedValue;
import app.log.LogUtils;
import app.dialog.DialogBuilder;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.dialog.DialogManager;

import org.greenrobot.eventbus.EventBus;

public class HrVrFaceAutoActivity extends BaseActivity {
    
    @BindView(R2.id.titleBar)
    public TD_TitleView       titleBar;
    @BindView(R2.id.tackPicture)
    public AppCompatTextView  tackPicture; // 拍摄
    @BindView(R2.id.tackPictureLayout)
    public ConstraintLayout   tackPictureLayout;
    @BindView(R2.id.texture_faceinfo)
    public TextureView        texture_faceinfo;
    @BindView(R2.id.faceinfo_show)
    public ImageView          faceinfoShow;
    @BindView(R2.id.faceinfo_default)
    public ImageView          faceinfoDefault;
    
    /**
     * Last photo delivered to onPhotoTaken; posted unchanged on confirm, even if still null.
     */
    public Bitmap faceBitmap;
    /**
     * Counts consecutive face callbacks whose rect centre falls in the centre window; it is reset
     * when a face drifts off-centre and when a photo is triggered.
     */
    public int    faceFrameCount = 0; // 当前帧数
    
    public static void start(Context context) {
        Intent intent = new Intent(context, HrVrFaceAutoActivity.class);
        context.startActivity(intent);
    }
    
    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("拍照");
        // Back opens a confirmation dialog instead of closing, and VrFaceAutoListener handles the
        // two buttons.
        titleBar.setClick(backView -> {
            DialogBuilder builder = DialogManager.getInstance().createBuilder();
            builder.setContext(this);
            builder.setStyle(DialogStyle.def.getValue());
            builder.setGravity(DialogAlign.center.getValue());
            builder.setMargin(37, 37);
            builder.setTitle("提示", 16, R.color.color_454545, true);
            builder.setContent("确定要退出拍摄吗？", 13, UiConstants.colorTextPrimary);
            builder.setPadding(22, 15, 22, 15);
            builder.setSpacing(UiConstants.smallPadding);
            builder.setSpacing(UiConstants.smallPadding);
            builder.setLeftButton("不拍了", 14, UiConstants.colorTextHint);
            builder.setRightButton("继续拍摄", 14, R.color.color_0077E6);
            builder.setCancelable(true);
            builder.setClickListener(new VrFaceAutoListener(this));
            builder.show();
        });
    }
    
    /**
     * Both callbacks must be registered on the singleton helper before the TextureView is bound,
     * since that is where preview frames and detections are delivered.
     */
    public final void initCamera() {
        PictureTakenCallback pictureTakenCallback = new PictureTakenCallback();
        FaceDetectionListener faceDetectorListener = new FaceDetectionListener();
        CameraHelper.getInstance()
                .configure(0, this)
                .setPhotoCallback(pictureTakenCallback)
                .setFaceCallback(faceDetectorListener)
                .bindTextureView(texture_faceinfo);
    }
    
    @Override public int getLayoutId() {
        return R.layout.ac_hr_vr_face;
    }
    
    @Override public void initView() {
        initTitleBar();
        initCamera();
    }
    
    @OnClick({
            R2.id.tackPicture,
            R2.id.resetTackPicture,
            R2.id.updateTackPicture
    })
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tackPicture) {
            // A manual shot does not reset faceFrameCount or stop face detection.
            CameraHelper.getInstance().takePhoto(activity);
        } else if (id == R.id.resetTackPicture) {
            faceinfoShow.setVisibility(View.GONE);
            tackPicture.setVisibility(View.VISIBLE);
            tackPictureLayout.setVisibility(View.GONE);
            // onPhotoTaken released the camera. Retaking therefore has to reopen and reconfigure
            // it, reattach the TextureView surface and re-add the preview buffer before preview
            // can restart.
            CameraHelper.getInstance()
                    .open()
                    .configureParameters()
                    .setPreviewTexture(texture_faceinfo.getSurfaceTexture())
                    .addPreviewBuffer()
                    .startPreview();
        } else if (id == R.id.updateTackPicture) {
            // Posts the stored bitmap for HrVisitRegistActivity, which copies it into its own
            // faceBitmap, then closes this screen.
            EventBus.getDefault().post(new TaggedValue("device_hr_vr_face_auto_success", faceBitmap));
            finish();
        }
    }
    
    /**
     * 拍照回调
     */
    public class PictureTakenCallback implements CameraHelper.PhotoCallback {
        
        @Override
        public void onPhotoTaken(Bitmap bitmap) {
            try {
                // The bitmap is stored before the camera is released, and the UI then shows the
                // still image and hides the shutter. Any exception in these steps is logged and
                // not rethrown.
                faceBitmap = bitmap;
                CameraHelper.getInstance().release();
                faceinfoShow.setVisibility(View.VISIBLE);
                faceinfoShow.setImageBitmap(bitmap);
                tackPicture.setVisibility(View.GONE);
                tackPictureLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                LogUtils.errorDefaultTag(e.toString());
            }
        }
        
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
        
        }
    }
    
    /**
     * 人脸检测回调
     */
    public class FaceDetectionListener implements CameraHelper.FaceDetectionCallback {
        
        @Override public void onFaceDetection(Camera.Face[] faces, Camera camera) {
    
            if (faces.length > 0) {
    
                // Only the first face in the array is considered.
                Camera.Face face = faces[0];
                Rect rect = toSquareRect(face.rect);
                // Camera.Face rects use coordinates from -1000 to 1000 on each axis, so the ±100
                // window below is the central 200 of 2000 units, or 10 percent per axis.
                int x_distance = rect.centerX(); // 获取中心点
                int y_distance = rect.centerY(); // 获取中心点
                LogUtils.infoDefaultTag(x_distance + "====*************===" + y_distance);
                if (x_distance < 100 && x_distance > -100 && y_distance < 100 && y_distance > -100) {
                    // The check runs before the increment. Counts 0 through 30 pass, and on the
                    // 32nd consecutive centred callback the count is 31, so the photo fires; the
                    // count is then reset to 0 and incremented to 1.
                    if (faceFrameCount > 30) { // 位置中心持续时间
                        faceFrameCount = 0;
                        // Stopping detection before the shot prevents further centred callbacks
                        // from triggering more photos while the capture is in progress.
                        camera.stopFaceDetection();
                        CameraHelper.getInstance().takePhoto(activity);
                    }
                    faceFrameCount += 1;
                }
                else {
                    faceFrameCount = 0;
                }
            }
            else {
                // An empty face array only logs; faceFrameCount keeps its value, so a brief loss
                // of the face does not restart the count.
                LogUtils.errorDefaultTag("【FaceDetectorListener】类的方法：【onFaceDetection】: 没有脸部");
            }
        }
    }
    
    
    /**
     * 将人脸坐标转为成正方形
     */
    public final Rect toSquareRect(final Rect faceRect) {
        // offset is half the height-minus-width gap, floored by the shift. Left and right move out
        // by offset while top and bottom move in by it, so the centre point never moves, which is
        // all onFaceDetection reads. For example, a 200-wide, 300-tall rect gives w 100 and offset
        // 50, producing a rect 300 wide and 200 tall.
        int w = faceRect.height() - faceRect.width();
        int offset = w >> 1; // 偏移量
        Rect faceFrameRect = new Rect(faceRect);
        faceFrameRect.left -= offset;
        faceFrameRect.top += offset;
        faceFrameRect.right += offset;
        faceFrameRect.bottom -= offset;
        return faceFrameRect;
    }
}
