/*
 * Drives the HR access-control dashboard through Robolectric against the stub server's tables.
 * Setup signs in, selects org 101, opens the dashboard by its route and waits for its first load.
 * Each test then either compares the dashboard's counters with rows of the stub database, or
 * follows one of its entries: the cover and the questionnaire, the self health report and its
 * checks, the QR scan, or the direct routes. Tests that store a reading take the table size first
 * and compare with the last row afterwards, so they rely on new rows being appended.
 */
package com.briverex.tdweilaiapp.hr.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.tdweilaiapp.base.http.model.HrQrCodeRegisterModel;
import com.briverex.tdweilaiapp.base.ui.zxing.CaptureActivity;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.data.AppContext;
import app.data.UserStore;
import stub.server.StubServer;

/** The access-control dashboard, the questionnaire and the self health report, after a sign-in. */
public class HrControlActivityTest extends AppTest {
    /**
     * Dashboard opened by the route in setup; every test starts from this instance.
     */
    HrControlActivity control;

    /**
     * Reads the temperature log table on each call, so a size taken before an action can serve as
     * the baseline for what that action adds.
     */
    static List<JsonObject> logs() {
        return StubServer.db.table("hrTemperatureLog");
    }

    @Before
    public void openDashboard() {
        signIn("13800000001", "123456");
        // The org id is set before the route is opened, so the counts the screen loads belong to
        // org 101, the org the assertions filter on.
        AppContext.INTERFACE.setOrgId("101");
        ARouter.getInstance().build("/hr/control/activity").navigation();
        control = next(HrControlActivity.class);
        // An empty registered count means the first response has not been applied yet; asserting
        // before this point would race the load.
        waitUntil(() -> control.registerNum.getText().length() > 0);
    }

    @Test
    public void dashboardShowsTheOrgsCountsAndTheCoverOnce() {
        // The report total is compared with the whole table's size, while the abnormal count below
        // keeps only org 101 rows.
        int reports = logs().size();
        assertEquals(String.valueOf(StubServer.db.select("orgMember", Map.of("orgId", "101")).size()), control.registerNum.getText().toString());
        assertEquals(String.valueOf(reports), control.temperatureReport.getText().toString());
        // A reading counts as abnormal at 37.3 and above, so 37.3 is abnormal and 37.2 is normal;
        // with 10 reports and 2 abnormal, the normal counter must read "8".
        long abnormal = logs().stream().filter(l -> l.get("orgId").getAsString().equals("101") && l.get("temperature").getAsDouble() >= 37.3).count();
        assertEquals(String.valueOf(abnormal), control.temperatureUnNormal.getText().toString());
        assertEquals(String.valueOf(reports - abnormal), control.temperatureNormal.getText().toString());

        assertEquals(View.VISIBLE, control.hrControlCoverLayout.getVisibility());
        click(control.findViewById(R.id.hrControlCoverImg));
        assertEquals(View.GONE, control.hrControlCoverLayout.getVisibility());
        // A second instance built directly, without the router, still hides the cover, so
        // dismissing the cover outlives the activity that showed it.
        HrControlActivity again = Robolectric.buildActivity(HrControlActivity.class).setup().get();
        assertEquals(View.GONE, again.hrControlCoverLayout.getVisibility());
        assertEquals(View.VISIBLE, again.healthSurveryForm.getVisibility());
    }

