package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) conference member (only named by the app's listeners). */
public class EMConferenceMember {
}
