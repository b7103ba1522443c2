package com.hyphenate.chat;

import com.hyphenate.EMContactListener;

/** Stand-in for the chat SDK's (com.hyphenate) contact manager: it keeps the listener; the stand-in cloud sends no invitations. */
public class EMContactManager {
    EMContactListener contactListener;

    public void setContactListener(EMContactListener listener) {
        contactListener = listener;
    }
}
