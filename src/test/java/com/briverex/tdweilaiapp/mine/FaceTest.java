/*
 * Drives the camera-based face capture end to end, once for the signed-in user's own real-name
 * check and once for adding a face for someone else in a managed room. Before each test, `cameras`
 * installs the cameras and grants the camera permission, so every capture screen can open its
 * camera. `shoot` is the shared capture path: it wakes the preview surface, hands the shadow
 * camera a picture, holds the face for 32 frames and returns the supplement screen that follows.
 * Each test then fills in a name and an identity number and checks the stub server's rows.
 */
package com.briverex.tdweilaiapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.briverex.tdweilaiapp.mine.ui.activity.auto.MineFaceInfoCollectActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.auto.MineInfoAutoActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.sm.MineSiteManagerActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.sm.MineSmAgentPeopleManagerActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.sm.MineSmHousePeopleManagerActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.sm.MineSmSupplementInfoActivity;
import com.briverex.tdweilaiapp.mine.ui.fragment.MineFragment;
import com.briverex.tdweilaiapp.testing.AppTest;

import app.data.UserStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Face and real name, and faces for others: the camera (Robolectric's, handing over a picture) shoots a face held in the middle. */
@Config(shadows = AppTest.PictureCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceTest extends MineTest {

    @org.junit.Before
    public void cameras() {
        // The permission is granted after the cameras are added and before any test opens a
        // capture screen, because the capture activity starts its camera as soon as its surface is
        // ready.
        addCameras();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** the face held in the middle for 32 frames: the camera shoots, the next screen opens */
    static MineSmSupplementInfoActivity shoot(MineFaceInfoCollectActivity face) {
        // Calls the activity's own surface listener by hand with a null texture and a 720x1280
        // size, so the activity runs its camera-start path without a real surface.
        face.texture_faceinfo.getSurfaceTextureListener().onSurfaceTextureAvailable(null, 720, 1280);
        // The shadow camera returns this picture for every shot, so it must be set before the
        // frames are fed in.
        PictureCamera.picture = photo(null);
        holdFace(32);
        MineSmSupplementInfoActivity supplement = next(MineSmSupplementInfoActivity.class);
        // The capture hands its picture over through a static field, so the check reads the class
        // rather than the new screen.
        assertTrue(MineSmSupplementInfoActivity.photo != null);
        return supplement;
    }

    @Test
    public void aShotFaceAndRealNameVerifyMe() {
        MineFragment mine = openMine("13800000003", "abc123");
        mine.mineInfoAuto.performClick();
        MineSmSupplementInfoActivity supplement = shoot(next(MineFaceInfoCollectActivity.class));

        supplement.et_supplement_name.setText("王五");
        supplement.et_supplement_idcard.setText("3301061990");
        supplement.btn_supplement_submit.performClick();
        // A 10-digit number is refused with a toast. The 18-digit number below is accepted.
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        // Runs the looper before the second submit click, as the mall test notes for ButterKnife
        // clicks.
        advance(1);
        supplement.et_supplement_idcard.setText("330106199202023456");
        supplement.btn_supplement_submit.performClick();
        // Waits on the client's own user flag first, so the server rows are read only after the
        // submit round trip has finished.
        waitUntil(() -> UserStore.INTERFACE.getCurrentUser().getIsPerfect());
        assertTrue(user("13800000003").get("isPerfect").getAsBoolean());
        // Member id 3 belongs to the account 13800000003, the same id the house tests use for it.
        assertEquals("王五", StubServer.db.find("memberFace", "memberId", "3").get("realName").getAsString());
        assertEquals(MineInfoAutoActivity.class.getName(), shadowOf(supplement).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facesForOthersAreAddedThroughTheCameraAndDeleted() {
        // Signs in as account 13800000001 and opens room 101, which that user manages, to reach
        // its agent list.
        MineSiteManagerActivity site = HouseTest.houses("13800000001", "123456");
        click(site.myHouseRv, "阳光小区 1号楼1单元101");
        MineSmHousePeopleManagerActivity people = next(MineSmHousePeopleManagerActivity.class);
        MineSmAgentPeopleManagerActivity agents = open(people.findViewById(R.id.tv_manager_agent), MineSmAgentPeopleManagerActivity.class);
        waitUntil(() -> find(agents.rlv_agent_list, "张小宝") != null);
        click(agents.rlv_agent_list, "删除");
        click(dialog(), "确认");
        // Both the server row and the list row must be gone, so the check also proves the list was
        // reloaded after the delete.
        waitUntil(() -> StubServer.db.find("agentFace", "name", "张小宝") == null && find(agents.rlv_agent_list, "张小宝") == null);

        agents.titleBar.rightTextView.performClick();
        MineSmSupplementInfoActivity supplement = shoot(next(MineFaceInfoCollectActivity.class));
        // In this mode the submit button reads "完成" instead of the self-verification label.
        assertEquals("完成", supplement.btn_supplement_submit.getText().toString());
        supplement.et_supplement_name.setText("张小宝");
        supplement.et_supplement_idcard.setText("110101201801011234");
        supplement.btn_supplement_submit.performClick();
        waitUntil(supplement::isFinishing);
        // 211 is the id of room "1号楼1单元101", so the new face is tied to the room it was added
        // from.
        assertEquals("211", StubServer.db.find("agentFace", "name", "张小宝").get("houseOwnerId").getAsString());
        // Calls `onResume` by hand to trigger the agent list's reload, as happens on returning
        // from the supplement screen.
        agents.onResume();
        waitUntil(() -> find(agents.rlv_agent_list, "张小宝") != null);
    }
}
