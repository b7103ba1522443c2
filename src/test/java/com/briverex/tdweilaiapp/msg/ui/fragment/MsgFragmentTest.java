/*
 * Fills the chat server with conversations through ChatCloud.sendText before opening tab 3, then
 * checks each row's name, last message and unread count. A known peer's name is looked up by phone
 * and cached in MessageStore. An unknown phone raises a toast, and the row falls back to the phone
 * as its name, with nothing cached. Rows open the member chat with nickname and fromuser extras,
 * or the system messages screen for the system conversation.
 */
package com.briverex.tdweilaiapp.msg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.ui.activity.MsgSystemActivity;
import com.briverex.tdweilaiapp.msg.ui.activity.msg.MsgMemberActivity;
import com.briverex.tdweilaiapp.testing.AppTest;
import com.hyphenate.chat.ChatCloud;

import app.data.MessageStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Messages tab (MsgFragment, "/msg/fragment", tab 3 of the main screen): conversations with the last message and unread count; a peer's name is fetched once by phone
 * and cached; a new message reloads the list; rows open the chat or the (read-only) system messages.
 */
public class MsgFragmentTest extends AppTest {

    @Test
    public void listsConversationsWithNamesAndOpensThem() {
        signIn("13800000001", "123456");
        ChatCloud.sendText("13800000002", "明天见");
        ChatCloud.sendText("系统消息", "欢迎使用");
        waitUntil(() -> true);
        AppCompatActivity host = mainTab(3);
        RecyclerView list = host.findViewById(R.id.msgRv);
        // the peer's name comes from selectByPhone and is kept in the local cache
        waitUntil(() -> MessageStore.INTERFACE.findByPhone("13800000002") != null && text(row(list, 1), R.id.msgNickName).equals("李四"));
        assertEquals("系统消息", text(row(list, 0), R.id.msgNickName));
        assertEquals("明天见", text(row(list, 1), R.id.msgContent));
        // One received message leaves an unread count of one.
        assertEquals("1", text(row(list, 1), R.id.msgUnRead));

        ChatCloud.sendText("13800000002", "好的");
        // A new message reloads the list: the row's last message changes and the count rises to
        // two.
        waitUntil(() -> text(row(list, 1), R.id.msgContent).equals("好的"));
        assertEquals("2", text(row(list, 1), R.id.msgUnRead));

        row(list, 1).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(MsgMemberActivity.class.getName(), chat.getComponent().getClassName());
        // The nickname extra is the cached name, not the phone.
        assertEquals("李四", chat.getStringExtra("nickname"));
        assertEquals("13800000002", chat.getStringExtra("fromuser"));
        // The system conversation opens its own screen rather than the member chat.
        row(list, 0).performClick();
        Intent system = shadowOf(host).getNextStartedActivity();
        assertEquals(MsgSystemActivity.class.getName(), system.getComponent().getClassName());

        // the system messages, read only
        MsgSystemActivity systemScreen = Robolectric.buildActivity(MsgSystemActivity.class, system).setup().get();
        // Built from the intent the row started, so the screen gets the same extras the app would
        // pass.
        assertEquals("欢迎使用", text(row(systemScreen.findViewById(R.id.msgRv), 0), R.id.msgTxt));
        // No input field exists, which keeps system messages read-only.
        assertNull(systemScreen.findViewById(R.id.inputMsg));
        systemScreen.findViewById(R.id.base_title_back).performClick();
        // Returning from the system screen hides the badge, so opening it marked the conversation
        // read.
        waitUntil(() -> row(list, 0).findViewById(R.id.msgUnRead).getVisibility() == View.GONE);
    }

    @Test
    public void unknownPeerShowsPhoneAndStillOpens() {
        signIn("13800000001", "123456");
        ChatCloud.sendText("13900000009", "在吗");
        waitUntil(() -> true);
        AppCompatActivity host = mainTab(3);
        RecyclerView list = host.findViewById(R.id.msgRv);
        // The toast comes from the failed phone lookup for this number.
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900000009", text(row(list, 0), R.id.msgNickName));
        // A failed lookup leaves no cache entry.
        assertNull(MessageStore.INTERFACE.findByPhone("13900000009"));
        row(list, 0).performClick();
        // Without a name, the phone itself is passed as the nickname.
        assertEquals("13900000009", shadowOf(host).getNextStartedActivity().getStringExtra("nickname"));
    }
}
