/*
 * Opens member info through its ARouter path with a memberId, then checks the shown remark and
 * name. The test edits the remark through a dialog and then sends a message. Both steps are
 * checked against StubServer.db: the remark row for owner "1" and user "3" must hold the new
 * remark, and the messageRecord table must grow by one.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.ui.activity.msg.MsgMemberActivity;
import com.briverex.tdweilaiapp.testing.AppTest;

import java.util.Map;

import org.junit.Test;

import stub.server.StubServer;

/**
 * Member info ("/msg/member/info/mActivity"): the member with my remark for them; the remark is
 * edited (at most 12 characters) and saved; "发消息" records it and opens the chat.
 */
public class MsgMemberInfoActivityTest extends AppTest {

    @Test
    public void showsMemberEditsRemarkAndOpensChat() {
        signIn("13800000001", "123456");
        ARouter.getInstance().build("/msg/member/info/mActivity").withString("memberId", "3").navigation();
        MsgMemberInfoActivity info = next(MsgMemberInfoActivity.class);
        View screen = info.getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.remarkName).equals("老王"));
        assertEquals("姓名：王五", text(screen, R.id.memberInfoName));

        info.findViewById(R.id.setRemark).performClick();
        View dialog = dialogView();
        assertEquals("修改备注", text(dialog, R.id.submit));
        EditText edit = dialog.findViewById(R.id.editNickname);
        edit.setText("隔壁的王五大哥住在一单元一零一");
        // The fifteen-character text is cut to twelve by the input itself, so the limit applies
        // while typing rather than on confirm.
        assertEquals(12, edit.getText().length());
        edit.setText("王五哥");
        dialog.findViewById(R.id.confirm).performClick();
        waitUntil(() -> text(screen, R.id.remarkName).equals("王五哥"));
        // The saved remark is read back from the remark table for owner "1" and member "3", not
        // only from the screen.
        assertEquals("王五哥", StubServer.db.select("remark", Map.of("ownerId", "1", "userId", "3")).get(0).get("remark").getAsString());

        // Counted before the click, so the wait below shows the send adds exactly one record.
        int records = StubServer.db.table("messageRecord").size();
        info.findViewById(R.id.sendMsg).performClick();
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(MsgMemberActivity.class.getName(), chat.getComponent().getClassName());
        // The chat gets the remark as its nickname and the member's phone as fromuser.
        assertEquals("王五哥", chat.getStringExtra("nickname"));
        assertEquals("13800000003", chat.getStringExtra("fromuser"));
        waitUntil(() -> StubServer.db.table("messageRecord").size() == records + 1);
    }
}
