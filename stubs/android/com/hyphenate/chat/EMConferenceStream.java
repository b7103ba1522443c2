package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) conference stream: one member's video. */
public class EMConferenceStream {
    final String streamId;
    final String username;

    EMConferenceStream(String streamId, String username) {
        this.streamId = streamId;
        this.username = username;
    }
}
