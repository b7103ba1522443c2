package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) call options; the in-memory calls have no use for them. */
public class EMCallOptions {
    public void setIsSendPushIfOffline(boolean value) {
    }
}
