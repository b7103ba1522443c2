/*
 * Robolectric tests of the profile tab's identity and organisation screens, run against the tables
 * in StubServer.db. Each test signs in, moves from screen to screen by tapping views once they
 * show, and waits for the asynchronous loads before asserting on texts or on table rows. adminHome
 * is the shared route from the mine tab through the org list to an org's admin home. member and
 * text read orgMember rows back as strings, so saves made through the screens can be polled for.
 * plainDialog and findByClass reach views of the last dialog when no field or id leads to them.
 */
package com.briverex.tdweilaiapp.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.ui.activity.auto.MineFaceInfoCollectActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.auto.MineInfoAutoActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.org.*;
import com.briverex.tdweilaiapp.mine.ui.activity.sm.MineSmMemberNodeManagerActivity;
import com.briverex.tdweilaiapp.mine.ui.fragment.MineFragment;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

public class OrgTest extends MineTest {

    /**
     * Runs before every test, so the unverified user's tap in the identity test is expected to
     * reach face collection without a permission request in between.
     */
    @Before
    public void cameraGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Returns the first matching row, or null once no row is left; the removal test waits on that
     * null.
     */
    static JsonObject member(String org, String user) {
        return StubServer.db.select("orgMember", Map.of("orgId", org, "memberId", user)).stream().findFirst().orElse(null);
    }

