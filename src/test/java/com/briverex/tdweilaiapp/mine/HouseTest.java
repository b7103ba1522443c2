/*
 * Exercises the house side of the mine tab: the check-in management list and deleting a house, a
 * room's members and invite QR code, approving and applying for check-ins, and guest invitations
 * sent by SMS. `houses` signs in, opens check-in management and waits until its house list has
 * loaded. The other tests start from that screen and use `menu` for its title popup. Results are
 * checked against the stub server's tables, with `lives` reporting room membership from the
 * `roomMember` rows. Two tests sign in as a second account partway through, so the same data is
 * seen from the owner's side.
 */
package com.briverex.tdweilaiapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.ui.activity.gi.MineGiAddActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.gi.MineGiSelectDeviceActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.gi.MineGuestInvitationActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.org.MineOrgInviteMemberActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.sm.*;
import com.google.gson.JsonObject;

import java.util.Map;

import app.data.AppContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class HouseTest extends MineTest {

    /** the mine tab's check-in management, its houses loaded */
    static MineSiteManagerActivity houses(String phone, String password) {
        MineSiteManagerActivity site = open(openMine(phone, password).mineSiteManager, MineSiteManagerActivity.class);
        // A null house list means the first load has not come back yet. An empty list would
        // already pass this wait.
        waitUntil(() -> site.adapter.getHouseList() != null);
        return site;
    }

    /** from the check-in management, a choice of its title menu */
    static void menu(MineSiteManagerActivity site, String item) {
        // The title bar's right text opens the popup, so it must be clicked before an item in
        // `popup.recyclerView` can be found.
        site.titleBar.rightTextView.performClick();
        click(site.popup.recyclerView, item);
    }

    static boolean lives(String member, String room) {
        // True when at least one `roomMember` row matches both the member id and the room id.
        return !StubServer.db.select("roomMember", Map.of("memberId", member, "roomId", room)).isEmpty();
    }

    @Test
    public void myHouseIsListedAndDeletedWithTheOrgSelected() {
        // The org is selected before signing in so the house deleted below belongs to it. Its
        // deletion is expected to clear the selection to an empty string at the end.
        AppContext.INTERFACE.setOrgId("101");
        MineSiteManagerActivity site = houses("13800000003", "abc123");
        assertEquals(2, site.adapter.getHouseList().size());
        assertTrue(find(site.myHouseRv, "阳光小区 1号楼1单元101") != null);
        click(site.myHouseRv, "阳光小区 1号楼1单元101");
        // Account 13800000003 lives in this room but does not manage it, so opening the room is
        // refused with a toast.
        assertEquals("此房间您不是管理人员", ShadowToast.getTextOfLatestToast());

        // `find` returns the matched text view. Two `getParent` calls climb to its row, so the
        // delete button clicked is the one in that house's row.
        click(((android.view.View) find(site.myHouseRv, "阳光小区 1号楼1单元101").getParent().getParent()), "删除");
        click(dialog(), "确认");
        // Two houses before the delete leave one after, and membership 3 in room 211 goes with it.
        waitUntil(() -> site.adapter.getHouseList().size() == 1);
        assertFalse(lives("3", "211"));
        assertEquals("", AppContext.INTERFACE.getOrgId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void houseMembersAreListedRemovedAndInvited() throws Exception {
        MineSiteManagerActivity site = houses("13800000001", "123456");
        click(site.myHouseRv, "阳光小区 1号楼1单元101");
        MineSmHousePeopleManagerActivity people = next(MineSmHousePeopleManagerActivity.class);
        RecyclerView list = people.findViewById(R.id.rlv_people_list);
        // The wait covers both lists on the screen: the member list shows the second member, and
        // the agent adapter has loaded exactly one agent.
        waitUntil(() -> find(list, "王五") != null && people.agentAdapter.agentList != null && people.agentAdapter.agentList.size() == 1);

        click(((android.view.View) find(list, "张三").getParent().getParent()), "删除");
        // The manager's own row cannot be deleted, and no dialog is opened for it.
        assertEquals("不能删除管理员身份", ShadowToast.getTextOfLatestToast());
        click(((android.view.View) find(list, "王五").getParent().getParent()), "删除");
        click(dialog(), "确认");
        waitUntil(() -> !lives("3", "211") && find(list, "王五") == null);

        people.titleBar.rightTextView.performClick();
        click(people.popupMenu.recyclerView, "邀请成员");
        MineOrgInviteMemberActivity invite = next(MineOrgInviteMemberActivity.class);
        waitUntil(() -> invite.orgDetail != null);
        // The QR image is decoded and compared with the whole expected invite text, so any change
        // in the invite link's format fails here.
        assertEquals("http://x.invite.example?content.1.101.1.202.101.1.211.1.小区", qrText((ImageView) invite.findViewById(R.id.inviteMemberCode)));
    }

    @Test
    public void checkInApplicationIsApprovedByTheOwner() {
        MineSiteManagerActivity site = houses("13800000001", "123456");
        menu(site, "入住消息");
        MineSmCheckInMsgActivity messages = next(MineSmCheckInMsgActivity.class);
        RecyclerView list = messages.findViewById(R.id.checkInMsgRv);
        waitUntil(() -> find(list, "申请成为家属") != null);
        click(list, "通过");
        // Approval both adds member 2 to room 211 and flips the row's label to its agreed state.
        waitUntil(() -> lives("2", "211") && find(list, "已同意") != null);
        // Application 621's status goes from its pending value to "1".
        assertEquals("1", StubServer.db.byId("houseApply", "621").get("status").getAsString());
    }

    @Test
    public void applyingForACheckInWalksTheNodesAndNeedsARole() {
        MineSiteManagerActivity site = houses("13800000001", "123456");
        menu(site, "添加入住");
        MineSmAddCheckInActivity orgs = next(MineSmAddCheckInActivity.class);
        RecyclerView orgList = orgs.findViewById(R.id.rlv_my_orglist);
        waitUntil(() -> find(orgList, "阳光小区") != null);
        click(orgList, "阳光小区");
        MineSmMemberNodeManagerActivity nodes = next(MineSmMemberNodeManagerActivity.class);
        // Each level of org, building and room is a separate screen opened from the previous one's
        // list, so each label is waited for before it is clicked.
        waitUntil(() -> find(nodes.rlv_orgmember_list, "2号楼 (1)") != null);
        click(nodes.rlv_orgmember_list, "2号楼 (1)");
        MineSmMemberHouseManagerActivity rooms = next(MineSmMemberHouseManagerActivity.class);
        RecyclerView roomList = rooms.findViewById(R.id.rlv_orgmember_list);
        waitUntil(() -> find(roomList, "201 (1)") != null);
        click(roomList, "201 (1)");
        MineSmApplyCheckInActivity apply = next(MineSmApplyCheckInActivity.class);
        waitUntil(() -> find(apply.rlv_orgmember_list, "家属") != null);

        apply.findViewById(R.id.applyAdd).performClick();
        // Submitting with no role picked is refused with a toast, and `advance(1)` lets the next
        // click on the same button register.
        assertEquals("请选择角色", ShadowToast.getTextOfLatestToast());
        advance(1);
        click(apply.rlv_orgmember_list, "家属");
        apply.findViewById(R.id.applyAdd).performClick();
        waitUntil(() -> find(dialog(), "请耐心等待审核！") != null);
        // The new application is found by applicant (member 1) and room id 213. It is stored with
        // status "0", where the approval test reads "1" after approving.
        JsonObject application = StubServer.db.select("houseApply", Map.of("memberId", "1", "houseOwnerId", "213")).get(0);
        assertEquals("0", application.get("status").getAsString());
        assertEquals("家属", application.get("relation").getAsString());

        // the room's owner finds it among the check-in messages
        MineSiteManagerActivity owner = houses("13800000003", "abc123");
        menu(owner, "入住消息");
        MineSmCheckInMsgActivity messages = next(MineSmCheckInMsgActivity.class);
        waitUntil(() -> find(messages.findViewById(R.id.checkInMsgRv), "张三") != null);
    }

    @Test
    public void guestIsInvitedWithASmsListedAndCancelled() {
        // Granted first, because a successful submit ends by starting an SMS intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        MineGuestInvitationActivity guests = open(openMine("13800000001", "123456").mineGuestInvitation, MineGuestInvitationActivity.class);
        waitUntil(() -> guests.adapter.getItems() != null && find(guests.mineGiRv, "赵六") != null);
        MineGiSelectDeviceActivity pick = open(guests.titleBar.rightTextView, MineGiSelectDeviceActivity.class);
        pick.titleBar.rightTextView.performClick();
        // Pressing next before choosing a room is refused with a toast.
        assertEquals("请选择一间房屋", ShadowToast.getTextOfLatestToast());
        RecyclerView rooms = pick.findViewById(R.id.mineGiSelectDeviceRv);
        waitUntil(() -> find(rooms, "阳光小区-阳光小区 1号楼1单元101") != null);
        click(rooms, "阳光小区-阳光小区 1号楼1单元101");
        MineGiAddActivity add = open(pick.titleBar.rightTextView, MineGiAddActivity.class);

        add.findViewById(R.id.btn_invite_submit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        advance(1);
        add.inviteName.setText("孙七");
        add.invitePhone.setText("13600000007");
        add.inviteCause.setText("上门维修");
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DATE, 1);
        // The same steps set both the start and the end: each click opens a date dialog, and
        // confirming it opens a time dialog. `advance(1)` runs the looper so each dialog is
        // showing before `getLatestDialog` reads it.
        for (int id : new int[]{R.id.startTime, R.id.endTime}) {
            add.findViewById(id).performClick();
            advance(1);
            DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Only the end is moved to tomorrow, so the end falls after the start, which keeps
            // today's date.
            if (id == R.id.endTime) day.updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DATE));
            day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            advance(1);
            ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            advance(1);
        }
        add.findViewById(R.id.btn_invite_submit).performClick();
        waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent sms = shadowOf(add).getNextStartedActivity();
        assertEquals("smsto:13600000007", sms.getDataString());
        JsonObject guest = StubServer.db.find("guestInvite", "name", "孙七");
        String password = guest.get("temporaryPassword").getAsString();
        // The password stored on the server must be six digits and must appear in the SMS body, so
        // the text sent matches the server row.
        assertTrue(password.matches("\\d{6}"));
        assertTrue(sms.getStringExtra("sms_body").contains(password));

        guests.onResume();
        waitUntil(() -> find(guests.mineGiRv, "孙七") != null);
        // Here the cancel button sits one parent up from the name, unlike the two-level rows in
        // the house lists.
        click(((android.view.View) find(guests.mineGiRv, "孙七").getParent()), "取消邀请");
        waitUntil(() -> StubServer.db.find("guestInvite", "name", "孙七") == null && find(guests.mineGiRv, "孙七") == null);
    }
}
