package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.EMNoActiveCallException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the chat cloud behind the SDK and for the door devices on it (not an SDK class).
 * A command sent to a device code is answered as the door device would: ACTIONOPENLOCK is
 * acknowledged with an ACTIONOPENLOCK command back; ACTIONMONITOR opens a conference holding the
 * device's video stream and is answered with a command carrying ConferenceId and ConferencePWD.
 * The public entries play the other side: a door device calling this client, another user's text
 * message, a login of the same user on another device.
 */
public class ChatCloud {
    static final Map<String, EMConference> conferences = new HashMap<>();
    private static final Random random = new Random();

    /**
     * The door device deviceCode calls the user logged in on this client: it opens a conference
     * (its id and password in the call's ext) and rings through the incoming-call broadcast.
     * False when nobody is logged in or a call is already on.
     */
    public static boolean doorCall(String deviceCode) {
        EMClient client = EMClient.getInstance();
        if (client.currentUser == null || client.callManager.session != null) return false;
        EMConference conference = openConference(deviceCode);
        Map<String, String> ext = new HashMap<>();
        ext.put("ConferenceId", conference.id);
        ext.put("ConferencePWD", conference.password);
        client.callManager.ring(new EMCallSession(deviceCode, "video", new JSONObject(ext).toString()));
        return true;
    }

    /** The calling door device hangs up: the call ends (DISCONNECTED). False when no call is on. */
    public static boolean doorHangUp() {
        try {
            EMClient.getInstance().callManager.endCall();
            return true;
        } catch (EMNoActiveCallException e) {
            return false;
        }
    }

    /** The user "from" sends a text message to the user logged in on this client. */
    public static void sendText(String from, String text) {
        EMMessage message = new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE);
        message.from = from;
        message.to = EMClient.getInstance().currentUser;
        message.addBody(new EMTextMessageBody(text));
        EMClient.post(() -> EMClient.getInstance().chatManager.receive(message));
    }

    /** The user logs in on another device: this client is logged out and its listeners told. */
    public static void loginElsewhere(String username) {
        if (username.equals(EMClient.getInstance().currentUser)) {
            EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        }
    }

    /** The device that a sent command names answers it; other actions get no answer. */
    static void onCommand(EMMessage command) {
        String action = ((EMCmdMessageBody) command.body).action;
        EMMessage answer = new EMMessage(EMMessage.Type.CMD, EMMessage.Direct.RECEIVE);
        answer.from = command.to;
        answer.to = command.from;
        answer.addBody(new EMCmdMessageBody(action));
        if ("ACTIONMONITOR".equals(action)) {
            EMConference conference = openConference(command.to);
            answer.setAttribute("ConferenceId", conference.id);
            answer.setAttribute("ConferencePWD", conference.password);
        } else if (!"ACTIONOPENLOCK".equals(action)) {
            return;
        }
        EMClient.getInstance().chatManager.receive(answer);
    }

    static EMConference openConference(String deviceCode) {
        EMConference conference = new EMConference(String.valueOf(100000000 + random.nextInt(900000000)),
                String.valueOf(100000 + random.nextInt(900000)));
        conference.streams.add(new EMConferenceStream(conference.id + "-" + deviceCode));
        conferences.put(conference.id, conference);
        return conference;
    }
}
