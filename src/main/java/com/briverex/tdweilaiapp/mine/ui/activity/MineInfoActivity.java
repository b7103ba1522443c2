/*
 * Profile-editing screen that shows the user's avatar, nickname, sex, phone, registration date and
 * an optional QR-code row, and lets the user change the first three. loadInfo fetches the profile,
 * fills the rows and copies the photo URL into the stored current user. Avatar changes run in a
 * fixed order: a choice dialog, then requestMediaPermission, permissionSuccess, the picture
 * selector, onActivityResult, and finally uploadAvatar. The request codes 10000 (camera) and 10001
 * (gallery) are carried through that whole order. The picked file path is passed from
 * onActivityResult to uploadAvatar through the imagePath field. Nickname and sex changes go
 * straight to UserInfoRequests from their dialogs.
 */
package com.briverex.tdweilaiapp.mine.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.MineInfoModel;

import java.util.List;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import app.dialog.DensityUtils;
import app.dialog.DialogBuilder;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.model.ListItem;
import app.data.AppContext;
import app.data.UserStore;
import app.network.api.OssUploader;
import app.ui.AvatarLoader;
import app.ui.QrCodeUtils;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.common.MaxLengthInputFilter;
import app.common.StorageManager;
import app.common.StringConcat;
import app.model.TaggedValue;
import app.image.ImageLoader;
import app.mine.api.UserInfoRequests;
import app.mine.ui.callback.MineInfoRequestHelper;
import app.mine.ui.callback.MineInfoSaveHelper;

import org.greenrobot.eventbus.EventBus;

