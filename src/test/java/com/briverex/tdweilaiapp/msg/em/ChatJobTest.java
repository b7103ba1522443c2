package com.briverex.tdweilaiapp.msg.em;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briverex.tdweilaiapp.testing.AppTest;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import app.data.FeedbackHelper;

/**
 * Chat job against the chat stand-in: after a login the app is logged into it, a text message sent on
 * the chat screen's path is stored and listed, and a door command comes back with the device's answer.
 */
public class ChatJobTest extends AppTest {

    @Test
    public void loggedInUserSendsTextAndDoorAnswersCommand() {
        // a login through the app: MsgApp.init ran at start, LoginManager.loginChat after the login
        signIn("13800000001", "123456");

        // MsgChatFragment.sendTextMsg's path, then MsgFragment's list of conversations
        EMMessage message = EMMessageFormat.prepareTextMsg("你好", "13900000001", false);
        EMMessageFormat.sendMsg(message);
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        EMConversation conversation = conversations.get("13900000001");
        assertEquals(1, conversations.size());
        assertEquals("你好", EMMessageFormat.format(conversation.getLastMessage()));
        assertEquals("13800000001", conversation.getLastMessage().getFrom());
        assertEquals(message, conversation.loadMoreMsgFromDB("", 10).get(0));

        // 开锁 on the answer-call screen: the door device acknowledges the command
        List<EMMessage> answers = commandsReceived();
        FeedbackHelper.getInstance().showToast("D0001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals("D0001", answers.get(0).getFrom());
        assertEquals(EMMessage.Type.CMD, answers.get(0).getType());
        assertEquals(1, EMClient.getInstance().chatManager().getAllConversations().size());
    }
}
