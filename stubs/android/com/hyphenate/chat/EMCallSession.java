package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) call session: the peer, "voice"/"video", the caller's ext. */
public class EMCallSession {
    final String remoteName;
    final String type;
    final String ext;

    EMCallSession(String remoteName, String type, String ext) {
        this.remoteName = remoteName;
        this.type = type;
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }
}
