/*
 * Reads the caller name and the call state from the intent extras, logs them, and passes both to
 * FragmentRouter.navigateToAnswerCall.
 */
package com.briverex.tdweilaiapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.log.LogUtils;
import app.router.fragment.FragmentRouter;

public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");


        // A null or empty value in either extra ends the broadcast with no log and no navigation.
        if(TextUtils.isEmpty(from) || TextUtils.isEmpty(type)) return;

        LogUtils.infoDefaultTag("电话打进来了拨打方名字:::"+from+":::拨打状态:::"+type);


        FragmentRouter.navigateToAnswerCall(from, type);
    }
}
