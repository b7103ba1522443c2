package com.hyphenate.chat;

import com.hyphenate.EMContactListener;

/** Stand-in for the chat SDK's (com.hyphenate) contact manager: the stand-in cloud sends no invitations, so the listener is never told. */
public class EMContactManager {
    public void setContactListener(EMContactListener listener) {
    }
}
