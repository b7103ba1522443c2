package com.briverex.tdweilaiapp.msg.em;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.DatabaseHolder;
import app.data.FeedbackHelper;
import app.data.UserStore;

/**
 * Chat job against the chat stand-in: after the chat login a text message sent on the chat screen's
 * path is stored and listed, and a door command comes back with the device's answer.
 * The Application, MsgApp.init and LoginManager.loginChat are not in the build yet: their two calls
 * are made here as they make them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatJobTest {

    @Test
    public void loggedInUserSendsTextAndDoorAnswersCommand() {
        Application app = RuntimeEnvironment.getApplication();
        EMClient.getInstance().init(app, new EMOptions());
        DatabaseHolder.INTERFACE.init(app, "tdweilai.db");
        UserModel user = new UserModel();
        user.setId("7");
        user.setUsername("13800000000");
        user.setIsLogin(true);
        UserStore.INTERFACE.saveUser(user);
        List<String> results = new ArrayList<>();
        EMClient.getInstance().login(user.getUsername(), "YOUR_CHAT_PASSWORD", new EMCallBack() {
            public void onSuccess() {
                results.add("login");
            }

            public void onError(int code, String error) {
                results.add(error);
            }

            public void onProgress(int progress, String status) {
            }
        });

        // MsgChatFragment.sendTextMsg's path, then MsgFragment's list of conversations
        EMMessage message = EMMessageFormat.prepareTextMsg("你好", "13900000001", false);
        EMMessageFormat.sendMsg(message);
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        EMConversation conversation = conversations.get("13900000001");
        assertEquals("[login]", results.toString());
        assertEquals(1, conversations.size());
        assertEquals("你好", EMMessageFormat.format(conversation.getLastMessage()));
        assertEquals("13800000000", conversation.getLastMessage().getFrom());
        assertEquals(message, conversation.loadMoreMsgFromDB("", 10).get(0));

        // 开锁 on the answer-call screen: the door device acknowledges the command
        List<EMMessage> answers = new ArrayList<>();
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            public void onMessageReceived(List<EMMessage> messages) {
            }

            public void onCmdMessageReceived(List<EMMessage> messages) {
                answers.addAll(messages);
            }

            public void onMessageRead(List<EMMessage> messages) {
            }

            public void onMessageDelivered(List<EMMessage> messages) {
            }

            public void onMessageRecalled(List<EMMessage> messages) {
            }

            public void onMessageChanged(EMMessage message, Object change) {
            }
        });
        FeedbackHelper.getInstance().showToast("D0001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals("D0001", answers.get(0).getFrom());
        assertEquals(EMMessage.Type.CMD, answers.get(0).getType());
        assertEquals(1, EMClient.getInstance().chatManager().getAllConversations().size());
    }
}
