package com.hyphenate;

/** Stand-in for the chat SDK's (com.hyphenate) connection listener. */
public interface EMConnectionListener {
    void onConnected();

    /** error: an {@link EMError} code, e.g. USER_LOGIN_ANOTHER_DEVICE */
    void onDisconnected(int error);
}
