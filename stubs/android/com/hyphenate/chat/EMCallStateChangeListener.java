package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) call-state listener. */
public interface EMCallStateChangeListener {
    enum CallState { CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED, NETWORK_UNSTABLE, NETWORK_NORMAL }

    enum CallError { ERROR_NONE, ERROR_NO_DATA }

    void onCallStateChanged(CallState callState, CallError error);
}