    /**
     * The questionnaire page is addressed by the signed-in user's second token, so its URL changes
     * with the account used in setup.
     */
    @Test
    public void questionnaireLoadsMyAnswerPageAndClosesOnSuccess() {
        click(control.findViewById(R.id.hrControlCoverImg));
        click(control.healthSurveryForm);
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals(SERVER + "h5/#/answer/" + UserStore.INTERFACE.getToken2(), shadowOf(web.webView).getLastLoadedUrl());

        // Calling onSuccess directly does what the page's script callback does: it toasts the
        // upload message and closes the web screen.
        web.onSuccess(); // the page's androidJs.onSuccess()
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    @Test
    public void selfReportIsStoredAndTheDashboardCountsIt() {
        int reports = logs().size();
        click(control.findViewById(R.id.healthSelfLayout));
        HrHealthSelfActivity self = next(HrHealthSelfActivity.class);
        // One tap on the temperature widget's add button, with no typing, gives the stored reading
        // of 36.6 checked below.
        click(self.temperature.findViewById(R.id.tempuratureAdd));
        // On this screen the second radio button is stored as symptoms "1".
        click(self.findViewById(R.id.radioButton2));
        // The note contains an ampersand so the check below shows that it reaches the row exactly
        // as typed.
        self.desc.setText("咳嗽&发热");
        click(self.findViewById(R.id.submit));
        // The screen finishes only after the submit has gone through, which is why the new row can
        // be read straight after.
        waitUntil(self::isFinishing);

        JsonObject log = logs().get(logs().size() - 1);
        assertEquals("1", log.get("memberId").getAsString());
        assertEquals("36.6", log.get("temperature").getAsString());
        assertEquals("1", log.get("symptoms").getAsString());
        // Type "0" marks a self report; a registration made after a scan is stored with type "1".
        assertEquals("0", log.get("type").getAsString());
        assertEquals("咳嗽&发热", log.get("description").getAsString());
        // The dashboard is not rebuilt here, so the counter reaching reports + 1 shows that it
        // reloads its counts when shown again.
        waitUntil(() -> control.temperatureReport.getText().toString().equals(String.valueOf(reports + 1)));
    }

    @Test
    public void selfReportRefusesAMissingOrImpossibleTemperatureAndALongNote() {
        int reports = logs().size();
        click(control.findViewById(R.id.healthSelfLayout));
        HrHealthSelfActivity self = next(HrHealthSelfActivity.class);
        // An empty field gives the abnormal-temperature toast, and 45.1 gives the 35-45 range
        // toast; neither submit closes the screen or stores a row.
        self.temperature.input.setText("");
        click(self.findViewById(R.id.submit));
        assertEquals("体温异常", ShadowToast.getTextOfLatestToast());
        self.temperature.input.setText("45.1");
        click(self.findViewById(R.id.submit));
        assertEquals("输入范围限制在35-45之间", ShadowToast.getTextOfLatestToast());
        assertFalse(self.isFinishing());

        // 120 characters are typed, but the field keeps only the first 100 and toasts the limit
        // instead of refusing the whole text.
        self.desc.setText("长".repeat(120));
        assertEquals(100, self.desc.getText().length());
        assertEquals("补充说明不能输入超过100个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(reports, logs().size());
    }

    /** The dashboard's scan, the camera showing a QR picture of this text. */
    void scan(String text) throws Exception {
        // The camera is made to see the QR picture and the permission is granted up front, so the
        // capture screen starts decoding without a prompt; idling the main looper lets the decode
        // finish and the screen close.
        cameraSees(text);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(control.findViewById(R.id.qrCodeLayout));
        CaptureActivity capture = next(CaptureActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
    }

    /**
     * Native graphics mode makes Robolectric render and read real bitmaps, which decoding the QR
     * picture needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanOfAMembersCodeOpensTheirRegistrationAndStoresTheReading() throws Exception {
        // A code with the saoma_ prefix and member number M0003 opens the registration screen
        // filled with member 3's name and phone.
        scan("saoma_M0003");
        HrQrCodeRegisterActivity register = next(HrQrCodeRegisterActivity.class);
        assertEquals("王五", register.nickName.getText().toString());
        assertEquals("联系方式：13800000003", register.phone.getText().toString());
        click(register.findViewById(R.id.radioButton2));
        click(register.findViewById(R.id.submit));
        waitUntil(register::isFinishing);
        JsonObject log = logs().get(logs().size() - 1);
        assertEquals("3", log.get("memberId").getAsString());
        // Type "1" marks a registration after a scan; the second radio button here gives inOut
        // "0", and the untouched widget gives 36.5.
        assertEquals("1", log.get("type").getAsString());
        assertEquals("0", log.get("inOut").getAsString());
        assertEquals("36.5", log.get("temperature").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanOfMyOwnOrAnUnknownOrAForeignCode() throws Exception {
        // The same scan helper covers three cases: the signed-in member's own code opens the self
        // report, an unknown member code opens visitor registration, and text without the prefix
        // only toasts and opens nothing.
        scan("saoma_M0001");
        next(HrHealthSelfActivity.class);
        scan("saoma_X9999");
        next(com.briverex.tdweilaiapp.hr.ui.activity.vr.HrVisitRegistActivity.class);
        scan("http://example.com/door/1");
        assertEquals("该二维码暂不支持疫情防控信息登记", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void routesFromTheDeviceHomeOpenTheSelfReportAndAMembersRegistration() {
        // The direct routes reach the same screens without a scan; the registration route takes
        // the member as a parcelable under the key "model", and the screen shows that member's
        // name.
        ARouter.getInstance().build("/hr/health/self/activity").navigation();
        next(HrHealthSelfActivity.class);
        HrQrCodeRegisterModel member = new HrQrCodeRegisterModel();
        member.setId("3");
        member.setName("王五");
        ARouter.getInstance().build("/hr/qr/code/register/activity").withParcelable("model", member).navigation();
        assertEquals("王五", next(HrQrCodeRegisterActivity.class).nickName.getText().toString());
    }
}
