/*
 * Collects a repair request and submits it: name, phone, address, a description capped at 200
 * characters, a handling time chosen in a radio group, and images. The image adapter's click
 * handler records clickedIndex and multiSelect and opens a camera/gallery menu. pickImage asks for
 * permissions, and permissionSuccess opens the matching PictureSelector screen. onActivityResult
 * then reads the same two fields to append or replace paths. On submit, validateForm checks the
 * fields and uploads each path to OSS. The upload callback that brings uploadedUrls up to
 * imagePaths.size() calls submitReport, which sends the comma-joined URLs and, on success, posts
 * an EventBus event and finishes.
 */
package com.briverex.tdweilaiapp.device.ui.activity.pr;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import app.dialog.model.ListItem;
import app.dialog.DialogClickListener;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.network.api.OssUploader;
import app.ui.dialog.LoadingDialog;
import app.device.repair.ImageSelectAdapter;
import app.device.api.RepairApi;
import app.view.listener.icons.IconResources;
import app.model.TaggedValue;
import app.common.StorageManager;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DevicePrPublishActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    TD_TitleView titleBar;
    @BindView(R2.id.inputName)
    AppCompatEditText inputName;
    @BindView(R2.id.inputPhone)
    AppCompatEditText inputPhone;
    @BindView(R2.id.inputAddress)
    AppCompatEditText inputAddress;
    @BindView(R2.id.inputDesc)
    AppCompatEditText inputDesc;
    @BindView(R2.id.imgSelectRv)
    RecyclerView imgSelectRv;
    @BindView(R2.id.radioGroup)
    RadioGroup radioGroup;
    //处理时间
    private String processTime = "不限";


    //图片路径
    private List<String> imagePaths = new ArrayList<>();
    //oss上传结果的存储
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Holds each uploaded URL followed by a comma, e.g. "u1,u2,"; submitReport removes the final
     * character before sending.
     */
    private String uploadedIds = "";
    //点中下标
    private int clickedIndex;
    //多选
    private boolean multiSelect = false;
    /**
     * Shows imagePaths and reports image and delete clicks by position back into this activity.
     */
    private ImageSelectAdapter imgAdapter;


    /**
     * Opens this screen from any Context with a plain Intent and no extras.
     */
    public static void start(Context who) {
        Intent intent = new Intent(who, DevicePrPublishActivity.class);
        who.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ac_device_pr_publish;
    }

    @Override
    public void initView() {
        initTitleBar();
        initImgSelect();
        initListeners();


    }


    /**
     * Wires the description length cap and the radio group that sets processTime.
     */
    private void initListeners() {
        inputDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Anything beyond 200 characters is cut off, e.g. pasting 250 keeps the first 200.
                // The setText call runs this watcher again, but at length 200 it does nothing, so
                // there is no loop. The cursor is then moved to the end so typing continues after
                // the kept text.
                if (s.length() > 200) {
                    showToast("问题描述不能输入超过200个字符");
                    inputDesc.setText(s.subSequence(0, 200));
                    inputDesc.setSelection(inputDesc.getText().toString().length());
                }
            }
        });
        // Each of the three radio ids maps to its own processTime text; any other id leaves the
        // previous value in place.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton1) {
                    processTime = "不限";
                } else if (checkedId == R.id.radioButton2) {
                    processTime = "周末";
                } else if (checkedId == R.id.radioButton3) {
                    processTime = "工作日";
                }
            }
        });
    }

    private void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("物业报修");
        // Any title bar click finishes the activity.
        titleBar.setClick(view -> finish());
    }


    /**
     * A horizontal list of selected images; its listener decides whether a new pick adds images or
     * replaces one.
     */
    private void initImgSelect() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imgSelectRv.setLayoutManager(layoutManager);
        imgAdapter = new ImageSelectAdapter();
        imgSelectRv.setAdapter(imgAdapter);
        imgAdapter.setListener(new ImageSelectAdapter.OnImageSelectListener() {

            @Override
            public void onImageClick(int position) {
                clickedIndex = position;
                // A position equal to imagePaths.size() lies past the last stored path, so the
                // pick adds images; a lower position replaces that path. With 2 paths, clicking
                // position 2 sets multiSelect true, while clicking position 1 targets
                // imagePaths[1].
                if (imagePaths.size() == position) {
                    multiSelect = true;
                } else {
                    multiSelect = false;
                }

                // Bottom list dialog with two items; item index 0 goes to the camera, and any
                // other index goes to the gallery.
                DialogBuilder builder = DialogManager.getInstance().createBuilder();
                builder.setContext(DevicePrPublishActivity.this);
                builder.setStyle(DialogStyle.list.getValue());
                builder.setGravity(DialogAlign.bottom.getValue());
                builder.setMargin(10, 10);
                builder.setCancelButton("取消", 17, R.color.color_333333, true);
                ListItem item1 = new ListItem();
                item1.configure("拍照", true, 15, R.color.color_333333);
                builder.addItem(item1);
                ListItem item2 = new ListItem();
                item2.configure("图片", true, 15, R.color.color_333333);
                builder.addItem(item2);
                builder.setClickListener(new DialogClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (position == 0) {
                            pickImage(true);
                        } else {
                            pickImage(false);
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
                builder.show();

            }

            @Override
            public void onDeleteClick(int position) {
                // Removing shifts later paths down by one, and the adapter is given the list again
                // so its positions match.
                imagePaths.remove(position);
                imgAdapter.setPaths(imagePaths);
            }
        });
    }


    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves imagePaths unchanged. The request
     * codes are the ones passed to forResult in permissionSuccess.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001: gallery selection, 10000: camera
        if (10001 == requestCode && resultCode == RESULT_OK) {
            // In add mode every returned compressed path is appended. In replace mode only the
            // first result overwrites the path at clickedIndex.
            if (multiSelect) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : images) {
                    imagePaths.add(media.getCompressPath());
                }
            } else {
                imagePaths.set(clickedIndex, PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
            }
            imgAdapter.setPaths(imagePaths);

        } else if (10000 == requestCode && resultCode == RESULT_OK) {
            // The camera returns a single image, so item 0 is either appended or written over
            // clickedIndex.
            if (multiSelect) {
                imagePaths.add(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
            } else {
                imagePaths.set(clickedIndex, PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
            }
            imgAdapter.setPaths(imagePaths);
        }


    }


    /**
     * Receives the code pickImage passed to requestPermission: 10000 opens the camera, and any
     * other code opens the gallery. Both pickers compress into StorageManager's compress path, so
     * its directories are created first.
     */
    @Override
    public void permissionSuccess(int code) {
        super.permissionSuccess(code);
        StorageManager.INTERFACE.createDirs();
        if (code == 10000) {
            PictureSelectionModel builder = PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage());
            builder.compress(true);
            builder.compressSavePath(StorageManager.INTERFACE.getCompressPath());
            builder.isCamera(false);
            builder.compressQuality(90);
            builder.minimumCompressSize(1024);
            builder.previewImage(true);
            builder.forResult(10000);
        } else {
            PictureSelectionModel builder = PictureSelector
                    .create(this)
                    .openGallery(PictureMimeType.ofImage());
            // In add mode the limit is what is left of three, e.g. with 1 image stored the gallery
            // allows 2 more. Replacing always allows 1.
            builder.maxSelectNum(multiSelect ? 3 - imagePaths.size() : 1);
            builder.compress(true);
            builder.compressSavePath(StorageManager.INTERFACE.getCompressPath());
            builder.compressQuality(90);
            builder.minimumCompressSize(1024);
            builder.isCamera(false);
            builder.imageEngine(ImageLoader.getInstance());
            builder.previewImage(true);
            builder.forResult(10001);
        }

    }


    /**
     * Bound to the submit view; the id check routes only that view to validation.
     */
    @OnClick({R2.id.submit})
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            validateForm();
        }

    }

    /**
     * Checks fields in order and stops at the first failure with a toast, so only one message
     * shows per tap.
     */
    private void validateForm() {
        if (TextUtils.isEmpty(inputName.getText().toString())) {
            showToast("请输入您的称呼");
            return;
        }
        if (TextUtils.isEmpty(inputPhone.getText().toString())) {
            showToast("请输入联系方式");
            return;
        } else {
            // Only a trimmed length below 11 is rejected, e.g. "1381234" fails.
            if (inputPhone.getText().toString().trim().length() < 11) {
                showToast("手机号必须为11位");
                return;
            }
        }
        if (TextUtils.isEmpty(inputAddress.getText().toString())) {
            showToast("请输入您的地址");
            return;
        }
        if (TextUtils.isEmpty(inputDesc.getText().toString())) {
            showToast("请输入问题描述");
            return;
        }
        // A 3-character description fails here, and 4 passes.
        if (inputDesc.getText().length() < 4) {
            showToast("问题描述不得少于四个字");
            return;
        }
        if (TextUtils.isEmpty(processTime)) {
            showToast("请选择处理时间");
            return;
        }
        // Earlier upload results are cleared so a retry after a failed submit starts from an empty
        // list and string. With images, submitReport runs from the upload callback; without them
        // it runs at once with no ids.
        if (imagePaths.size() > 0) {
            // drop results of an earlier, failed submit
            uploadedUrls.clear();
            uploadedIds = "";
            for (String path : imagePaths) {
                uploadImage(path);
            }
        } else {
            uploadedUrls.clear();
            uploadedIds = "";
            submitReport();
        }
    }

    /**
     * Reads the form again at send time and turns uploadedIds into a comma list without the
     * trailing comma, e.g. "u1,u2," becomes "u1,u2"; empty stays "".
     */
    private void submitReport() {
        LoadingDialog.showLoading(this);
        String name = inputName.getText().toString();
        String phone = inputPhone.getText().toString();
        String address = inputAddress.getText().toString();
        String desc = inputDesc.getText().toString();
        String ids;
        if (TextUtils.isEmpty(uploadedIds)) {
            ids = "";
        } else {
            ids = uploadedIds.substring(0, uploadedIds.length() - 1);
        }

        // On success the posted tag is the one DevicePrRecordActivity matches to reload from page
        // 1. On error the form stays open, so another submit runs validateForm and re-uploads.
        RepairApi.submitRepair(name, phone, address, desc, ids, processTime, new INetworkHelper<String>() {
            @Override
            public void success(String str) {
                LoadingDialog.dismissLoading();
                showToast("报修成功");
                EventBus.getDefault().post(new TaggedValue("device_update_pr_status"));
                finish();

            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });


    }

    /**
     * Each call shows the loading dialog. Every callback appends its URL to both uploadedUrls and
     * uploadedIds. When the count reaches imagePaths.size(), e.g. the third callback for three
     * paths, the report is sent.
     */
    private void uploadImage(String path) {
        LoadingDialog.showLoading(this);
        OssUploader.uploadFile(path, url -> {
            uploadedUrls.add(url);
            uploadedIds = uploadedIds + url + ",";
            if (uploadedUrls.size() == imagePaths.size()) {
                submitReport();
            }
        });
    }

    /**
     * The request code picks the branch in permissionSuccess; both camera and gallery ask for the
     * same storage and camera permissions.
     */
    public void pickImage(boolean camera) {
        requestPermission(camera ? 10000 : 10001, "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }
}
