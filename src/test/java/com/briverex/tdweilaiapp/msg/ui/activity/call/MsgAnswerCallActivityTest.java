package com.briverex.tdweilaiapp.msg.ui.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.testing.AppTest;
import com.hyphenate.chat.ChatCloud;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A door device calls: the incoming-call broadcast reaches the main screen's CallReceiver, which opens "/msg/answer/call/mActivity"; the screen joins the call's conference and
 * shows its stream; 接听 answers, then 开锁 sends ACTIONOPENLOCK to the device; the device's hang-up or
 * 取消 closes the screen.
 */
public class MsgAnswerCallActivityTest extends AppTest {

    /** the answer screen for a call from the device, opened through the broadcast and the route */
    static MsgAnswerCallActivity ring(String device) {
        signIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        mainTab(3);
        shadowOf(app).clearNextStartedActivities();
        assertTrue(ChatCloud.doorCall(device));
        MsgAnswerCallActivity screen = next(MsgAnswerCallActivity.class);
        assertEquals(device, screen.getIntent().getStringExtra("from"));
        assertEquals("video", screen.getIntent().getStringExtra("type"));
        waitUntil(() -> screen.localSurfaceView.getTag() != null);
        return screen;
    }

    @Test
    public void answersThenUnlocksAndHangUpCloses() {
        MsgAnswerCallActivity screen = ring("D0001");
        RecyclerView buttons = screen.findViewById(R.id.answerCallRv);
        assertEquals("接听", text(row(buttons, 1), R.id.name));
        List<EMMessage> answers = commandsReceived();
        int conversations = EMClient.getInstance().chatManager().getAllConversations().size();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        row(buttons, 1).performClick();
        waitUntil(() -> text(row(buttons, 1), R.id.name).equals("开锁"));
        row(buttons, 1).performClick();
        // the device acknowledges ACTIONOPENLOCK with a command back
        waitUntil(() -> answers.size() == 1);
        assertEquals("D0001", answers.get(0).getFrom());
        assertEquals(EMMessage.Type.CMD, answers.get(0).getType());
        // the device's answer is a command, not a chat message
        assertEquals(conversations, EMClient.getInstance().chatManager().getAllConversations().size());

        ChatCloud.doorHangUp();
        waitUntil(screen::isFinishing);
        assertNull(screen.localSurfaceView.getTag());
    }

    @Test
    public void cancelRejectsAndCloses() {
        MsgAnswerCallActivity screen = ring("D0002");
        row(screen.findViewById(R.id.answerCallRv), 0).performClick();
        waitUntil(screen::isFinishing);
        assertNull(EMClient.getInstance().callManager().getCurrentCallSession());
    }
}
