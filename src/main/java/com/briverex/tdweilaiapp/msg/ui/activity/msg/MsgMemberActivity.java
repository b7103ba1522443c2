/*
 * Chat screen for one contact, whose phone number is held as fromUser. launch puts the nickname,
 * fromUser and portrait in the intent. initView reads them back and hosts a MsgChatFragment that
 * gets the same three values as arguments, then wires the text box, send button, voice toggle and
 * a photo/album panel to that fragment. A layout listener on the input's view tree pads the bottom
 * bar and hides the panel whenever the keyboard is up. Picking media goes through the permission
 * request, then PictureSelector, then onActivityResult, with code 10000 for the camera and 10001
 * for the gallery carried through all three steps; the chosen image is sent through the fragment.
 * On start the contact's profile is fetched and saved to MessageStore.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.msg;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.briverex.tdweilaiapp.base.db.model.MsgModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;
import com.briverex.tdweilaiapp.msg.http.model.FunctionModel;
import com.briverex.tdweilaiapp.msg.http.model.member.MsgMemberInfoModel;
import com.briverex.tdweilaiapp.msg.ui.activity.call.MsgVoiceCallActivity;
import com.briverex.tdweilaiapp.msg.ui.fragment.MsgChatFragment;

import app.data.MessageStore;
import app.ui.dialog.LoadingDialog;
import app.msg.adapter.FunctionPanelAdapter;
import app.msg.http.request.MemberRequest;
import app.common.KeyboardUtils;
import app.common.StorageManager;
import app.model.TaggedValue;
import app.image.ImageLoader;
import app.dialog.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter registers the screen under this path, so it can be opened by route as well as through
 * launch; a route open that omits the three extras leaves them null in initView.
 */
@Route(path = "/msg/member/mActivity")
public class MsgMemberActivity extends BaseActivity {

    /**
     * These extra keys are shared by launch, initView and the fragment arguments in
     * initChatFragment, so one rename changes all three sides together.
     */
    public static String EXTRA_NICKNAME_KEY = "nickname";
    public static String EXTRA_FROM_USER_KEY = "fromuser";
    public static String EXTRA_FROM_USER_PORTRAIT_KEY = "fromUserPortrait";

    /**
     * Created in initChatFragment during initView; the editor action, send button, media result
     * and event handlers all call into it, so they rely on initView having run.
     */
    public MsgChatFragment chatFragment;

    /**
     * These are copied from the intent extras in initView; fromUser is also the phone number
     * passed to getMemberInfoByPhone and to the voice call.
     */
    public String nickname;
    public String fromUser;
    public String fromUserPortrait;

    /**
     * The views below are filled by MsgMemberActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R2.id.functionPanelRv)
    public RecyclerView functionPanelRv;

    @BindView(R2.id.msgFunctionPanel)
    public AppCompatImageView msgFunctionPanel;

    @BindView(R2.id.inputMsg)
    public AppCompatEditText inputMsg;

    @BindView(R2.id.msgVoice)
    public AppCompatTextView msgVoice;

    @BindView(R2.id.sendMsgText)
    public AppCompatTextView sendMsgText;

    @BindView(R2.id.msgBottomLayout)
    public FrameLayout msgBottomLayout;

    public FunctionPanelAdapter functionPanelAdapter;

    /**
     * Any of the three values may be null; each is put under its key and read back in initView.
     */
    public static void launch(Context context, String nickname, String fromuser, String
            fromUserPortrait) {
        Intent intent = new Intent(context, MsgMemberActivity.class);
        intent.putExtra(EXTRA_NICKNAME_KEY, nickname);
        intent.putExtra(EXTRA_FROM_USER_KEY, fromuser);
        intent.putExtra(EXTRA_FROM_USER_PORTRAIT_KEY, fromUserPortrait);
        context.startActivity(intent);
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public boolean isSlideFinish() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_msg_member;
    }

