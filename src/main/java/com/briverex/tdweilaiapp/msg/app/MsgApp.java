/*
 * Configures the Hyphenate EMClient SDK with the app context when this component starts:
 * invitations need manual acceptance, auto-login is on, attachments and thumbnails are handled
 * automatically, and SDK debug logging is enabled.
 */
package com.briverex.tdweilaiapp.msg.app;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.briverex.tdweilaiapp.base.app.IComponentApplication;

import app.data.AppContext;

public class MsgApp implements IComponentApplication {
    @Override
    public void init() {
        //环信初始化
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        options.setAutoTransferMessageAttachments(true);// 自动传输附件
        options.setAutoDownloadThumbnail(true);// 自动下载缩略图
        options.setAutoLogin(true);//设置是否自动登录
        EMClient.getInstance().init(AppContext.INTERFACE.getContext(), options);
        // 打开环信日志
        EMClient.getInstance().setDebugMode(true);
    }
}
