/*
 * Turns Hyphenate contact invitations into an app broadcast. setContactListener installs an SDK
 * listener whose onContactInvited logs the inviter and reason, then broadcasts
 * ACTION_ONCONTACTINVITED through the stored application context. Every other contact event is
 * ignored.
 */
package com.briverex.tdweilaiapp.msg.em;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;

import app.log.LogUtils;

/**
 * Singleton. init(activity) must run before an invitation arrives, since onContactInvited uses
 * the activity's application context.
 */
public class EMContactListener {
    /**
     * Receivers filter on this action; the intent carries no extras, so the username and reason
     * only reach the log.
     */
    public static final String ACTION_ONCONTACTINVITED = "ACTION_ONCONTACTINVITED";//添加通知

    public static EMContactListener emContactListener = null;
    public Activity activity;
    private Context appContext;
    public static EMContactListener getInstance() {
        // Created lazily on the first call, with the same instance returned afterwards.
        if (emContactListener == null) {
            emContactListener = new EMContactListener();
        }
        return emContactListener;
    }

    public void init(Activity activity) {
        // Keeps only the application context, not the activity passed in.
        this.appContext = activity.getApplicationContext();
    }

    public void setContactListener() {
        EMClient.getInstance().contactManager().setContactListener(new com.hyphenate.EMContactListener() {

            //申请与通知
            @Override
            public void onContactAdded(String s) {
            }

            @Override
            public void onContactDeleted(String s) {
            }

            @Override
            public void onContactInvited(String username, String reason) {
                LogUtils.infoDefaultTag("username:" + username + ",reason:" + reason);
                appContext.sendBroadcast(new Intent(ACTION_ONCONTACTINVITED));
            }

            @Override
            public void onFriendRequestAccepted(String s) {
            }

            @Override
            public void onFriendRequestDeclined(String s) {
            }
        });
    }

}