    /**
     * This runs on every layout pass of the input's tree, not only when the keyboard toggles, so
     * the padding is set again each time. For example, a screen height of 2340 with a visible
     * frame bottom of 1540 gives 800, which counts as keyboard shown; with no keyboard the bottom
     * reaches the screen height, the difference is 0 or less, and the padding is cleared.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver
            .OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
            int heightDifference = screenHeight - r.bottom;

            if (heightDifference <= 0) {
                resetBottomPadding(MsgMemberActivity.this);
            } else {
                adjustBottomPadding(MsgMemberActivity.this, heightDifference);
            }
        }
    };

    /**
     * Pads the bottom bar by 25 dp converted to pixels, scrolls the chat through the fragment, and
     * hides the function panel, so the panel and the keyboard do not show together.
     */
    public final void onKeyboardShown(int keyboardHeight) {
        chatFragment.scrollToPosition(true);
        functionPanelRv.setVisibility(View.GONE);
        msgBottomLayout.setPadding(0, 0, 0, DensityUtils.dpToPx(25.0F));
    }

    public final void clearBottomPadding() {
        msgBottomLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    public void back(View view) {
        super.back(view);
        //返回时通知更新消息
        EventBus.getDefault().post(new TaggedValue("msg_update"));
        finish();
    }

    /**
     * Adds the keyboard layout listener, two text watchers and the editor action handler to
     * inputMsg; the watchers run in the order they are added.
     */
    public final void initInputListeners() {
        inputMsg.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        inputMsg.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, pasting up to 520 characters keeps the first 500 and moves the
                // cursor to the end. The setText call fires this watcher again with a length of
                // 500, which fails the check, so the cut does not repeat.
                if (editable.length() > 500) {
                    showToast("最多可输入500字");
                    inputMsg.setText(editable.subSequence(0, 500));
                    inputMsg.setSelection(inputMsg.getText().length());
                }
            }
        });

        // Only the keyboard's send action sends; clearing the box afterwards makes the second
        // watcher swap the send button back to the panel icon.
        inputMsg.setOnEditorActionListener((v, actionId, event) -> {
            // 键盘发送键。
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                chatFragment.sendTextMsg(inputMsg.getText().toString());
                inputMsg.setText("");
            }
            return false;
        });

        // Swaps the trailing button: empty text shows the function-panel icon and any text shows
        // the send button, so the two are never visible at once.
        inputMsg.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    msgFunctionPanel.setVisibility(View.VISIBLE);
                    sendMsgText.setVisibility(View.GONE);
                } else {
                    msgFunctionPanel.setVisibility(View.GONE);
                    sendMsgText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Must run after the extras are read into the fields, since the arguments are copied from them
     * here. The fragment is added into msgLayout, and commit applies it asynchronously.
     */
    public final void initChatFragment() {
        chatFragment = new MsgChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_NICKNAME_KEY, nickname);
        bundle.putString(EXTRA_FROM_USER_KEY, fromUser);
        bundle.putString(EXTRA_FROM_USER_PORTRAIT_KEY, fromUserPortrait);
        chatFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.msgLayout, chatFragment);
        transaction.commit();
    }

    /**
     * The panel lists photo and album entries in a four-column grid; the listener maps each
     * entry's type to an action.
     */
    public final void initFunctionPanel() {
        List<FunctionModel> functionModelList = new ArrayList<>();
        functionModelList.add(new FunctionModel("拍照", R.drawable.msg_icon_photo,
                FunctionModel.FunctionType.PHOTO));
        functionModelList.add(new FunctionModel("相册", R.drawable.msg_icon_img,
                FunctionModel.FunctionType.IMAGE));
        functionPanelRv.setLayoutManager(new GridLayoutManager(this, 4));
        functionPanelAdapter = new FunctionPanelAdapter(functionModelList);
        functionPanelAdapter.setListener(functionType -> {
            // IMAGE starts the gallery flow with code 10001 and PHOTO starts the camera flow with
            // code 10000; VIDEO shows a toast, and VOICECALL opens MsgVoiceCallActivity with the
            // contact's values.
            if (functionType == FunctionModel.FunctionType.IMAGE) {
                requestMediaPermission(false);
            } else if (functionType == FunctionModel.FunctionType.PHOTO) {
                requestMediaPermission(true);
            } else if (functionType == FunctionModel.FunctionType.VIDEO) {
                showToast("功能暂未开放，敬请等待");
            } else if (functionType != FunctionModel.FunctionType.VIDEOCALL
                    && functionType == FunctionModel.FunctionType.VOICECALL) {
                MsgVoiceCallActivity.launch(this, fromUser, nickname, fromUserPortrait);
            }
        });
        functionPanelRv.setAdapter(functionPanelAdapter);
    }

    /**
     * Looks up fromUser as a phone number behind a loading dialog, which both callbacks dismiss.
     * On success the returned nickname, phone and photo go into a new MsgModel that is saved to
     * MessageStore. On error the server message is shown as a toast and nothing is saved.
     */
    public final void loadMemberInfo() {
        LoadingDialog.showLoading(this);
        MemberRequest.getMemberInfoByPhone(fromUser, new INetworkHelper<MsgMemberInfoModel>() {
            @Override
            public void success(MsgMemberInfoModel data) {
                LoadingDialog.dismissLoading();
                MsgModel dbMemberModel = new MsgModel();
                dbMemberModel.setNickName(data.getNickname());
                dbMemberModel.setPhone(data.getPhone());
                dbMemberModel.setPhoto(data.getPhoto());
                // 更新本地名称
                MessageStore.INTERFACE.saveMessage(dbMemberModel);
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });

    }

    /**
     * Order matters: the extras must be in the fields before initChatFragment and loadMemberInfo
     * read them. The input listeners touch chatFragment only inside callbacks, so they can be set
     * up before the fragment exists.
     */
    @Override
    public void initView() {
        nickname = getIntent().getStringExtra(EXTRA_NICKNAME_KEY);
        fromUser = getIntent().getStringExtra(EXTRA_FROM_USER_KEY);
        fromUserPortrait = getIntent().getStringExtra(EXTRA_FROM_USER_PORTRAIT_KEY);
        setActivityTitle(nickname);
        initInputListeners();
        initChatFragment();
        initFunctionPanel();
        loadMemberInfo();
    }

    /**
     * For msgVoiceImg the selected state marks voice mode. When not selected, the text box is
     * hidden and the voice view shown; when selected, the reverse happens. The state flips after
     * each click.
     */
    @OnClick({R2.id.msgVoiceImg, R2.id.msgFunctionPanel, R2.id.sendMsgText})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.msgVoiceImg) {
            KeyboardUtils.hideKeyboard(inputMsg);
            if (view.isSelected()) {
                inputMsg.setVisibility(View.VISIBLE);
                msgVoice.setVisibility(View.GONE);
            } else {
                inputMsg.setVisibility(View.GONE);
                msgVoice.setVisibility(View.VISIBLE);
            }
            view.setSelected(!view.isSelected());
        } else if (i == R.id.msgFunctionPanel) {
            KeyboardUtils.hideKeyboard(inputMsg);
            // Showing the panel waits 100 ms after the keyboard is hidden, because while the
            // keyboard is still up the layout listener calls onKeyboardShown, which hides the
            // panel again.
            if (functionPanelRv.getVisibility() == View.GONE) {
                inputMsg.postDelayed(() -> runOnUiThread(() -> functionPanelRv.setVisibility(View
                        .VISIBLE)), 100);
            } else {
                functionPanelRv.setVisibility(View.GONE);
            }

        } else if (i == R.id.sendMsgText) {
            // The send button is visible only while the box has text, as set by the second
            // watcher, and clearing the box swaps it back to the panel icon.
            chatFragment.sendTextMsg(inputMsg.getText().toString());
            inputMsg.setText("");
        }
    }

    /**
     * After the base handler runs, only a msg_receive tag makes the fragment open the conversation
     * again; null events and other tags do nothing here.
     */
    @Override
    public void onMainMessageEvent(TaggedValue messageEvent) {
        super.onMainMessageEvent(messageEvent);
        if (messageEvent != null) {
            if ("msg_receive".equals(messageEvent.getStringValue())) {
                chatFragment.openConversation();
            }
        }
    }

    /**
     * Holds the compressed path of the first picked image; onActivityResult sets it just before
     * sendMediaMessage reads it.
     */
    public String selectedMediaPath;

    /**
     * Clearing the text box also makes the second watcher show the panel icon again.
     */
    public final void sendMediaMessage() {
        inputMsg.setText("");
        chatFragment.sendImageMsg(selectedMediaPath);
    }

    /**
     * Codes 10000 (camera) and 10001 (gallery) come from the forResult calls in permissionSuccess;
     * a cancelled result or any other code does nothing. Both branches take only the first item's
     * compressed path, since compression is switched on for both pickers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (PictureSelector.obtainMultipleResult(data) != null && PictureSelector.obtainMultipleResult(data).size() > 0) {
                selectedMediaPath = selectList.get(0).getCompressPath();
                sendMediaMessage();
            }

        } else if (requestCode == 10000 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (PictureSelector.obtainMultipleResult(data) != null && PictureSelector.obtainMultipleResult(data).size() > 0) {
                selectedMediaPath = selectList.get(0).getCompressPath();
                sendMediaMessage();
            }
        }
    }

    /**
     * Only logs, so no picker opens when the permission is denied.
     */
    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
        Log.e("测试", "没有获取到权限");
    }

    /**
     * Creates the storage directories before either picker opens, since both save compressed
     * copies under getCompressPath. Any code other than 10000 opens the gallery.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        Log.e("测试", "已经获取到权限");
        StorageManager.INTERFACE.createDirs();
        if (requestCode == 10000) {
            // Camera capture of images at compression quality 90 with preview; the result comes
            // back under code 10000.
            PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage());
            pictureSelectionModel.compress(true);
            pictureSelectionModel.compressSavePath(StorageManager.INTERFACE.getCompressPath());
            pictureSelectionModel.isCamera(false);
            pictureSelectionModel.compressQuality(90);
            pictureSelectionModel.minimumCompressSize(1024);
            pictureSelectionModel.previewImage(true);
            pictureSelectionModel.forResult(10000);
        } else {
            // Image gallery with the same compression settings and the shared ImageLoader as the
            // image engine; the result comes back under code 10001.
            PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage());
            pictureSelectionModel.selectionMode(1);
            pictureSelectionModel.compress(true);
            pictureSelectionModel.compressSavePath(StorageManager.INTERFACE.getCompressPath());
            pictureSelectionModel.compressQuality(90);
            pictureSelectionModel.minimumCompressSize(1024);
            pictureSelectionModel.isCamera(false);
            pictureSelectionModel.imageEngine(ImageLoader.getInstance());
            pictureSelectionModel.previewImage(true);
            pictureSelectionModel.forResult(10001);
        }
    }

    /**
     * These static bridges are used by the keyboard listener and just forward to the instance
     * methods.
     */
    public static void adjustBottomPadding(MsgMemberActivity activity, int keyboardHeight) {
        activity.onKeyboardShown(keyboardHeight);
    }

    public static void resetBottomPadding(MsgMemberActivity activity) {
        activity.clearBottomPadding();
    }

    /**
     * Both flows ask for the same three permissions (storage write, storage read and camera); only
     * the request code differs, and permissionSuccess and onActivityResult branch on it.
     */
    public void requestMediaPermission(boolean camera) {
        requestPermission(camera ? 10000 : 10001, Manifest.permission
        .WRITE_EXTERNAL_STORAGE, Manifest
                .permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }
}
