package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) call options. */
public class EMCallOptions {
    boolean sendPushIfOffline;

    public void setIsSendPushIfOffline(boolean value) {
        sendPushIfOffline = value;
    }
}
