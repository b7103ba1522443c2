package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the chat SDK's (com.hyphenate) conference: id, password and its streams. */
public class EMConference {
    final String id;
    final String password;
    final List<EMConferenceStream> streams = new ArrayList<>();

    EMConference(String id, String password) {
        this.id = id;
        this.password = password;
    }
}
