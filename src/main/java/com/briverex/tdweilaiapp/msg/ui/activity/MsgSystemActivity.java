/*
 * Opens a message screen for one sender. launch packs nickname, sender and portrait into the
 * intent, and initView reads them back and titles the screen with the nickname. addChatFragment
 * then hands the same three values to a MsgChatFragment under the same keys. Leaving through back
 * posts a 'msg_update' TaggedValue on the default EventBus so subscribers can refresh.
 */
package com.briverex.tdweilaiapp.msg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.ui.fragment.MsgChatFragment;

import app.model.TaggedValue;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统消息
 */
public class MsgSystemActivity extends BaseActivity {
    public MsgChatFragment chatFragment;
    /**
     * These keys name both the intent extras and the fragment arguments, so launch, initView and
     * addChatFragment must agree on them.
     */
    public static String KEY_NICKNAME = "nickname";
    public static String KEY_FROM_USER = "fromuser";
    public static String KEY_FROM_USER_PORTRAIT = "fromUserPortrait";
    public String nickname;
    public String fromUser;
    public String fromUserPortrait;

    public static void launch(Context context, String nickname, String fromUser, String fromUserPortrait) {
        Intent starter = new Intent(context, MsgSystemActivity.class);
        starter.putExtra(KEY_NICKNAME, nickname);
        starter.putExtra(KEY_FROM_USER, fromUser);
        starter.putExtra(KEY_FROM_USER_PORTRAIT, fromUserPortrait);
        context.startActivity(starter);
    }

    @Override
    public void back(View v) {
        super.back(v);
        EventBus.getDefault().post(new TaggedValue("msg_update"));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_msg_system;
    }

    @Override
    public void initView() {
        nickname = getIntent().getStringExtra(KEY_NICKNAME);
        fromUser = getIntent().getStringExtra(KEY_FROM_USER);
        fromUserPortrait = getIntent().getStringExtra(KEY_FROM_USER_PORTRAIT);
        setActivityTitle(nickname);
        addChatFragment();
    }

    /**
     * Needs initView to have read the extras first; called earlier, the fragment would receive
     * null arguments.
     */
    public final void addChatFragment() {
        chatFragment = new MsgChatFragment();
        //传参
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NICKNAME, nickname);
        bundle.putString(KEY_FROM_USER, fromUser);
        bundle.putString(KEY_FROM_USER_PORTRAIT, fromUserPortrait);
        chatFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.msgLayout, chatFragment);
        ft.commit();
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }
}
