/*
 * Opens a chat screen titled with the group name taken from the "name" intent extra, which
 * EMGroupListActivity passes when a group row is tapped.
 */
package com.briverex.tdweilaiapp.msg.ui.activity;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.msg.R;

/**
 * 群聊界面
 */
public class GroupChatActivity extends BaseActivity {


    /**
     * 群聊名称
     */
    public String groupName;

    @Override
    public int getLayoutId() {
        return R.layout.ac_msg_member;
    }

    @Override
    public void initView() {

        groupName = getIntent().getStringExtra("name");

        // If the extra is missing, the name is null and is passed to setActivityTitle as null.
        setActivityTitle(groupName);

    }
}
