package com.hyphenate;

import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMStreamStatistics;

import java.util.List;

/** Stand-in for the chat SDK's (com.hyphenate) conference listener; the stand-in fires onStreamAdded on a join. */
public interface EMConferenceListener {
    enum ConferenceState { CONNECTED, DISCONNECTED }

    void onMemberJoined(EMConferenceMember member);

    void onMemberExited(EMConferenceMember member);

    void onStreamAdded(EMConferenceStream stream);

    void onStreamRemoved(EMConferenceStream stream);

    void onStreamUpdate(EMConferenceStream stream);

    void onPassiveLeave(int error, String message);

    void onConferenceState(ConferenceState state);

    void onStreamStatistics(EMStreamStatistics statistics);

    void onStreamSetup(String streamId);

    void onSpeakers(List<String> speakers);

    void onRoleChanged(EMConferenceManager.EMConferenceRole role);

    void onReceiveInvite(String confId, String password, String extension);
}
