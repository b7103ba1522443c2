package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) command body: an action word such as ACTIONOPENLOCK. */
public class EMCmdMessageBody extends EMMessageBody {
    String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }
}