    /** the view of the plain dialog (app.ui.dialog) shown last */
    static View plainDialog() {
        // getLatestDialog returns the last dialog of any kind shown, and its decor view is the
        // root that click and findByClass search.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** the mine tab's org list, then the org's admin home (from its row's 管理) */
    static MineOrgManagerActivity adminHome() {
        // User 13800000001 must see exactly two orgs before 管理 is clicked, so the rows are bound;
        // the home reached is 阳光小区's, as adminHomeOpensTheMemberTreeAndTheSearch asserts.
        MineOrgActivity orgs = open(openMine("13800000001", "123456").mine0riganization, MineOrgActivity.class);
        waitUntil(() -> orgs.adapter.getOrgs() != null && orgs.adapter.getOrgs().size() == 2);
        click(orgs.rlv_my_orglist, "管理");
        MineOrgManagerActivity home = next(MineOrgManagerActivity.class);
        // orgModel is set only once the org has loaded, and the callers read fields that depend on
        // it.
        waitUntil(() -> home.orgModel != null);
        return home;
    }

    @Test
    public void identityShowsTheVerifiedInfoOrAsksForTheCamera() {
        MineFragment mine = openMine("13800000001", "123456");
        mine.mineInfoAuto.performClick();
        MineInfoAutoActivity auto = next(MineInfoAutoActivity.class);
        // The name arrives asynchronously, so its text is polled before the face status is
        // checked.
        waitUntil(() -> "张三".equals(auto.tv_perfect_name.getText().toString()));
        assertEquals("已完善", auto.tv_perfect_facestatus.getText().toString());
        // For a verified user, resetPerfect starts face collection with type "2"; the unverified
        // path below gets type "1".
        auto.findViewById(R.id.resetPerfect).performClick();
        Intent reset = shadowOf(auto).getNextStartedActivity();
        assertEquals(MineFaceInfoCollectActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("2", reset.getStringExtra(MineFaceInfoCollectActivity.TYPE_KEY));

        // not verified: the camera first, then face collection of type 1
        MineFragment other = openMine("13800000003", "abc123");
        other.mineInfoAuto.performClick();
        // openMine already drained the main screen's own starts, so the first start seen here
        // comes from the tap; it arrives later, hence peek is polled before getNextStartedActivity
        // consumes it.
        waitUntil(() -> shadowOf(other.getActivity()).peekNextStartedActivity() != null);
        Intent collect = shadowOf(other.getActivity()).getNextStartedActivity();
        assertEquals(MineFaceInfoCollectActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals("1", collect.getStringExtra(MineFaceInfoCollectActivity.TYPE_KEY));

        // a verified user in no organisation is offered the directory
        user("13800000001").addProperty("isJoinOrg", false);
        // The user row is edited before signing in again, and the activity is then built directly
        // rather than from the tab.
        signIn("13800000001", "123456");
        // With isJoinOrg false the screen shows a dialog whose 去加入组织 button starts the directory.
        // That start is read from the application's shadow, not from an activity's.
        Robolectric.buildActivity(MineInfoAutoActivity.class).setup();
        click(dialog(), "去加入组织");
        assertEquals("com.briverex.tdweilaiapp.device.ui.activity.org.DeviceAllOrgActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myOrgsOpenTheirDetailTheirMessagesAndTheAdminHome() {
        MineOrgActivity orgs = open(openMine("13800000001", "123456").mine0riganization, MineOrgActivity.class);
        // Org 未来学校 shows this user as 普通成员 and 阳光小区 as 创建者, as the two detail screens below
        // assert.
        waitUntil(() -> orgs.adapter.getOrgs() != null && orgs.adapter.getOrgs().size() == 2);
        click(orgs.rlv_my_orglist, "未来学校");
        MineOrgDetailsActivity school = next(MineOrgDetailsActivity.class);
        waitUntil(() -> "普通成员".equals(school.btn_org_action.getText().toString()));
        assertEquals("九年一贯制学校", school.tv_org_desc.getText().toString());

        // Robolectric keeps the org list created under the screens it starts, so its title bar and
        // rows can still be tapped after a detail or message screen has opened.
        orgs.titleBar.rightTextView.performClick();
        MineOrgMsgActivity messages = next(MineOrgMsgActivity.class);
        RecyclerView list = messages.findViewById(R.id.mineOrgMsgRv);
        // The message list is expected to name the org 阳光小区 and to carry a 创建成功 entry.
        waitUntil(() -> find(list, "阳光小区") != null && find(list, "创建成功") != null);

        click(orgs.rlv_my_orglist, "阳光小区");
        MineOrgDetailsActivity estate = next(MineOrgDetailsActivity.class);
        waitUntil(() -> "创建者".equals(estate.btn_org_action.getText().toString()));
        // On the 创建者 org's detail the title bar's right text leads to the admin home.
        estate.titleBar.rightTextView.performClick();
        next(MineOrgManagerActivity.class);
    }

    @Test
    public void joiningWalksTheNodesOrAsksForAFaceFirst() {
        signIn("13800000001", "123456");
        // ARouter resolves the route to MineOrgDetailsActivity with these extras; this user is not
        // in org 104, so the button reads 申请加入.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/org/details/mActivity")
                .withString("orgId", "104").withString("orgName", "阳光花园").withString("title", "申请").navigation();
        MineOrgDetailsActivity detail = next(MineOrgDetailsActivity.class);
        waitUntil(() -> "申请加入".equals(detail.btn_org_action.getText().toString()));
        // With a face on record, applying opens node selection for the org's buildings.
        detail.btn_org_action.performClick();
        MineSmMemberNodeManagerActivity nodes = next(MineSmMemberNodeManagerActivity.class);
        waitUntil(() -> find(nodes.rlv_orgmember_list, "A栋 (1)") != null);

        // User 13800000002 is expected to have no face on record, so the same tap offers 去完善人脸
        // instead.
        signIn("13800000002", "654321");
        // The activity is built directly with the same org extras, without the title extra.
        MineOrgDetailsActivity noFace = Robolectric.buildActivity(MineOrgDetailsActivity.class,
                new Intent().putExtra("orgId", "104").putExtra("orgName", "阳光花园")).setup().get();
        waitUntil(() -> "申请加入".equals(noFace.btn_org_action.getText().toString()));
        noFace.btn_org_action.performClick();
        click(dialog(), "去完善人脸");
        Intent face = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MineFaceInfoCollectActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("1", face.getStringExtra("type"));
    }

    @Test
    public void adminHomeOpensTheMemberTreeAndTheSearch() {
        MineOrgManagerActivity home = adminHome();
        assertEquals("阳光小区", home.orgName.getText().toString());
        // The header shows the member count of org 101 as 成员：2.
        assertEquals("成员：2", home.orgPnum.getText().toString());
        // The tests below tap five labels from this list: 成员管理, 成员审核, 身份分组, 组织简介 and 邀请成员.
        assertEquals(5, home.orgmanagerFunRv.getAdapter().getItemCount());

        click(home.orgmanagerFunRv, "成员管理");
        // Each tree level is its own MineOrgMemberNodeManagerActivity, and a row's label carries a
        // count in parentheses.
        MineOrgMemberNodeManagerActivity buildings = next(MineOrgMemberNodeManagerActivity.class);
        waitUntil(() -> find(buildings.orgMemberRV, "1号楼 (1)") != null);
        click(buildings.orgMemberRV, "1号楼 (1)");
        MineOrgMemberNodeManagerActivity units = next(MineOrgMemberNodeManagerActivity.class);
        waitUntil(() -> find(units.orgMemberRV, "1单元 (2)") != null);
        click(units.orgMemberRV, "1单元 (2)");
        // Rooms use a different activity, whose list is reached by id rather than by a field.
        MineOrgMemberHouseManagerActivity rooms = next(MineOrgMemberHouseManagerActivity.class);
        RecyclerView roomList = rooms.findViewById(R.id.orgMemberRV);
        waitUntil(() -> find(roomList, "101 (2)") != null);
        click(roomList, "101 (2)");
        MineOrgMemberListActivity people = next(MineOrgMemberListActivity.class);
        waitUntil(() -> find(people.orgMemberRV, "王五") != null);
        click(people.orgMemberRV, "王五");
        MineOrgMemberInfoActivity info = next(MineOrgMemberInfoActivity.class);
        waitUntil(() -> "昵称：王五".equals(info.orgMemberNickName.getText().toString()));

        // people stays created under the info screen, so its search button can still be tapped.
        MineOrgSearchActivity search = open(people.orgMemberSearch, MineOrgSearchActivity.class);
        search.orgMemberSearch.setText("张");
        // The search runs on the keyboard's send action; typing "张" is expected to match only 张三.
        search.orgMemberSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> search.searchAdapter.getItemCount() == 1 && find(search.searchSuccessRv, "张三") != null);
    }

    @Test
    public void aMemberIsMovedToAGroupRemovedAndMessaged() {
        signIn("13800000001", "123456");
        // The screen is built directly for org 101 and phone 13800000003, whose orgMember rows are
        // then read with member id "3".
        MineOrgMemberInfoActivity info = Robolectric.buildActivity(MineOrgMemberInfoActivity.class,
                new Intent().putExtra(MineOrgMemberInfoActivity.orgIdExtra, "101").putExtra(MineOrgMemberInfoActivity.phoneExtra, "13800000003")).setup().get();
        waitUntil(() -> info.member != null);
        MineOrgMemberGroupMoveActivity move = open(info.orgMemberGroup, MineOrgMemberGroupMoveActivity.class);
        RecyclerView groups = move.findViewById(R.id.rlv_orgmember_grouplist);
        waitUntil(() -> find(groups, "物业") != null);
        click(groups, "物业");
        click(dialog(), "确认");
        // In org 101 the group 物业 is stored as groupId 602, so the saved move shows up as that id.
        waitUntil(() -> "602".equals(text(member("101", "3"), "groupId")));
        // Finishing the move screen brings info back to the front, and its group label is expected
        // to follow the save.
        move.finish();
        waitUntil(() -> "物业".equals(info.orgMemberGroup.getText().toString()));

        advance(1);
        info.findViewById(R.id.orgMemberSendMsg).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.briverex.tdweilaiapp.msg.ui.activity.msg.MsgMemberActivity", chat.getComponent().getClassName());
        // The chat is started for the member's phone number, passed as fromuser.
        assertEquals("13800000003", chat.getStringExtra("fromuser"));

        advance(1);
        info.findViewById(R.id.orgMemberRemove).performClick();
        click(plainDialog(), "确定");
        // Removing the member deletes both the orgMember row and the member's roomMember row for
        // room 211.
        waitUntil(() -> member("101", "3") == null && StubServer.db.select("roomMember", Map.of("memberId", "3", "roomId", "211")).isEmpty());
    }

    @Test
    public void applicationsAreApprovedIntoAGroupOrRejected() {
        // Adds a pending application (status "0") from member 3 for room 102, next to 李四's, so the
        // list offers one to approve and one to reject.
        StubServer.db.insert("houseApply", Map.of("memberId", "3", "orgId", "101", "houseId", "202", "houseOwnerId", "212", "room", "102",
                "relation", "租客", "address", "阳光小区 1号楼1单元102", "status", "0"));
        MineOrgManagerActivity home = adminHome();
        click(home.orgmanagerFunRv, "成员审核");
        MineOrgMemberReviewActivity review = next(MineOrgMemberReviewActivity.class);
        waitUntil(() -> review.groups != null && find(review.orgMemberReviewRv, "李四") != null);

        // the group spinner selects as Android does (Robolectric's own calls back on every selection)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The finally block clears the property even when a click fails, so later tests get
        // Robolectric's default spinner.
        try {
            click(review.orgMemberReviewRv, "通过");
            click(dialog(), "确定");
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // Approving puts member 2 in group 601 and adds a roomMember row for room 211.
        waitUntil(() -> "601".equals(text(member("101", "2"), "groupId")) && !StubServer.db.select("roomMember", Map.of("memberId", "2", "roomId", "211")).isEmpty());

        waitUntil(() -> find(review.orgMemberReviewRv, "已同意") != null);
        // With 李四's row already 已同意, the 拒绝 clicked belongs to member 3's application, which is
        // then stored with status "9" and the typed reason.
        click(review.orgMemberReviewRv, "拒绝");
        ((EditText) dialog().findViewById(R.id.reason)).setText("房间已满");
        click(dialog(), "确定");
        waitUntil(() -> StubServer.db.select("houseApply", Map.of("memberId", "3", "status", "9", "reason", "房间已满")).size() == 1);
        waitUntil(() -> find(review.orgMemberReviewRv, "已拒绝") != null);
    }

    @Test
    public void groupsAreAddedAndDeletedThenSavedTogether() {
        MineOrgManagerActivity home = adminHome();
        click(home.orgmanagerFunRv, "身份分组");
        MineOrgMemberGroupManagerActivity groups = next(MineOrgMemberGroupManagerActivity.class);
        RecyclerView list = groups.findViewById(R.id.rlv_orgmember_grouplist);
        waitUntil(() -> find(list, "物业") != null);

        // The add-group dialog's input has no field or id used here, so it is found as the first
        // EditText in the dialog.
        groups.findViewById(R.id.tv_orgmember_addgroup).performClick();
        EditText name = (EditText) findByClass(plainDialog(), EditText.class);
        name.setText("业委会");
        click(plainDialog(), "确定");
        waitUntil(() -> find(list, "业委会") != null);
        ((View) find(list, "物业").getParent()).findViewById(R.id.iv_orgmember_delete).performClick();
        click(plainDialog(), "确定");
        // Org 101 still has 2 orgGroup rows at this point; only after the title bar's save is 业委会
        // expected in the table and 物业 gone.
        assertEquals(2, StubServer.db.select("orgGroup", Map.of("orgId", "101")).size());

        ((com.briverex.tdweilaiapp.base.widget.title.TD_TitleView) groups.findViewById(R.id.titleBar)).rightTextView.performClick();
        waitUntil(() -> StubServer.db.find("orgGroup", "name", "业委会") != null && StubServer.db.find("orgGroup", "name", "物业") == null);
    }

    @Test
    public void introIsReadAndSavedWithinItsLength() {
        MineOrgManagerActivity home = adminHome();
        click(home.orgmanagerFunRv, "组织简介");
        MineOrgIntroActivity intro = next(MineOrgIntroActivity.class);
        waitUntil(() -> "城东的住宅小区".equals(intro.et_orgintro_content.getText().toString()));
        // Setting 320 characters leaves 300, so the intro field keeps at most 300.
        intro.et_orgintro_content.setText("简".repeat(320));
        assertEquals(300, intro.et_orgintro_content.getText().length());
        intro.et_orgintro_content.setText("城东的住宅小区，配套齐全");
        intro.titleBar.rightTextView.performClick();
        // Saving finishes the screen, so once it is finishing the org row can be read back.
        waitUntil(intro::isFinishing);
        assertEquals("城东的住宅小区，配套齐全", StubServer.db.byId("org", "101").get("desc").getAsString());
    }

    /**
     * NATIVE graphics mode makes the ImageView's bitmap hold drawn pixels, which qrText then reads
     * back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteQrCarriesTheOrgAndMe() throws Exception {
        MineOrgManagerActivity home = adminHome();
        click(home.orgmanagerFunRv, "邀请成员");
        MineOrgInviteMemberActivity invite = next(MineOrgInviteMemberActivity.class);
        // The code is drawn from orgDetail, so its load is awaited first.
        waitUntil(() -> invite.orgDetail != null);
        // The decoded text carries org id 101 and the org's name.
        assertEquals("http://x.invite.example?content.1.101.1.阳光小区.1", qrText((ImageView) invite.findViewById(R.id.inviteMemberCode)));
    }

    /**
     * Returns "" for a missing row or field, so the polled comparisons keep waiting instead of
     * throwing.
     */
    static String text(JsonObject o, String field) {
        return o == null || !o.has(field) ? "" : o.get(field).getAsString();
    }

    /**
     * Depth-first search in child order, testing the view itself first; returns the first match,
     * or null when the tree has none.
     */
    static View findByClass(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findByClass(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
