package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) video body (the app only reads its thumbnail). */
public class EMVideoMessageBody extends EMMessageBody {
    String thumbnailUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
