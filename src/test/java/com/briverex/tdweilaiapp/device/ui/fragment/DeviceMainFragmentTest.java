/*
 * Tests the device home tab as each test's sign-in leaves it. The header shows the organisation
 * and a paged device grid. A profile prompt leads to face collection or to the organisation
 * directory, and switching organisation reloads the home. The tab also covers the personal QR
 * card, scanning, and dispatching scanned strings posted on EventBus under zxing_device_success.
 * Each routed screen is checked by registering its path with expectRoute before the action and
 * then taking the started RouteTarget intent. The last tests check the door switch, the device
 * screens, the header buttons and the forum feed.
 */
package com.briverex.tdweilaiapp.device.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briverex.tdweilaiapp.base.http.model.HrQrCodeRegisterModel;
import com.briverex.tdweilaiapp.base.ui.zxing.CaptureActivity;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceBillRecordActivity;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceDetailsActivity;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceRealTimeMonitActivity;
import com.briverex.tdweilaiapp.device.ui.activity.device.DeviceSelectListActivity;
import com.briverex.tdweilaiapp.device.ui.activity.org.DeviceAllOrgActivity;
import com.briverex.tdweilaiapp.information.ui.activity.InfoForumDetailActivity;
import com.briverex.tdweilaiapp.device.DeviceTest;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import app.data.AppContext;
import app.data.UserStore;
import app.model.TaggedValue;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class DeviceMainFragmentTest extends DeviceTest {

    @Test
    public void homeHeaderShowsTheFirstOrgItsDevicesAndSavesTheFlags() {
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        View head = header(tab);
        assertEquals("阳光小区", ((TextView) head.findViewById(R.id.headOrgName)).getText().toString());
        // The first organisation becomes current in AppContext.
        assertEquals("101", AppContext.INTERFACE.getOrgId());
        assertEquals(View.GONE, head.findViewById(R.id.devicePerfect).getVisibility());
        // The join and profile flags are saved onto the current user.
        assertTrue(UserStore.INTERFACE.getCurrentUser().getIsJoinOrg());
        assertTrue(UserStore.INTERFACE.getCurrentUser().getIsPerfect());
        // five devices: a page of four and a page of one
        assertEquals(2, ((ViewPager) head.findViewById(R.id.deviceVp)).getAdapter().getCount());
        // The QR card button is visible for this user.
        assertEquals(View.VISIBLE, tab.hrCode.getVisibility());
    }

    @Test
    public void profilePromptLeadsToFaceCollectionOrTheOrgDirectory() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signIn("13800000003", "abc123");
        DeviceMainFragment tab = deviceTab();
        // The route is registered before the click that leads to it.
        expectRoute("/mine/face/info/collect/mActivity");
        View prompt = header(tab).findViewById(R.id.devicePerfect);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertFalse(UserStore.INTERFACE.getCurrentUser().getIsPerfect());
        prompt.performClick();
        TextView confirm = dialogView().findViewById(R.id.confirm);
        assertEquals("去完善人脸", confirm.getText().toString());
        confirm.performClick();
        // The face collection route receives type 1.
        assertEquals("1", nextStarted(RouteTarget.class).getStringExtra("type"));

        // with a face and no organisation the prompt leads to the directory
        signIn("13800000002", "654321");
        tab = deviceTab();
        assertEquals("请先加入组织", ((TextView) header(tab).findViewById(R.id.headOrgName)).getText().toString());
        header(tab).findViewById(R.id.devicePerfect).performClick();
        confirm = dialogView().findViewById(R.id.confirm);
        assertEquals("去加入组织", confirm.getText().toString());
        confirm.performClick();
        nextStarted(DeviceAllOrgActivity.class);
    }

    @Test
    public void switchingOrganisationReloadsTheHome() {
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        header(tab).findViewById(R.id.headOrgName).performClick();
        // The org picker opens inline and lists two organisations.
        assertEquals(View.VISIBLE, tab.switchOrgLayout.getVisibility());
        RecyclerView orgs = tab.selectOrgRv;
        waitUntil(() -> orgs.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, orgs.getAdapter().getItemCount());
        orgs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choosing one hides the picker and updates AppContext right away; only the header reload
        // has to be awaited.
        assertEquals(View.GONE, tab.switchOrgLayout.getVisibility());
        assertEquals("102", AppContext.INTERFACE.getOrgId());
        assertEquals("未来学校", AppContext.INTERFACE.getOrgName());
        waitUntil(() -> ((ViewPager) header(tab).findViewById(R.id.deviceVp)).getAdapter().getCount() == 1
                && "未来学校".equals(((TextView) header(tab).findViewById(R.id.headOrgName)).getText().toString()));
    }

    @Test
    public void myQrCardHoldsSaomaAndMyCode() throws Exception {
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        tab.hrCode.performClick();
        View card = dialogView();
        assertEquals("张三", ((TextView) card.findViewById(R.id.nickName)).getText().toString());
        // The card's QR content is the member code that the dispatch test below routes to the
        // self-health screen.
        assertEquals("saoma_M0001", qrText(card.findViewById(R.id.hrCodeImg)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningADeviceCodeOpensTheAddDeviceFlow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        header(tab).findViewById(R.id.qrCodeScan).performClick();
        Intent capture = nextStarted(CaptureActivity.class);
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // a ten-character code: both of its Base64 layers end in padding
        scan(capture, "https://x.example/devcode_" + DeviceTest.deviceCode("DEVNEW7001"));
        Intent select = nextStarted(DeviceSelectListActivity.class);
        assertEquals(DeviceSelectListActivity.class.getName(), select.getComponent().getClassName());
        // The add-device screen receives the plain device code.
        assertEquals("DEVNEW7001", select.getStringExtra("code"));
    }

    @Test
    public void scannedCodesAreDispatchedByKind() throws Exception {
        signIn("13800000001", "123456");
        deviceTab();
        expectRoute("/mine/sm/member/node/manager/mActivity");
        // The dot-separated path gives five values after content: 1, 101, 1, the org name and 7.
        // They are passed as orgid, orgType, orgName and userId to the node manager route.
        EventBus.getDefault().post(new TaggedValue("zxing_device_success", "http://x.qrscan.example?content.1.101.1.阳光小区.7"));
        Intent node = nextStarted(RouteTarget.class);
        assertEquals("101", node.getStringExtra("orgid"));
        assertEquals("1", node.getStringExtra("orgType"));
        assertEquals("阳光小区", node.getStringExtra("orgName"));
        assertEquals("7", node.getStringExtra("userId"));
        expectRoute("/mine/sm/apply/check/in/mActivity");
        // A longer path with a house id (301) and an owner id (9) goes to the check-in route
        // instead.
        EventBus.getDefault().post(new TaggedValue("zxing_device_success", "http://x.qrscan.example?content.1.101.1.301.阳光小区.7.9"));
        Intent checkIn = nextStarted(RouteTarget.class);
        assertEquals("301", checkIn.getStringExtra("houseid"));
        assertEquals("9", checkIn.getStringExtra("houseOwnerId"));

        expectRoute("/hr/health/self/activity");
        // A member code of the current organisation is routed at once.
        EventBus.getDefault().post(new TaggedValue("zxing_device_success", "saoma_M0001"));
        nextStarted(RouteTarget.class);
        expectRoute("/hr/qr/code/register/activity");
        EventBus.getDefault().post(new TaggedValue("zxing_device_success", "saoma_M0003"));
        // For M0003 the member is loaded first, so the test waits for a started activity. The
        // register route then receives that member as a parcelable model.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        HrQrCodeRegisterModel member = nextStarted(RouteTarget.class).getParcelableExtra("model");
        assertEquals("王五", member.getName());
        assertEquals("13800000003", member.getPhone());

        // a member of another organisation is refused by the server
        EventBus.getDefault().post(new TaggedValue("zxing_device_success", "saoma_M0002"));
        waitUntil(() -> "该成员不在当前组织".equals(ShadowToast.getTextOfLatestToast()));
        // A string that is not a platform code is refused with a toast right away.
        EventBus.getDefault().post(new TaggedValue("zxing_device_success", "weixin://other"));
        assertEquals("暂不支持其他平台二维码", ShadowToast.getTextOfLatestToast());
        // a platform code too short for its route is not followed
        ShadowToast.reset();
        EventBus.getDefault().post(new TaggedValue("zxing_device_success", "http://x.qrscan.example?content.1.101"));
        assertEquals("暂不支持其他平台二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceGridOpensTheDoorAndTheDeviceScreens() {
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        // Collecting starts before the switch is clicked so the answer is caught.
        List<EMMessage> answers = commandsReceived();
        RecyclerView page = ((ViewPager) header(tab).findViewById(R.id.deviceVp)).findViewById(R.id.mineDeviceRv);
        // The first page of the pager holds four devices.
        assertEquals(4, page.getAdapter().getItemCount());
        View east = page.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("东门", ((TextView) east.findViewById(R.id.deviceName)).getText().toString());
        View lock = east.findViewById(R.id.deviceSwitch);
        lock.performClick();
        // The switch is selected at once, and a CMD message from device DEV0201 is then expected.
        assertTrue(lock.isSelected());
        waitUntil(() -> !answers.isEmpty());
        assertEquals(EMMessage.Type.CMD, answers.get(0).getType());
        assertEquals("DEV0201", answers.get(0).getFrom());

        // A tap on an online device opens live monitoring, and its settings button opens the
        // device details.
        east.performClick();
        nextStarted(DeviceRealTimeMonitActivity.class);
        east.findViewById(R.id.deviceSetSubmit).performClick();
        nextStarted(DeviceDetailsActivity.class);
        // 南门 is offline: no switch, and a tap only says so
        View south = page.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.GONE, south.findViewById(R.id.deviceSwitch).getVisibility());
        south.performClick();
        assertEquals("设备离线，无法设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeButtonsAndForumFeed() throws Exception {
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        View head = header(tab);
        expectRoute("/sf/main/activity");
        head.findViewById(R.id.smartForm).performClick();
        nextStarted(RouteTarget.class);
        expectRoute("/hr/control/activity");
        head.findViewById(R.id.paymentManagement).performClick();
        nextStarted(RouteTarget.class);
        head.findViewById(R.id.billRecord).performClick();
        nextStarted(DeviceBillRecordActivity.class);
        expectRoute("/info/forum/activity");
        head.findViewById(R.id.informationMore).performClick();
        nextStarted(RouteTarget.class);

        // the feed: two posts; a like is counted
        waitUntil(() -> tab.deviceAdapter.getForumList() != null);
        // Position 0 is not a post, so the two posts make three items and the first post is row 1.
        assertEquals(3, tab.deviceAdapter.getItemCount());
        TextView like = row(tab.deviceRv, 1).findViewById(com.briverex.tdweilaiapp.information.R.id.infoLike);
        assertEquals("0", like.getText().toString());
        like.performClick();
        waitUntil(() -> "1".equals(((TextView) row(tab.deviceRv, 1).findViewById(com.briverex.tdweilaiapp.information.R.id.infoLike)).getText().toString()));
        // Exactly one like row is stored for member 1.
        assertEquals(1, StubServer.db.table("informationLike").stream().filter(l -> l.get("memberId").getAsString().equals("1")).count());
        row(tab.deviceRv, 1).findViewById(com.briverex.tdweilaiapp.information.R.id.infoTitle).performClick();
        Intent detail = nextStarted(InfoForumDetailActivity.class);
        assertEquals(InfoForumDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
