package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) options; the in-memory client has no use for them. */
public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setAutoTransferMessageAttachments(boolean value) {
    }

    public void setAutoDownloadThumbnail(boolean value) {
    }

    public void setAutoLogin(boolean value) {
    }
}
