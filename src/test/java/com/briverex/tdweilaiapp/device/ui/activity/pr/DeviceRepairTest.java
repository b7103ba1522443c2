/*
 * Drives the repair feature through its screens and checks both what they show and what
 * StubServer.db stores. A repair is published with a picked picture, then moved through unresolved
 * and resolved on the detail screen. Another order is cancelled, and an upload fails because its
 * compressed picture was deleted first. records and publishWithPicture are shared setup: the
 * second stops just before the final submit, so each test decides how that submit ends. The last
 * test opens the bill list from the same home header and checks each invoice's title and signed
 * amount.
 */
package com.briverex.tdweilaiapp.device.ui.activity.pr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.DeviceTest;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceBillRecordActivity;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.util.Map;

import app.common.StorageManager;
import app.ui.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class DeviceRepairTest extends DeviceTest {

    /** my repair records, from the home's repair button */
    static DevicePrRecordActivity records(DeviceMainFragment tab) {
        header(tab).findViewById(R.id.propertyRepair).performClick();
        DevicePrRecordActivity records = open(DevicePrRecordActivity.class, nextStarted(DevicePrRecordActivity.class));
        waitUntil(() -> records.prRv.findViewHolderForAdapterPosition(0) != null
                && records.prRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.prDetail) != null);
        return records;
    }

    static String status(DevicePrRecordActivity records, int position) {
        // Returns the status label of one row of the records list, which the tests compare with
        // the state names.
        return ((TextView) row(records.prRv, position).findViewById(R.id.prStatus)).getText().toString();
    }

    /**
     * Opens the publish screen from the title bar's right button and fills every field. The phone
     * is entered as seven digits first, so the first submit must be refused with the 11-digit
     * toast. It then sets an 11-digit number, chooses the third radio option, fills the first
     * picture slot from the given Intent, and returns with the form unsubmitted.
     */
    static DevicePrPublishActivity publishWithPicture(DevicePrRecordActivity records, Intent picture) {
        records.titleBar.getRightView().performClick();
        DevicePrPublishActivity publish = open(DevicePrPublishActivity.class, nextStarted(DevicePrPublishActivity.class));
        publish.inputName.setText("张三");
        publish.inputPhone.setText("1380000");
        publish.inputAddress.setText("2号楼302");
        publish.inputDesc.setText("楼道灯不亮了");
        click(publish.findViewById(R.id.submit));
        assertEquals("手机号必须为11位", ShadowToast.getTextOfLatestToast());
        publish.inputPhone.setText("13800000001");
        // The first test later expects the stored timeTorepaired to be 工作日 after this choice.
        publish.findViewById(R.id.radioButton3).performClick();
        row(publish.imgSelectRv, 0).performClick();
        tap(dialogView(), "图片");
        // The gallery is started for a result; receiveResult passes the picture Intent back to the
        // publish screen as an OK result.
        Intent gallery = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, picture);
        return publish;
    }

    @Test
    public void publishedRepairIsListedAndItsStateChanges() throws Exception {
        // Storage and camera permissions are granted to the application before any screen asks for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        signIn("13800000001", "123456");
        DevicePrRecordActivity records = records(deviceTab());
        // Taken before publishing, so the reload can be checked to add exactly one row.
        int before = records.prRv.getAdapter().getItemCount();
        DevicePrPublishActivity publish = publishWithPicture(records, picked());
        click(publish.findViewById(R.id.submit));
        waitUntil(publish::isFinishing);
        assertEquals("报修成功", ShadowToast.getTextOfLatestToast());
        // The saved order is found by the address that publishWithPicture typed.
        JsonObject order = StubServer.db.find("repairOrder", "address", "2号楼302");
        assertEquals("工作日", order.get("timeTorepaired").getAsString());
        // The photo field must hold the uploaded path, which contains /oss/, not the local file
        // path.
        assertTrue(order.get("photo").getAsString().contains("/oss/"));
        // the list reloads with the new order first
        waitUntil(() -> records.prRv.getAdapter().getItemCount() == before + 1);
        // The newest order is listed first, so the new repair is at position 0.
        assertEquals("处理中", status(records, 0));

        // unresolved, with a reason
        row(records.prRv, 0).findViewById(R.id.prDetail).performClick();
        DevicePrDetailActivity detail = open(DevicePrDetailActivity.class, nextStarted(DevicePrDetailActivity.class));
        waitUntil(() -> detail.detailModel != null);
        assertEquals(View.VISIBLE, detail.imgRv.getVisibility());
        click(detail.findViewById(R.id.moreNuSolve));
        View reason = dialogView();
        ((TextView) reason.findViewById(R.id.reason)).setText("灯还是不亮");
        reason.findViewById(R.id.confirm).performClick();
        // The records activity stays open behind the detail screen, and its row 0 must update to
        // the unresolved state.
        waitUntil(() -> "未解决".equals(status(records, 0)));
        assertEquals("灯还是不亮", order.get("unresolved").getAsString());

        // then resolved
        row(records.prRv, 0).findViewById(R.id.prDetail).performClick();
        DevicePrDetailActivity again = open(DevicePrDetailActivity.class, nextStarted(DevicePrDetailActivity.class));
        waitUntil(() -> again.detailModel != null);
        // After a reason was sent, the detail screen shows the unresolved section.
        assertEquals(View.VISIBLE, again.findViewById(R.id.prUnresolvedLayout).getVisibility());
        click(again.findViewById(R.id.moreConfirmBtn));
        find(dialogView(), "确认").performClick();
        waitUntil(() -> "已解决".equals(status(records, 0)));

        // the picture opens in the preview, which saves it to the image folder
        row(records.prRv, 0).findViewById(R.id.prDetail).performClick();
        DevicePrDetailActivity done = open(DevicePrDetailActivity.class, nextStarted(DevicePrDetailActivity.class));
        waitUntil(() -> done.detailModel != null);
        // Once resolved, the detail screen shows firstConfirmBtn.
        assertEquals(View.VISIBLE, done.firstConfirmBtn.getVisibility());
        row(done.imgRv, 0).performClick();
        DevicePrPreviewActivity preview = open(DevicePrPreviewActivity.class, nextStarted(DevicePrPreviewActivity.class));
        assertEquals(1, preview.picVp.getAdapter().getCount());
        // File.list returns null when the image folder does not exist yet, and that counts as
        // zero. For example, with no folder before the save, exactly one file is expected after
        // it.
        int saved = new File(StorageManager.INTERFACE.imageDir).list() == null ? 0 : new File(StorageManager.INTERFACE.imageDir).list().length;
        click(preview.findViewById(R.id.pushReviewDownload));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved + 1, new File(StorageManager.INTERFACE.imageDir).list().length);
    }

    @Test
    public void aCancelledOrderAndAFailedUpload() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        signIn("13800000001", "123456");
        DevicePrRecordActivity records = records(deviceTab());
        // 撤销 in the title cancels the seeded order
        int seeded = records.prRv.getAdapter().getItemCount() - 1;
        row(records.prRv, seeded).findViewById(R.id.prDetail).performClick();
        DevicePrDetailActivity detail = open(DevicePrDetailActivity.class, nextStarted(DevicePrDetailActivity.class));
        waitUntil(() -> detail.detailModel != null);
        detail.titleBar.getRightView().performClick();
        find(dialogView(), "确认").performClick();
        waitUntil(() -> "已取消".equals(status(records, seeded)));
        // Cancelling is checked in storage too: order 501's status becomes 4.
        assertEquals("4", StubServer.db.byId("repairOrder", "501").get("status").getAsString());

        // the picture is gone before the upload: the screen says so and stays
        Intent picture = picked();
        DevicePrPublishActivity publish = publishWithPicture(records, picture);
        // The compressed copy that the upload would read is deleted after it was picked but before
        // the submit.
        new File(PictureSelector.obtainMultipleResult(picture).get(0).getCompressPath()).delete();
        publish.inputDesc.setText("门禁失灵了");
        click(publish.findViewById(R.id.submit));
        waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // On the failed upload the loading dialog is closed, the screen stays open, and no order
        // with this description is stored.
        assertNull(LoadingDialog.instance);
        assertTrue(!publish.isFinishing());
        assertTrue(StubServer.db.select("repairOrder", Map.of("desc", "门禁失灵了")).isEmpty());
    }

    @Test
    public void billsListMyInvoicesWithAmounts() {
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        header(tab).findViewById(R.id.billRecord).performClick();
        DeviceBillRecordActivity bills = open(DeviceBillRecordActivity.class, nextStarted(DeviceBillRecordActivity.class));
        RecyclerView list = bills.findViewById(R.id.billRecordRv);
        // Waits for exactly two bills and for the second row to be bound, because both rows are
        // read below.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("物业费", ((TextView) row(list, 0).findViewById(R.id.brTitle)).getText().toString());
        // Amounts are shown with a minus sign and two decimals.
        assertEquals("-360.00", ((TextView) row(list, 0).findViewById(R.id.brPrice)).getText().toString());
        assertEquals("-150.50", ((TextView) row(list, 1).findViewById(R.id.brPrice)).getText().toString());
    }
}
