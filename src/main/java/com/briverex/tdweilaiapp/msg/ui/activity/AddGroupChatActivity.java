/*
 * Screen for creating a group chat. It binds a photo view, a name field and a next button, and
 * routes clicks through one listener by view id. Pressing next reads the typed name and sends it,
 * with photoPath, to GroupRequest.createGroup. On a normal success it reports RESULT_OK to the
 * caller, opens AddGroupUserActivity for the new group id and closes itself. On the special "-99"
 * reply or an error it only shows a toast and stays open.
 */
package com.briverex.tdweilaiapp.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.R;

import app.msg.http.request.GroupRequest;

public class AddGroupChatActivity extends BaseActivity {

    /**
     * 群聊名称
     */
    public String groupName;

    /**
     * 群聊头像路径
     */
    public String photoPath;

    public EditText groupNameEdit;
    public ImageView photoView;
    public Button nextButton;

    @Override
    public int getLayoutId() {
        return R.layout.ac_add_groupchat;
    }

    @Override
    public void initView() {
        // bindViews must run before setClickListeners, because the listeners attach to the fields
        // it fills; the reverse order would hit null views.
        setActivityTitle("创建群聊");
        bindViews();
        setClickListeners();
    }

    public final void bindViews() {
        photoView = (ImageView) findViewById(R.id.iv_group_photo);
        nextButton = (Button) findViewById(R.id.btn_group_next);
        groupNameEdit = (EditText) findViewById(R.id.et_group_name);
    }

    public final void setClickListeners() {
        // One listener instance serves both views and tells them apart by id in onClick.
        ClickListener listener = new ClickListener();
        photoView.setOnClickListener(listener);
        nextButton.setOnClickListener(listener);
    }

    /**
     * 点击头像处理的动作
     */
    public final void onPhotoAction() {


    }

    /**
     * 创建群聊
     */
    public final void createGroup() {

        // The name and photo path are read from the fields at call time, so the values used are
        // the ones current when next was pressed.
        GroupRequest.createGroup(groupName, photoPath, new INetworkHelper<String>() {
            @Override
            public void success(String groupId) {
                // A "-99" reply is treated as a partial failure. The screen neither sets a result
                // nor navigates, so the caller does not reload.
                if (TextUtils.equals("-99", groupId)) {

                    showToast("系统为您创建了群聊，但似乎又发生了一些错误");

                } else {

                    showToast("群聊创建成功");
                    // RESULT_OK is what EMGroupListActivity checks, with request code 102, before
                    // reloading its list. It must be set before finish so the caller receives it.
                    setResult(RESULT_OK);
                    // Hands the new id on as "groupId", the extra key AddGroupUserActivity reads
                    // in initView.
                    startActivity(AddGroupUserActivity.class, new String[]{"groupId=" + groupId});
                    finish();

                }
            }

            @Override
            public void error(int errorCode, String message) {
                showToast(message);
            }
        });

    }

    public class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_group_photo) {
                onPhotoAction();
            } else if (id == R.id.btn_group_next) {
                // 下一步
                groupName = groupNameEdit.getText().toString();
                createGroup();
            }
        }
    }
}
