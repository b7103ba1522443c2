/*
 * Runs an auto-capture screen for an ID card photo. The back camera previews into a TextureView,
 * and when face detection keeps reporting a face near the centre for enough consecutive callbacks,
 * it takes a photo by itself. The captured Bitmap is stored in a field, the camera is released,
 * and the layout switches to a review state with retake and upload buttons. Retake reopens the
 * preview; upload sends the bitmap, posts the result on EventBus and finishes. The title bar's
 * back action asks for confirmation in a dialog.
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
import com.briverex.tdweilaiapp.hr.http.model.HrVrIdCardModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.data.CameraHelper;
import app.theme.UiConstants;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.hr.network.HrApi;
import app.hr.vr.listener.VrIdCardAutoListener;
import app.model.TaggedValue;
import app.log.LogUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;

import org.greenrobot.eventbus.EventBus;

public class HrVrIdCardAutoActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;

    @BindView(R2.id.texture_faceinfo)
    public TextureView texture_faceinfo;

    @BindView(R2.id.iv_faceinfo_found)
    public ImageView iv_faceinfo_found;

    @BindView(R2.id.tackPicture)
    public AppCompatTextView tackPicture;

    @BindView(R2.id.tackPictureLayout)
    public ConstraintLayout tackPictureLayout;

    @Override
    public int getLayoutId() {
        return R.layout.ac_hr_vr_id_card;
    }

    /**
     * Written only by onPhotoTaken and read by the upload branch of onClick, so a photo has to be
     * taken before upload sends a non-null image.
     */
    public Bitmap bitmap;
    /**
     * Counts consecutive detection callbacks with the face centred; any off-centre callback resets
     * it to zero.
     */
    public int faceCount;

    /**
     * Static entry point that starts the screen from the given context with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HrVrIdCardAutoActivity.class));
    }

    @Override
    public void initView() {
        setupTitleBar();
        startFaceDetection();
    }

    /**
     * Registers the photo and face callbacks on the shared CameraHelper for the back camera, then
     * binds the preview to texture_faceinfo. Both callback objects are inner classes that write
     * this activity's fields.
     */
    public final void startFaceDetection() {
        CaptureCallback captureCallback = new CaptureCallback();
        FaceDetectionListener listener = new FaceDetectionListener();

        CameraHelper.getInstance()
                .configure(Camera.CameraInfo.CAMERA_FACING_BACK, this)
                .setPhotoCallback(captureCallback)
                .setFaceCallback(listener)
                .bindTextureView(texture_faceinfo);
    }

    /**
     * One handler for all three buttons, told apart by view id: tackPicture captures by hand,
     * resetTackPicture returns to live preview, and updateTackPicture uploads the captured bitmap.
     */
    @OnClick({R2.id.tackPicture, R2.id.resetTackPicture, R2.id.updateTackPicture})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tackPicture) {
            // The result arrives later in CaptureCallback.onPhotoTaken, which switches the layout;
            // nothing else changes here.
            CameraHelper.getInstance().takePhoto(activity);
        } else if (id == R.id.resetTackPicture) {
            // Restores the live-preview layout: hide the captured image, show the capture button,
            // hide the review controls.
            iv_faceinfo_found.setVisibility(View.GONE);
            tackPicture.setVisibility(View.VISIBLE);
            tackPictureLayout.setVisibility(View.GONE);
            // onPhotoTaken released the camera, so the preview is rebuilt in order: open,
            // configure, attach the existing SurfaceTexture, add a preview buffer, start.
            CameraHelper.getInstance()
                    .open()
                    .configureParameters()
                    .setPreviewTexture(texture_faceinfo.getSurfaceTexture())
                    .addPreviewBuffer()
                    .startPreview();
        } else if (id == R.id.updateTackPicture) {
            // Both callbacks dismiss this loading dialog before finish, so it does not outlive the
            // screen.
            LoadingDialog.showLoading(activity);
            HrApi.uploadIdCardImage(bitmap, new INetworkHelper<HrVrIdCardModel>() {
                @Override
                public void error(int code, String msg) {
                    LoadingDialog.dismissLoading();
                    showToast(msg);
                    EventBus.getDefault().post(new TaggedValue("device_hr_vr_id_card_success", null));
                    finish();
                }

                @Override
                public void success(HrVrIdCardModel result) {
                    LoadingDialog.dismissLoading();
                    // Listeners elsewhere receive the server's model under this tag.
                    EventBus.getDefault().post(new TaggedValue("device_hr_vr_id_card_success", result));
                    finish();
                }
            });
        }
    }

    public final void setupTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("访客登记");
        // The back icon opens a confirmation dialog instead of leaving at once;
        // VrIdCardAutoListener, given this activity, handles the dialog's buttons.
        titleBar.setClick(view -> {
            DialogBuilder builder = DialogManager.getInstance().createBuilder();
            builder.setContext(this);
            builder.setStyle(DialogStyle.def.getValue());
            builder.setGravity(DialogAlign.center.getValue());
            builder.setMargin(37, 37);
            builder.setTitle("提示", 16, R.color.color_454545, true);
            builder.setMessage("确定要退出拍摄吗？", 13, UiConstants.colorTextPrimary);
            builder.setPadding(22, 15, 22, 15);
            builder.setSpacing(UiConstants.smallPadding);
            builder.setSpacing(UiConstants.smallPadding);
            builder.setNegativeButton("不拍了", 14, UiConstants.colorTextHint);
            builder.setPositiveButton("继续拍摄", 14, R.color.color_0077E6);
            builder.setCancelable(true);

            builder.setListener(new VrIdCardAutoListener(this));

            builder.show();
        });
    }

    public class CaptureCallback implements CameraHelper.PhotoCallback {

        /**
         * Left empty because this screen uses no raw preview frames.
         */
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {

        }

        @Override
        public void onPhotoTaken(Bitmap finalBitmap) {
            try {
                bitmap = finalBitmap;
                // Releasing the camera here is why the retake branch has to reopen it and restart
                // the preview.
                CameraHelper.getInstance().release();

                iv_faceinfo_found.setVisibility(View.VISIBLE);
                iv_faceinfo_found.setImageBitmap(finalBitmap);
                tackPicture.setVisibility(View.GONE);
                tackPictureLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // A failure while switching to the review state is only logged; nothing is
                // retried.
                LogUtils.errorDefaultTag(e.toString());
            }
        }
    }

    public class FaceDetectionListener implements CameraHelper.FaceDetectionCallback {

        @Override
        public void onFaceDetection(Camera.Face[] faces, Camera camera) {
            // Only the first reported face is used.
            if (faces.length > 0) {
                Camera.Face face = faces[0];
                // Camera.Face rects use a -1000 to 1000 space with (0,0) at the centre, so the
                // check below accepts faces whose centre is within 100 units of the middle on both
                // axes.
                Rect sq = toSquareRect(face.rect);
                int x = sq.centerX();
                int y = sq.centerY();
                LogUtils.infoDefaultTag(x + "====*************===" + y);
                // 人脸中心持续位于画面中央附近时计数，超过阈值后自动拍照
                if (x < 100 && x > -100 && y < 100 && y > -100) {
                    // Starting from 0, callback n tests n-1 > 30, so the 32nd consecutive centred
                    // callback takes the photo. The counter is then reset, and the increment below
                    // leaves it at 1.
                    if (HrVrIdCardAutoActivity.this.faceCount > 30) {
                        HrVrIdCardAutoActivity.this.faceCount = 0;
                        // Detection is stopped before the photo is taken so later callbacks cannot
                        // start a second capture.
                        camera.stopFaceDetection();
                        CameraHelper.getInstance().takePhoto(activity);
                    }
                    HrVrIdCardAutoActivity.this.faceCount++;
                } else {
                    // Leaving the central zone restarts the count.
                    HrVrIdCardAutoActivity.this.faceCount = 0;
                }
            } else {
                LogUtils.errorDefaultTag("【FaceDetectorListener】类的方法：【onFaceDetection】: " + "没有脸部");
            }
        }
    }

    /**
     * 把不规则的检测的四边形，修改成正方形。（人脸识别还是偏向于正方形）
     *
     * @param rect 检测到的人脸矩形
     * @return 返回正方形矩阵
     */
    public final Rect toSquareRect(final Rect rect) {
        //比如高是1000，宽是400
        int width = rect.height() - rect.width();
        width >>= 1; //也就是300
        // Working on a copy leaves the detected face rect unchanged.
        Rect sq = new Rect(rect);
        // Each pair of sides moves by the same amount in opposite directions, so the centre never
        // changes. For height 1000 and width 400 the shift is 300: left and right move out by 300,
        // and top and bottom move in by 300. onFaceDetection reads only the centre.
        sq.left -= width;
        sq.top += width;
        sq.right += width;
        sq.bottom -= width;

        return sq;
    }
}
