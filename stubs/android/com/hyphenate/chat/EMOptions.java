package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) options; the in-memory client keeps them only. */
public class EMOptions {
    boolean acceptInvitationAlways = true;
    boolean autoTransferMessageAttachments = true;
    boolean autoDownloadThumbnail = true;
    boolean autoLogin = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setAutoTransferMessageAttachments(boolean value) {
        autoTransferMessageAttachments = value;
    }

    public void setAutoDownloadThumbnail(boolean value) {
        autoDownloadThumbnail = value;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }
}
