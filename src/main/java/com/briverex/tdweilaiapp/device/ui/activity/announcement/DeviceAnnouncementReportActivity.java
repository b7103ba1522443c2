/*
 * Runs a report and feedback screen, opened through the router path or start(), which pass the
 * reported content id and a type number as extras. initView reads those extras, sets up the title
 * bar, a three-column grid of report categories and a 200-character cap on the description.
 * Tapping the image asks for storage and camera permissions; on success the picture selector
 * opens, and the chosen compressed image is shown at once and uploaded in the background. Submit
 * checks the text, phone, categories and upload state, then sends everything through
 * DeviceApi.submitOpinion, posting an event and closing on success.
 */
package com.briverex.tdweilaiapp.device.ui.activity.announcement;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.edit.ScrollEditText;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import app.network.api.OssUploader;
import app.device.adapter.list.ReportContentAdapter;
import app.device.api.DeviceApi;
import app.image.ImageLoadUtils;
import app.image.ImageLoader;
import app.ui.dialog.LoadingDialog;
import app.common.StorageManager;
import app.model.TaggedValue;
import app.view.listener.icons.IconResources;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/device/announcement/report/activity")
public class DeviceAnnouncementReportActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.reportContentRv)
    public RecyclerView reportContentRv;
    @BindView(R2.id.uploadImg)
    public AppCompatImageView uploadImg;
    @BindView(R2.id.inputReportConment)
    public ScrollEditText inputReportConment;
    @BindView(R2.id.reportPhone)
    public AppCompatEditText reportPhone;

    public ReportContentAdapter reportTypeAdapter;

    /**
     * Intent extra keys shared by start() and initView(); they must match for the screen to
     * receive its arguments.
     */
    public static String EXTRA_CONTENT_ID = "contentId";
    public static String EXTRA_TYPE = "type";

    /**
     * contentId and reportType come from the launching intent, and imagePath holds the uploaded
     * location of the picked image, staying null until the upload callback for the current pick
     * arrives.
     */
    public String contentId;
    public int reportType;
    public String imagePath;
    /**
     * Local compressed path of the latest pick, used to tell this pick's upload result from an
     * earlier one and to block submit while an upload is pending.
     */
    private String pickedImagePath;

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_announcement_report;
    }

    public static void start(Context c, String contentId, int type) {
        Intent it = new Intent(c, DeviceAnnouncementReportActivity.class);
        it.putExtra(EXTRA_CONTENT_ID, contentId);
        it.putExtra(EXTRA_TYPE, type);
        c.startActivity(it);
    }

    public final void initRv() {
        // Three columns, so the six categories set below fill two rows.
        reportContentRv.setLayoutManager(new GridLayoutManager(DeviceAnnouncementReportActivity.this, 3));
        reportTypeAdapter = new ReportContentAdapter();
        reportContentRv.setAdapter(reportTypeAdapter);
        // These labels are what getSelected returns on submit, and they are sent joined by commas.
        reportTypeAdapter.setItems("违法", "谣言", "色情", "广告", "恐怖恶心", "其他");
    }


    @Override
    public void initView() {
        contentId = getIntent().getStringExtra(EXTRA_CONTENT_ID);
        // Falls back to type 1 when the launcher passed no type.
        reportType = getIntent().getIntExtra(EXTRA_TYPE, 1);
        // setView, initRv and setListener all use the bound view fields, so those must already be
        // set when initView runs.
        setView();
        initRv();
        setListener();
    }

    @OnClick({R2.id.uploadImg, R2.id.reportSubmit})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.uploadImg) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            // Request code 10001 is reused for the picker in permissionSuccess and is checked
            // again in onActivityResult.
            requestPermission(10001,permissions);
        } else if (viewId == R.id.reportSubmit) {
            String reportContent = inputReportConment.getText().toString();
            String phone = reportPhone.getText().toString();

            // Text shorter than four characters is rejected, e.g. "abc" (3) shows the toast while
            // "abcd" passes.
            if (TextUtils.isEmpty(reportContent) || (reportContent.length()<4)) {
                showToast("请输入最少四个字的建议");
                return;
            }

            // Only emptiness is checked, so any non-empty text is accepted as contact details.
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入联系方式");
                return;
            }

            Set<String> seletedTypes = reportTypeAdapter.getSelected();

            StringBuffer stringBuffer = new StringBuffer();
            // This check must come before the join, since trimming the last comma below assumes at
            // least one category was appended.
            if (seletedTypes == null || seletedTypes.size() == 0) {
                showToast("请选择举报内容");
                return;
            }

            // Each category is followed by a comma, e.g. two picks A and B build "A,B,", and the
            // substring in the call drops the final comma to send "A,B".
            for (String type : seletedTypes) {
                stringBuffer.append(type).append(",");
            }
            // A picked image whose upload has not returned leaves imagePath null, so submit waits
            // rather than sending without the picture; with no pick at all an empty string is
            // sent.
            if (!TextUtils.isEmpty(pickedImagePath) && TextUtils.isEmpty(imagePath)) {
                showToast("图片尚未上传完成，请稍后重试或重新选择");
                return;
            }
            // The dialog is dismissed in both callbacks, so it closes whether the request succeeds
            // or fails.
            LoadingDialog.showLoading(DeviceAnnouncementReportActivity.this);
            DeviceApi.submitOpinion(contentId, reportType, stringBuffer.toString().substring(0, stringBuffer.length() - 1),
                    phone, TextUtils.isEmpty(imagePath) ? "" : imagePath, reportContent, new INetworkHelper<String>() {
                        @Override
                        public void success(String response) {
                            LoadingDialog.dismissLoading();
                            showToast("举报成功");
                            // Announces success on the default EventBus under the tag
                            // device_report_success before the screen closes.
                            EventBus.getDefault().post(new TaggedValue("device_report_success"));
                            finish();
                        }

                        @Override
                        public void error(int errorCode, String errorMsg) {
                            LoadingDialog.dismissLoading();
                            showToast(errorMsg);
                        }
                    });
        }
    }

    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
        Log.e("测试", "没有获取到权限");
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        Log.e("测试", "已经获取到权限");
        // Creates the storage folders before their compress path is handed to the picker.
        StorageManager.INTERFACE.createDirs();
        PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        selectionModel.selectionMode(1);
        selectionModel.compress(true);
        selectionModel.compressSavePath(StorageManager.INTERFACE.getCompressPath());
        selectionModel.compressQuality(90);
        selectionModel.minimumCompressSize(1024);
        selectionModel.isCamera(true);
        selectionModel.imageEngine(ImageLoader.getInstance());
        selectionModel.previewImage(true);
        // The picked result returns to onActivityResult under the same code 10001.
        selectionModel.forResult(10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick or a result for another request is
        // ignored.
        if (requestCode == 10001 && resultCode == -1) {
            Log.e("测试", "视频或者图片");
            /*视频或者图片路径*/
            String path = ((LocalMedia) PictureSelector.obtainMultipleResult(data).get(0)).getCompressPath();
            // The upload is asynchronous. The preview shows the local path at once, while
            // imagePath is cleared here and set only when the callback for this pick delivers the uploaded path.
            pickedImagePath = path;
            imagePath = null;
            OssUploader.uploadFile(path, resPath -> {
                // A callback from an earlier pick finds a different pickedImagePath and is
                // ignored, so an older upload cannot replace the newer one.
                if (TextUtils.equals(path, pickedImagePath)) {
                    imagePath = resPath;
                }
            });
            // The preview uses the local file, so it appears before the upload finishes.
            ImageLoadUtils.loadImage(uploadImg,path);

        }
    }

    public final void setListener() {
        inputReportConment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting up to 230 characters keeps the first 200; setText calls this method
                // again, but the trimmed text is exactly 200 long, so the check fails and the
                // cycle stops.
                if (s.length() > 200) {
                    inputReportConment.setText(s.toString().substring(0, 200));
                    // Puts the cursor back at the end, because replacing the text moves it.
                    inputReportConment.setSelection(inputReportConment.getText().length());
                    showToast("最多只可以输入200字");
                }
            }
        });
    }


    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("举报/反馈");
        // The title bar's click handler closes the screen without submitting.
        titleBar.setClick(view -> finish());
    }
}