public class MineInfoActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.infoHead)
    public AppCompatImageView infoHead;
    @BindView(R2.id.infoNickname)
    public TD_TextView infoNickname;
    @BindView(R2.id.infoSex)
    public TD_TextView infoSex;
    @BindView(R2.id.infoPhone)
    public TD_TextView infoPhone;
    @BindView(R2.id.infoRegisterDate)
    public TD_TextView infoRegisterDate;
    @BindView(R2.id.infoQrCode)
    public RelativeLayout infoQrCode;
    /**
     * Path of the last image taken or picked; onActivityResult writes it just before calling
     * uploadAvatar, which reads it.
     */
    public String imagePath;

    /**
     * Static entry point so anonymous callbacks can reload the profile; passing true also
     * broadcasts the update event in loadInfo.
     */
    public static void reloadInfo(MineInfoActivity activity, boolean isUpdate) {
        activity.loadInfo(isUpdate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_info;
    }

    @Override
    public void initView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("编辑资料");
        titleBar.setClick(new TD_TitleView.ClickCallback() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        // The first load passes false, so opening the screen does not post the "mine_info_update"
        // event.
        loadInfo(false);
        // All four clickable rows share onClick, which tells them apart by view id.
        infoHead.setOnClickListener(v -> {
            onClick(v);
        });
        infoNickname.setOnClickListener(v -> {
            onClick(v);
        });
        infoSex.setOnClickListener(v -> {
            onClick(v);
        });
        infoQrCode.setOnClickListener(v -> {
            onClick(v);
        });
        // The QR-code row is shown only when AppContext reports that it should be; otherwise it is
        // GONE and takes no space.
        infoQrCode.setVisibility(AppContext.INTERFACE.isShowHrCode()?View.VISIBLE:View.GONE);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored; codes 10001 (gallery) and 10000 (camera) match the
        // forResult codes set in permissionSuccess.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected entry is read, so the gallery is opened with
                // selectionMode(1).
                imagePath = selectList.get(0).getPath();
                Log.e("测试", "视频或者图片");
                uploadAvatar();
            }else if (requestCode == 10000){
                imagePath= PictureSelector.obtainMultipleResult(data).get(0).getPath();
                Log.e("测试", "拍照");
                uploadAvatar();
            }
        }
    }

    public final void onClick(View v) {
        int id = v.getId();
        // The avatar row opens a bottom list dialog whose item order decides the branch in
        // onItemClick.
        if (id == R.id.infoHead) {
            DialogBuilder builder = DialogManager.getInstance().newBuilder();
            builder.setContext(this);
            builder.setType(DialogStyle.list.getValue());
            builder.setGravity(DialogAlign.bottom.getValue());
            builder.setMargin(10, 10);
            builder.setCancelText("取消",17, R.color.color_333333,true);
            ListItem item = new ListItem();
            item.setItem("拍照", true, 15, R.color.color_333333);
            builder.addItem(item);
            ListItem item1 = new ListItem();
            item1.setItem("图片", true, 15, R.color.color_333333);
            builder.addItem(item1);
            builder.setClickListener(new DialogClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Position 0 is the first item added ("拍照", take photo), which chooses the
                    // camera; any other position chooses the gallery.
                    if (position == 0) {
                        requestMediaPermission(true);
                    } else {
                        requestMediaPermission(false);
                    }
                }

                @Override
                public void onCancelClick(View view) {

                }
            });
            builder.show();

        } else if (id == R.id.infoNickname) {
            DialogBuilder dialogBuilder = DialogManager.getInstance().newBuilder();
            dialogBuilder.setContext(this);
            // Type -1 with a layout id gives a custom-layout dialog; its views are looked up in
            // the bindCustomView callback from the dialogView passed in.
            dialogBuilder.setType(-1);
            dialogBuilder.setLayoutId(R.layout.dialog_edit);
            dialogBuilder.setMargin(37, 37);
            dialogBuilder.show();
            DialogManager.getInstance().bindCustomView(dialogView -> {
                AppCompatTextView cancel = dialogView.findViewById(R.id.cancel);
                AppCompatTextView confirm = dialogView.findViewById(R.id.confirm);
                EditText editNickname = dialogView.findViewById(R.id.editNickname);
                AppCompatTextView submit = dialogView.findViewById(R.id.submit);
                submit.setText("修改昵称");
                String nickname = infoNickname.getTextView();
                // Input is capped through MaxLengthInputFilter(12); the current nickname is
                // prefilled, or a hint is shown when it is empty.
                editNickname.setFilters(new InputFilter[]{new MaxLengthInputFilter(12)});
                if (TextUtils.isEmpty(nickname)) {
                    editNickname.setHint("请输入昵称");
                } else {
                    editNickname.setText(nickname);
                }
                cancel.setOnClickListener(v1 -> {
                    DialogManager.getInstance()
                            .dismiss();
                });
                confirm.setOnClickListener(v2 -> {
                    String inputString = editNickname.getText().toString();
                    // An empty entry only shows a toast and returns, leaving the dialog open for
                    // another try.
                    if (TextUtils.isEmpty(inputString)) {
                        showToast("请输入昵称");
                        return;
                    }
                    // The dialog is closed and a loading indicator is shown before the request;
                    // MineInfoRequestHelper receives the result for this activity.
                    DialogManager.getInstance().dismiss();
                    LoadingDialog.showLoading(MineInfoActivity.this);
                    UserInfoRequests.updateNickName(inputString,new MineInfoRequestHelper(MineInfoActivity.this));
                });
            });
        } else if (id == R.id.infoSex) {
            DialogBuilder builder = DialogManager.getInstance().newBuilder();
            builder.setContext(this);
            builder.setType(DialogStyle.list.getValue());
            builder.setGravity(DialogAlign.bottom.getValue());
            builder.setMargin(10, 10);
            builder.setCancelText("取消",17, R.color.color_333333,true);
            ListItem item = new ListItem();
            item.setItem("保密", true, 15, R.color.color_333333);
            builder.addItem(item);
            ListItem item1 = new ListItem();
            item1.setItem("男", true, 15, R.color.color_333333);
            builder.addItem(item1);
            ListItem item2 = new ListItem();
            item2.setItem("女", true, 15, R.color.color_333333);
            builder.addItem(item2);
            builder.setClickListener(new DialogClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The clicked position is sent as the sex value, following the item order: 0
                    // "保密" (private), 1 "男" (male), 2 "女" (female). Reordering the items changes
                    // the values sent.
                    Log.i("性别",position+"");
                    LoadingDialog.showLoading(MineInfoActivity.this);
                    UserInfoRequests.updateSex(position, new INetworkHelper<String>() {
                        @Override
                        public void success(String s) {
                            LoadingDialog.dismissLoading();
                            // On success the profile is reloaded with isUpdate true, so the rows
                            // refresh and the update event is posted.
                            reloadInfo(MineInfoActivity.this,true);
                        }

                        @Override
                        public void error(int errorCode, String errorMsg) {
                            LoadingDialog.dismissLoading();
                            showToast(errorMsg);
                        }
                    });
                }

                @Override
                public void onCancelClick(View view) {

                }
            });
            builder.show();
        }else if (id == R.id.infoQrCode) {
            DialogBuilder dialogBuilder = DialogManager.getInstance().newBuilder();
            dialogBuilder.setContext(this);
            dialogBuilder.setType(-1);
            // A tap on the dialog, or on its root view set below, dismisses it.
            dialogBuilder.setOnDialogClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.getInstance().dismiss();
                }
            });
            dialogBuilder.setLayoutId(R.layout.dialog_device_hr_code);
            dialogBuilder.setMargin(15, 15);
            dialogBuilder.show();
            DialogManager.getInstance().bindCustomView(dialogView -> {
                dialogView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.getInstance().dismiss();
                    }
                });
                AppCompatImageView head = dialogView.findViewById(R.id.head);
                AppCompatTextView nickName = dialogView.findViewById(R.id.nickName);
                AppCompatImageView hrCodeImg = dialogView.findViewById(R.id.hrCodeImg);
                //加载用户信息
                AvatarLoader.loadAvatar(head, UserStore.INTERFACE.getCurrentUser().getPhoto());
                nickName.setText(UserStore.INTERFACE.getCurrentUser().getName());
                hrCodeImg.setImageBitmap(createQrBitmap());
            });
        }
    }

    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
        Log.e("测试", "没有获取到权限" );
    }


    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        Log.e("测试", "已经获取到权限" );
        // Directories are created before the compress path from StorageManager is handed to the
        // picker.
        StorageManager.INTERFACE.createDirs();
        // The request code picks the source: 10000 opens the camera and 10001 the gallery, and
        // each forResult reuses that code so onActivityResult can tell them apart.
        if (requestCode == 10000) {
            PictureSelectionModel builder = PictureSelector.create(this).openCamera(PictureMimeType.ofImage());
            builder.isCompress(true);
            builder.compressSavePath(StorageManager.INTERFACE.getCompressPath());
            builder.isCamera(true);
            builder.compressQuality(90);
            // Both branches use compression quality 90 and a minimum compress size of 1024.
            builder.minimumCompressSize(1024);
            builder.isPreviewImage(true);
            builder.forResult(10000);
        }
        else {
            PictureSelectionModel builder = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
            builder.selectionMode(1);
            builder.isCompress(true);
            builder.compressSavePath(StorageManager.INTERFACE.getCompressPath());
            builder.compressQuality(90);
            builder.minimumCompressSize(1024);
            builder.isCamera(true);
            // Only the gallery branch sets an image engine, ImageLoader, which the selector uses
            // to show thumbnails.
            builder.imageEngine(ImageLoader.getInstance());
            builder.isPreviewImage(true);
            builder.forResult(10001);
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineInfoActivity.class));
    }

    /**
     * With isUpdate true the event is posted before the request starts, so listeners are notified
     * even if the fetch later fails. On success the rows are filled from the model and the stored
     * user is saved again.
     */
    public final void loadInfo(boolean isUpdate) {
        if (isUpdate){
            EventBus.getDefault().post(new TaggedValue("mine_info_update"));
        }
        LoadingDialog.showLoading(this);
        UserInfoRequests.getUserInfo(new INetworkHelper<MineInfoModel>() {
            @Override
            public void success(MineInfoModel mineInfoModel) {
                LoadingDialog.dismissLoading();
                AvatarLoader.loadAvatar(infoHead,mineInfoModel.getPhoto());
                infoNickname.setTextView(mineInfoModel.getNickname());
                infoSex.setTextView(mineInfoModel.getSex());
                infoPhone.setTextView(mineInfoModel.getPhone());
                infoRegisterDate.setTextView(mineInfoModel.getCreatetime());
                UserModel currentUser = UserStore.INTERFACE.getCurrentUser();
                // Only the photo is copied into the stored user; the nickname and other fields
                // there are left as they were.
                currentUser.setPhoto(mineInfoModel.getPhoto());
                UserStore.INTERFACE.saveUser(currentUser);
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * The QR content is "saoma_" followed by the current user's code; for example, code "A12"
     * gives "saoma_A12". It is drawn at 232dp, converted to px, with the bundled logo placed on
     * it.
     */
    public final Bitmap createQrBitmap() {
        Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.drawable.device_qr_code_dialog_icon);
        String qrCodeContent = StringConcat.concat("saoma_", UserStore.INTERFACE.getCurrentUser().getCode());
        Bitmap bitmap = QrCodeUtils.createQrBitmapWithLogo(qrCodeContent, DensityUtils.dpToPx(232.0F), Color.TRANSPARENT, 0xFFFFFF, logo);
        return bitmap;
    }


    /**
     * A loading indicator is shown, then the file at imagePath is uploaded; the returned URL is
     * sent to updatePhoto, and MineInfoSaveHelper handles the result. Nothing here dismisses the
     * loading indicator.
     */
    public final void uploadAvatar() {
        LoadingDialog.showLoading(this);
        OssUploader.uploadFile(imagePath, imageUrl -> {
            UserInfoRequests.updatePhoto(imageUrl, new MineInfoSaveHelper(this));
        });
    }

    /**
     * The boolean is encoded as the request code (10000 camera, 10001 gallery), which
     * permissionSuccess later reads; both choices ask for the same three permissions.
     */
    public void requestMediaPermission(boolean isTackPhoto) {

        requestPermission(isTackPhoto ? 10000 : 10001,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }


}
