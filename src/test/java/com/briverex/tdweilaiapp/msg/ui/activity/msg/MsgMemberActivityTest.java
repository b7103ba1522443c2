package com.briverex.tdweilaiapp.msg.ui.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.tdweilaiapp.base.db.model.MsgModel;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.testing.AppTest;
import com.hyphenate.chat.ChatCloud;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.MessageStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Chat with one member ("/msg/member/mActivity"): the newest ten messages, older ones on pull, text
 * (at most 500 characters; empty is not sent) and a picked picture are sent and shown, a received
 * message shows, opening marks the conversation read; the friend search finds the cached member.
 */
public class MsgMemberActivityTest extends AppTest {
    static final String PEER = "13800000002";

    static EMConversation conversation() {
        return EMClient.getInstance().chatManager().getConversation(PEER, EMConversation.EMConversationType.Chat, true);
    }

    /** the newest message's text, the list scrolled to it, or null before the list shows it (a send reloads the list) */
    static TextView last(RecyclerView list) {
        int newest = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(newest);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(newest);
        return row == null ? null : row.itemView.findViewById(R.id.msgTxt);
    }

    /** where the screen shows the newest message once it is this text: its text shows, within the list */
    static Rect newest(RecyclerView list, String text) {
        Rect shown = new Rect();
        waitUntil(() -> {
            TextView last = last(list); // once a round: each look runs the looper, and a reload may land in between
            return last != null && text.contentEquals(last.getText()) && last.getGlobalVisibleRect(shown);
        });
        return shown;
    }

    @Test
    public void chatPagesSendsAndReceives() throws Exception {
        signIn("13800000001", "123456");
        for (int i = 1; i <= 12; i++) ChatCloud.sendText(PEER, "消息" + i);
        waitUntil(() -> conversation().getAllMsgCount() == 12);
        mainTab(3);
        ARouter.getInstance().build("/msg/member/mActivity").withString("nickname", "李四").withString("fromuser", PEER).navigation();
        MsgMemberActivity chat = next(MsgMemberActivity.class);
        RecyclerView list = chat.findViewById(R.id.msgRv);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("消息12", last(list).getText().toString());
        assertEquals(0, conversation().getUnreadMsgCount());
        waitUntil(() -> MessageStore.INTERFACE.findByPhone(PEER) != null);

        // pull to refresh pages in the older two
        SwipeRefreshLayout swipe = chat.findViewById(R.id.swipeRefreshLayout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertEquals(12, list.getAdapter().getItemCount());
        // the first message, under its time: a received one, at the left
        Rect screen = new Rect();
        list.getGlobalVisibleRect(screen);
        Rect first = new Rect();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.date).getVisibility());
        assertTrue(row(list, 0).findViewById(R.id.msgTxt).getGlobalVisibleRect(first));
        assertTrue(first.right < screen.centerX());

        EditText input = chat.findViewById(R.id.inputMsg);
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        input.setText("x".repeat(520));
        assertEquals(500, input.getText().length());
        input.setText("你好");
        chat.findViewById(R.id.sendMsgText).performClick();
        // a sent message sits at the right
        assertTrue(newest(list, "你好").left > screen.centerX());
        EMMessage sent = conversation().getLastMessage();
        assertEquals(13, conversation().getAllMsgCount());
        assertEquals("你好", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(PEER, sent.getTo());
        assertEquals("13800000001", sent.getFrom());
        List<EMMessage> newest = conversation().loadMoreMsgFromDB("", 10);
        assertEquals(sent, newest.get(newest.size() - 1));
        assertEquals(1, EMClient.getInstance().chatManager().getAllConversations().size());

        ChatCloud.sendText(PEER, "收到");
        assertTrue(newest(list, "收到").right < screen.centerX());

        // 相册: the picture picked in PictureSelector is sent as an image message
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView panel = chat.findViewById(R.id.functionPanelRv);
        chat.findViewById(R.id.msgFunctionPanel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, panel.getVisibility());
        row(panel, 1).performClick();
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, picked(picture));
        waitUntil(() -> row(list, 9).findViewById(R.id.msgImage) != null);
        assertEquals(EMMessage.Type.IMAGE, conversation().getLastMessage().getType());
        assertEquals(15, conversation().getAllMsgCount());
        // nothing picked: the last picture is not sent again
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(15, conversation().getAllMsgCount());
    }

    @Test
    public void friendSearchFindsCachedMemberAndOpensChat() {
        signIn("13800000001", "123456");
        MsgModel cached = new MsgModel();
        cached.setNickName("李四");
        cached.setPhone(PEER);
        MessageStore.INTERFACE.saveMessage(cached);
        MsgSearchFriendActivity search = Robolectric.buildActivity(MsgSearchFriendActivity.class).setup().get();
        search.getSearchView().setText("李");
        search.findViewById(R.id.searchLayout).performClick();
        RecyclerView results = search.findViewById(R.id.searchResultRv);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("李四", ((TextView) row(results, 0).findViewById(R.id.memberName)).getText().toString());
        row(results, 0).performClick();
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(MsgMemberActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(PEER, chat.getStringExtra("fromuser"));
        assertTrue(search.isFinishing());
    }
}
