/*
 * Registers a visitor step by step, with a camera shadow that returns a chosen picture and native
 * graphics so photos are decoded for real. Setup adds cameras, signs in, selects org 101 with its
 * display name and opens the registration screen. The shoot and pick helpers drive the camera
 * screens and the three picker levels that the tests chain. The main test checks the stored guest
 * row and its uploaded face; the others check the order in which missing fields are refused, a
 * failed card read, and the automatic face shot.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.ui.activity.si.HrSelectIntervieweeActivity;
import com.briverex.tdweilaiapp.hr.ui.activity.si.HrSelectIntervieweeHouseActivity;
import com.briverex.tdweilaiapp.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.data.AppContext;
import stub.server.StubServer;

/**
 * Visitor registration: the ID card read from its photo, the face photo, the person visited picked
 * node by node, the reason from the list dialog, then the guest stored with the face.
 */
@Config(shadows = AppTest.PictureCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HrVisitRegistActivityTest extends AppTest {
    /**
     * Registration screen opened in setup; the card, face and picker screens return their results
     * to it.
     */
    HrVisitRegistActivity visit;

    @Before
    public void openRegistration() {
        // Cameras must exist before the screen opens, since its camera screens need one to
        // preview.
        addCameras();
        signIn("13800000001", "123456");
        AppContext.INTERFACE.setOrgId("101");
        // The org name is set because the chosen house is shown prefixed with it.
        AppContext.INTERFACE.setOrgName("幸福小区");
        ARouter.getInstance().build("/hr/visit/regist/activity").navigation();
        visit = next(HrVisitRegistActivity.class);
    }

    /** On a camera screen: the preview comes up, the shot is taken and confirmed. */
    static void shoot(View screen, byte[] picture) {
        TextureView preview = screen.findViewById(R.id.texture_faceinfo);
        // Calling the surface listener by hand with a null surface and a 720x1280 size is what
        // starts the preview in the test; a take-picture tap would otherwise have no preview to
        // capture.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(null, 720, 1280);
        // The picture is set just before the shot, so the camera shadow hands this image to the
        // capture.
        PictureCamera.picture = picture;
        click(screen.findViewById(R.id.tackPicture));
        // After the shot the confirm layout must be visible, and tapping its confirm button sends
        // the picture on.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tackPictureLayout).getVisibility());
        click(screen.findViewById(R.id.updateTackPicture));
    }

    /** The row of a picker list showing this text. */
    static void pick(RecyclerView list, String text) {
        // Waits until the first row is bound with a name view, since the list fills in after its
        // data arrives.
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_join_nodename) != null);
        // Only rows currently attached to the list are searched, so a row must be on screen to be
        // found; a missing one fails with an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_join_nodename)).getText().toString().equals(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void visitorIsRegisteredWithCardFaceHouseAndReason() {
        click(visit.idCardPicture);
        HrVrIdCardAutoActivity card = next(HrVrIdCardAutoActivity.class);
        // The card photo carries the ID number; reading it fills the name, the number and the
        // year, here 1995, the four digits after the first six.
        shoot(card.getWindow().getDecorView(), photo("110101199505051234"));
        waitUntil(card::isFinishing);
        assertEquals("钱七", visit.inputName.getText().toString());
        assertEquals("110101199505051234", visit.idCard.getText().toString());
        assertEquals("1995", visit.idCardYear.getText().toString());
        assertEquals(View.VISIBLE, visit.idCardLayout.getVisibility());

        click(visit.selectHead);
        HrVrFaceAutoActivity face = next(HrVrFaceAutoActivity.class);
        // A photo without text is enough for the face screen, which closes right after confirming,
        // so no wait is needed before the bitmap is checked.
        shoot(face.getWindow().getDecorView(), photo(null));
        assertTrue(face.isFinishing());
        assertNotNull(visit.faceBitmap);

        click(visit.selectInterviewee);
        // Each picker level is a new activity: building, then unit, then the room list; the counts
        // in parentheses are part of the row text and must match.
        HrSelectIntervieweeActivity buildings = next(HrSelectIntervieweeActivity.class);
        pick(buildings.orgRv, "1号楼 (1)");
        HrSelectIntervieweeActivity units = next(HrSelectIntervieweeActivity.class);
        pick(units.orgRv, "1单元 (2)");
        HrSelectIntervieweeHouseActivity rooms = next(HrSelectIntervieweeHouseActivity.class);
        pick(rooms.orgRv, "102");
        // Room 102 has no residents, so it toasts and keeps the room list open; room 101 then
        // closes all three levels together.
        assertEquals("该房间无人入驻，请选择其他房屋！", ShadowToast.getTextOfLatestToast());
        pick(rooms.orgRv, "101");
        assertTrue(buildings.isFinishing() && units.isFinishing() && rooms.isFinishing());
        // The chosen house is the org name followed by building, unit and room joined without
        // separators.
        assertEquals("幸福小区1号楼1单元101", visit.selectInterviewee.getText().toString());

        click(visit.selectVisitReason);
        // The reason dialog's rows are found by their tag, which equals the reason text.
        click(dialogView().findViewWithTag("外卖"));
        assertEquals("外卖", visit.selectVisitReason.getText().toString());

        visit.inputPhone.setText("13900000009");
        visit.inputNumPlate.setText("京A12345");
        visit.inputTemperature.setText("36.4");
        click(visit.findViewById(R.id.submit));
        waitUntil(visit::isFinishing);
        List<JsonObject> guests = StubServer.db.table("hrGuest");
        JsonObject guest = guests.get(guests.size() - 1);
        assertEquals("钱七", guest.get("name").getAsString());
        // The gender was never typed into the form, so this value comes from the card step.
        assertEquals("男", guest.get("gender").getAsString());
        // The stored house id is room 101's id, not its label.
        assertEquals("211", guest.get("toHouseId").getAsString());
        assertEquals("外卖", guest.get("remark").getAsString());
        assertEquals("京A12345", guest.get("carNum").getAsString());
        String photo = guest.get("file").getAsString();
        // The face is stored as a URL; its part from "upload/" onwards must be a key in the stub's
        // object store, which shows that the picture was uploaded.
        assertTrue(StubServer.db.objects.containsKey(photo.substring(photo.indexOf("upload/"))));
    }

    @Test
    public void missingFieldsAreRefusedInFormOrderAndAnUnreadableCardLeavesThemEmpty() {
        int guests = StubServer.db.table("hrGuest").size();
        click(visit.findViewById(R.id.submit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        visit.inputName.setText("周九");
        visit.idCard.setText("110101200001010000");
        visit.inputPhone.setText("13900000010");
        click(visit.findViewById(R.id.submit));
        assertEquals("请上传认证照", ShadowToast.getTextOfLatestToast());

        click(visit.idCardPicture);
        HrVrIdCardAutoActivity card = next(HrVrIdCardAutoActivity.class);
        // A photo without an ID number fails recognition; the name typed earlier is cleared rather
        // than kept, and no guest row is added.
        shoot(card.getWindow().getDecorView(), photo(null));
        waitUntil(card::isFinishing);
        assertEquals("身份证识别失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", visit.inputName.getText().toString());
        assertEquals(guests, StubServer.db.table("hrGuest").size());
    }

    @Test
    public void aFaceHeldInTheMiddleIsShotByItself() {
        click(visit.selectHead);
        HrVrFaceAutoActivity face = next(HrVrFaceAutoActivity.class);
        // The preview is started by hand as in shoot, but no tap follows; the face screen has to
        // decide to shoot by itself.
        face.texture_faceinfo.getSurfaceTextureListener().onSurfaceTextureAvailable(null, 720, 1280);
        PictureCamera.picture = photo(null);
        // After holdFace(31) no shot has been taken; one more call with 1 brings up the confirm
        // view and a captured bitmap.
        holdFace(31);
        assertEquals(View.GONE, face.faceinfoShow.getVisibility());
        holdFace(1);
        assertEquals(View.VISIBLE, face.faceinfoShow.getVisibility());
        assertNotNull(face.faceBitmap);
    }
}
