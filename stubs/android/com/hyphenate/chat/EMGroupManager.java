package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) group manager. */
public class EMGroupManager {
    /** Groups would be loaded from the local store into memory; the stand-in cloud has none. */
    public void loadAllGroups() {
    }
}
