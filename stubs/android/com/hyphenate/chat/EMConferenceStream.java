package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) conference stream: one member's video. */
public class EMConferenceStream {
    final String streamId;

    EMConferenceStream(String streamId) {
        this.streamId = streamId;
    }
}
