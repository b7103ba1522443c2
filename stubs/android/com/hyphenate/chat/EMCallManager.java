package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the chat SDK's (com.hyphenate) call manager: one call at a time. An incoming call (a
 * door device calling, {@link ChatCloud#doorCall}) is broadcast with the extras "from" and "type";
 * answer, reject and end change its state and tell the call-state listeners.
 */
public class EMCallManager {
    final EMCallOptions callOptions = new EMCallOptions();
    final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    EMCallSession session;

    public EMCallOptions getCallOptions() {
        return callOptions;
    }

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.chat.INCOMING_CALL";
    }

    public EMCallSession getCurrentCallSession() {
        return session;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** A call to this client: it rings through the incoming-call broadcast. */
    void ring(EMCallSession incoming) {
        session = incoming;
        Context context = EMClient.getInstance().context;
        context.sendBroadcast(new Intent(getIncomingCallBroadcastAction()).setPackage(context.getPackageName())
                .putExtra("from", incoming.remoteName).putExtra("type", incoming.type));
    }

    public void makeVoiceCall(String username) throws EMServiceNotReadyException {
        call(username, "voice");
    }

    public void makeVideoCall(String username) throws EMServiceNotReadyException {
        call(username, "video");
    }

    private void call(String username, String type) throws EMServiceNotReadyException {
        if (EMClient.getInstance().currentUser == null || session != null) {
            throw new EMServiceNotReadyException("not logged in or already in a call");
        }
        session = new EMCallSession(username, type, "");
        // No peer ever answers here, so an outgoing call stays CONNECTING until endCall; the SDK
        // moves on when the callee answers or declines.
        changeState(CallState.CONNECTING);
    }

    private EMCallSession active() throws EMNoActiveCallException {
        if (session == null) throw new EMNoActiveCallException("no active call");
        return session;
    }

    public void answerCall() throws EMNoActiveCallException {
        active();
        changeState(CallState.CONNECTED);
        changeState(CallState.ACCEPTED);
    }

    public void rejectCall() throws EMNoActiveCallException {
        endCall();
    }

    public void endCall() throws EMNoActiveCallException {
        active();
        session = null;
        changeState(CallState.DISCONNECTED);
    }

    /**
     * Only checks for a call; nothing is paused, unlike the SDK.
     */
    public void pauseVoiceTransfer() throws EMNoActiveCallException {
        active();
    }

    public void resumeVoiceTransfer() throws EMNoActiveCallException {
        active();
    }

    public void muteRemoteVideo(boolean mute) throws EMNoActiveCallException {
        active();
    }

    /** no camera here */
    public void switchCamera() {
    }

    /**
     * Every state carries ERROR_NONE, so a DISCONNECTED never gives a reason such as busy or
     * rejected, unlike the SDK.
     */
    void changeState(CallState state) {
        EMClient.post(() -> {
            for (EMCallStateChangeListener listener : listeners) listener.onCallStateChanged(state, CallError.ERROR_NONE);
        });
    }
}
