package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the chat SDK's (com.hyphenate) client, whose cloud can't be had: an in-memory client
 * in this process. Results and events arrive later on the main thread, as if from the network.
 * The cloud side (door devices, other users) is {@link ChatCloud}.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    Context context;
    String currentUser;
    final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    EMChatManager chatManager = new EMChatManager();
    EMContactManager contactManager = new EMContactManager();
    EMGroupManager groupManager = new EMGroupManager();
    EMConferenceManager conferenceManager = new EMConferenceManager();
    EMCallManager callManager = new EMCallManager();

    public static EMClient getInstance() {
        return instance;
    }

    /** A new process: nobody logged in, no messages, no conferences. */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        currentUser = null;
        connectionListeners.clear();
        chatManager = new EMChatManager();
        contactManager = new EMContactManager();
        groupManager = new EMGroupManager();
        conferenceManager = new EMConferenceManager();
        callManager = new EMCallManager();
        ChatCloud.conferences.clear();
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            post(() -> callback.onError(EMError.INVALID_USER_NAME, "empty username or password"));
        } else if (currentUser != null) {
            post(() -> callback.onError(EMError.USER_ALREADY_LOGIN, "already logged in"));
        } else {
            currentUser = username;
            post(() -> {
                callback.onSuccess();
                for (EMConnectionListener listener : connectionListeners) listener.onConnected();
            });
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        post(callback::onSuccess);
    }

    /** The cloud drops this client's login (e.g. the user logged in on another device). */
    void disconnect(int error) {
        currentUser = null;
        post(() -> {
            for (EMConnectionListener listener : connectionListeners) listener.onDisconnected(error);
        });
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMConferenceManager conferenceManager() {
        return conferenceManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
