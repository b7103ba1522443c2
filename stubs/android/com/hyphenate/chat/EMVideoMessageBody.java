package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) video body (the app only reads its thumbnail). */
public class EMVideoMessageBody extends EMMessageBody {
    /** video messages are never made here, so there is no thumbnail */
    public String getThumbnailUrl() {
        return null;
    }
}
