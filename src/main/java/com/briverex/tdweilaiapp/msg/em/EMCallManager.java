/*
 * Wraps the Hyphenate call manager behind a lazily created singleton. init stores the context and
 * turns on offline push for calls, and registerReceiver then routes incoming-call broadcasts to a
 * CallReceiver subclass. The make, answer and end methods drive calls while starting or stopping a
 * sound through SoundPlayer. The SDK exceptions these methods catch are printed, not rethrown, so
 * callers see no failure. Call state changes reach a subclass of the inner listener through three
 * abstract hooks.
 */
package com.briverex.tdweilaiapp.msg.em;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;

import app.ui.SoundPlayer;

public class EMCallManager {
    /**
     * Set only by init and read by registerReceiver, so it stays null until init has run.
     */
    public Context context;
    public static EMCallManager callManager;

    /**
     * Creates the instance on first call and returns that same one afterwards; the context still
     * has to be supplied separately through init.
     */
    public static EMCallManager getInstance() {
        if (callManager == null) {
            callManager = new EMCallManager();
        }
        return callManager;
    }

    public void init(Context context) {
        this.context = context;
        // Asks the SDK to send a push to a callee who is offline.
        EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(true);
    }

    public void registerReceiver(CallReceiver callReceiver) {
        // 注册语音电话的广播接收者
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        // Uses the stored context, so init must be called before this.
        context.registerReceiver(callReceiver, callFilter);
    }

    /**
     * A non-static inner class, so an instance needs an enclosing EMCallManager, e.g.
     * getInstance().new CallReceiver() { ... }.
     */
    public abstract class CallReceiver extends BroadcastReceiver {
        //接收到广播
        @Override
        public void onReceive(Context context, Intent intent) {
            //from与type用于电话拨打
            String from = intent.getStringExtra("from");
            // Either value is null when the broadcast lacks that extra, and it is passed on to
            // call as is.
            String type = intent.getStringExtra("type");
            //跳转到通话界面
            call(from, type);
        }

        public abstract void call(String from, String type);
    }

    public void makeVoiceCall(String username) {
        // The sound starts before dialing. answerCall, endCall or a not-ready service stop it. A
        // not-ready service is only printed, so callers get no error.
        SoundPlayer.getInstance().playSound();
        try {
            EMClient.getInstance().callManager().makeVoiceCall(username);
        } catch (EMServiceNotReadyException e) {
            SoundPlayer.getInstance().stopSound();
            e.printStackTrace();
        }
    }

    /**
     * Same flow as makeVoiceCall: the sound starts first and stops only if the service is not
     * ready.
     */
    public void makeVideoCall(String username) {
        SoundPlayer.getInstance().playSound();
        try {
            EMClient.getInstance().callManager().makeVideoCall(username);
        } catch (EMServiceNotReadyException e) {
            SoundPlayer.getInstance().stopSound();
            e.printStackTrace();
        }
    }

    public void switchCamera(){
        EMClient.getInstance().callManager().switchCamera();
    }

    /**
     * Pauses voice transfer in the current call; a HyphenateException is only printed.
     */
    public void pauseVoiceTransfer(){
     try {
    EMClient.getInstance().callManager().pauseVoiceTransfer();
     } catch (HyphenateException e) {
      e.printStackTrace();
     }
    }

    /**
     * Counterpart of pauseVoiceTransfer, with the same print-only error handling.
     */
    public void resumeVoiceTransfer(){
        try {
            EMClient.getInstance().callManager().resumeVoiceTransfer();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The sound stops before the SDK call, so it stops even when there is no active call and the
     * exception is thrown.
     */
    public void answerCall(){
        SoundPlayer.getInstance().stopSound();
        try {
            EMClient.getInstance().callManager().answerCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves SoundPlayer alone; the sound is started only by makeVoiceCall and makeVideoCall.
     */
    public void rejectCall(){
        try {
            EMClient.getInstance().callManager().rejectCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
        }
    }

    /**
     * As in answerCall, the sound stops first whatever the SDK call does.
     */
    public void endCall(){
        SoundPlayer.getInstance().stopSound();
        try {
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
        }
    }

    public void setCallManagerListener(EMManagerEMCallStateChangeListener emManagerEMCallStateChangeListener){
        // Uses the SDK's add method, so each call registers one more listener.
        EMClient.getInstance().callManager().addCallStateChangeListener(emManagerEMCallStateChangeListener);
    }

    /**
     * Also an inner class that needs an enclosing EMCallManager; subclasses supply the three
     * hooks.
     */
    public abstract class EMManagerEMCallStateChangeListener implements EMCallStateChangeListener {

        @Override
        public void onCallStateChanged(CallState callState, CallError error) {
            // Only ACCEPTED, DISCONNECTED and NETWORK_UNSTABLE can reach a hook; CONNECTING,
            // CONNECTED, NETWORK_NORMAL and any state not listed do nothing.
            switch (callState) {
                case CONNECTING:
                    // 正在连接对方
                    break;
                case CONNECTED:
                    // 双方已经建立连接
                    break;
                case ACCEPTED:
                    // 电话接通成功
                    accepted();
                    break;
                case DISCONNECTED:
                    // 电话断了
                    disconnected();
                    break;
                case NETWORK_UNSTABLE:
                    //网络不稳定
                    if (error == CallError.ERROR_NO_DATA) {
                        network_unstable();
                    }
                    break;
                case NETWORK_NORMAL:
                    // 网络恢复正常
                    break;
            }
        }

        public abstract void accepted();

        public abstract void disconnected();

        public abstract void network_unstable();
    }
}
