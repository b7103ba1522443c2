package com.hyphenate.chat;

import android.graphics.Color;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the chat SDK's (com.hyphenate) conference manager: join a conference that a door
 * device opened (id and password), get its streams through onStreamAdded, subscribe a stream into an
 * EMCallSurfaceView (shown as a dark view tagged with the stream), unsubscribe, exit.
 */
public class EMConferenceManager {
    public enum EMConferenceRole { Audience, Talker, Admin }

    final List<EMConferenceListener> listeners = new CopyOnWriteArrayList<>();
    final Map<EMConferenceStream, EMCallSurfaceView> views = new HashMap<>();
    EMConference current;

    public void addConferenceListener(EMConferenceListener listener) {
        listeners.add(listener);
    }

    public void removeConferenceListener(EMConferenceListener listener) {
        listeners.remove(listener);
    }

    public void joinConference(String confId, String password, EMValueCallBack<EMConference> callback) {
        EMConference conference = ChatCloud.conferences.get(confId);
        if (EMClient.getInstance().currentUser == null) {
            EMClient.post(() -> callback.onError(EMError.USER_NOT_LOGIN, "not logged in"));
        } else if (conference == null || !conference.password.equals(password)) {
            EMClient.post(() -> callback.onError(EMError.CALL_CONFERENCE_NOT_EXIST, "no such conference"));
        } else {
            boolean joined = conference == current;
            current = conference;
            EMClient.post(() -> {
                callback.onSuccess(conference);
                if (joined) return;
                for (EMConferenceStream stream : conference.streams) {
                    for (EMConferenceListener listener : listeners) listener.onStreamAdded(stream);
                }
            });
        }
    }

    public void exitConference(EMValueCallBack<EMConference> callback) {
        EMConference left = current;
        if (left == null) {
            EMClient.post(() -> callback.onError(EMError.CALL_CONFERENCE_NOT_EXIST, "not in a conference"));
            return;
        }
        current = null;
        for (EMConferenceStream stream : left.streams) {
            clear(views.remove(stream));
        }
        EMClient.post(() -> callback.onSuccess(left));
    }

    public void subscribe(EMConferenceStream stream, EMCallSurfaceView view, EMValueCallBack<String> callback) {
        if (current == null || !current.streams.contains(stream)) {
            EMClient.post(() -> callback.onError(EMError.CALL_CONFERENCE_NOT_EXIST, "stream not in the conference"));
            return;
        }
        // The view gets a dark gray background and its tag is replaced by the stream, both undone
        // by clear(); no video is drawn, unlike the SDK, which renders the remote stream into the
        // view.
        clear(views.put(stream, view));
        view.setTag(stream);
        view.setBackgroundColor(Color.DKGRAY);
        EMClient.post(() -> callback.onSuccess(stream.streamId));
    }

    public void unsubscribe(EMConferenceStream stream, EMValueCallBack<String> callback) {
        EMCallSurfaceView view = views.remove(stream);
        if (view == null) {
            EMClient.post(() -> callback.onError(EMError.GENERAL_ERROR, "stream not subscribed"));
            return;
        }
        clear(view);
        EMClient.post(() -> callback.onSuccess(stream.streamId));
    }

    private static void clear(EMCallSurfaceView view) {
        if (view == null) return;
        view.setTag(null);
        view.setBackground(null);
    }
}
