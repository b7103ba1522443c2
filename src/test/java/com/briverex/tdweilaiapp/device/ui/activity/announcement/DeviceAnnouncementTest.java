/*
 * Follows a notice from the home header into its detail and on to a report. The header's notice
 * bar has to be tapped until its list shows. The detail screen loads one comment, takes a like and
 * a new comment, routes a tap on a commenter's image to another module, and opens the report
 * screen from a long press. The report test then checks the report's validation order (length,
 * then tag), sends a picked image, and reads the saved report and its stored image from
 * StubServer.
 */
package com.briverex.tdweilaiapp.device.ui.activity.announcement;

import static org.junit.Assert.assertEquals;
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
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.TaggedValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class DeviceAnnouncementTest extends DeviceTest {
    public final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(TaggedValue event) {
        events.add(event.getStringValue());
    }

    @Test
    public void noticeDetailLikesCommentsAndLeadsToTheReport() throws Exception {
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        // the notice bar opens into the list of notices; a notice opens its detail
        // (each bind of the header flips the list and the marquee: tap until the list shows)
        waitUntil(() -> tab.deviceAdapter.getForumList() != null);
        // Each tap rebinds the header and flips it between the list and the marquee, so
        // header(tab) is fetched again on every pass. The limit of four taps ends the loop even if
        // the list never shows.
        for (int i = 0; i < 4 && header(tab).findViewById(R.id.deviceAnnList).getVisibility() != View.VISIBLE; i++) {
            header(tab).findViewById(R.id.announcementLayout).performClick();
            // A rebind can briefly leave position 0 without a view holder. The loop waits for it
            // to return before checking the list's visibility again.
            waitUntil(() -> header(tab) != null);
        }
        RecyclerView notices = header(tab).findViewById(R.id.deviceAnnList);
        assertEquals(2, notices.getAdapter().getItemCount());
        row(notices, 0).performClick();
        Intent open = nextStarted(DeviceAnnouncementDetailActivity.class);
        // The first notice carries id 301, which the detail screen loads.
        assertEquals("301", open.getStringExtra("id"));
        DeviceAnnouncementDetailActivity detail = open(DeviceAnnouncementDetailActivity.class, open);
        // Both the single comment and the notice details must be in before row 0, the header row
        // of the detail list, can be read.
        waitUntil(() -> detail.comments.size() == 1 && !detail.details.isEmpty());
        View head = row(detail.announcementRv, 0);
        assertEquals("停水通知", ((TextView) head.findViewById(R.id.announcementTitle)).getText().toString());

        TextView likes = head.findViewById(R.id.announcementLikeNum);
        likes.performClick();
        // Row 0 is fetched again because the list is rebound after the like, which can replace the
        // view that was tapped.
        waitUntil(() -> "1".equals(((TextView) row(detail.announcementRv, 0).findViewById(R.id.announcementLikeNum)).getText().toString()));
        assertEquals(1, StubServer.db.select("praise", Map.of("mediaId", "301", "memberId", "1")).size());

        detail.inputCommentContent.setText("已收到通知");
        click(detail.sendComment);
        waitUntil(() -> detail.comments.size() == 2);
        assertEquals("已收到通知", detail.comments.get(1).getComment());

        // The route is registered before the tap, so ARouter opens RouteTarget and the extras it
        // receives can be read. Row 1 is the loaded comment, and its writer is member 3.
        expectRoute("/msg/member/info/mActivity");
        row(detail.announcementRv, 1).findViewById(R.id.commentImg).performClick();
        assertEquals("3", nextStarted(RouteTarget.class).getStringExtra("memberId"));
        row(detail.announcementRv, 1).performLongClick();
        RecyclerView menu = detail.popupMenu.recyclerView;
        waitUntil(() -> menu.findViewHolderForAdapterPosition(0) != null);
        // The first item of the long-press menu opens the report for that comment, so contentId is
        // the comment's id 311, not the notice's id.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent report = nextStarted(DeviceAnnouncementReportActivity.class);
        assertEquals(DeviceAnnouncementReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("311", report.getStringExtra("contentId"));
    }

    @Test
    public void reportTakesATagFourCharactersAPhoneAndAnUploadedImage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        signIn("13800000001", "123456");
        EventBus.getDefault().register(this);
        DeviceAnnouncementReportActivity report = open(DeviceAnnouncementReportActivity.class,
                new Intent().putExtra("contentId", "311").putExtra("type", 1));
        // Six report reasons are offered.
        assertEquals(6, report.reportContentRv.getAdapter().getItemCount());
        report.inputReportConment.setText("不实");
        click(report.findViewById(R.id.reportSubmit));
        // "不实" has two characters, under the four the screen requires. The tag check comes only
        // after the length check passes, which is why the second submit shows a different toast.
        assertEquals("请输入最少四个字的建议", ShadowToast.getTextOfLatestToast());
        report.inputReportConment.setText("评论内容不实");
        report.reportPhone.setText("13800000001");
        click(report.findViewById(R.id.reportSubmit));
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());
        // The reason at position 1 is chosen, and the saved report's content later shows its
        // label.
        row(report.reportContentRv, 1).performClick();

        click(report.uploadImg);
        Intent gallery = shadowOf(report).getNextStartedActivityForResult().intent;
        // The picker intent that was started for a result is answered with the result picked()
        // builds. imagePath is set once the screen has handled that image.
        shadowOf(report).receiveResult(gallery, Activity.RESULT_OK, picked());
        waitUntil(() -> report.imagePath != null);
        click(report.findViewById(R.id.reportSubmit));
        waitUntil(report::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains("device_report_success"));
        JsonObject saved = StubServer.db.find("informant", "contentId", "311");
        assertEquals("谣言", saved.get("content").getAsString());
        assertEquals("评论内容不实", saved.get("opinion").getAsString());
        // the image is in the stand-in's bucket under the address the report carries
        String image = saved.get("imageUrl").getAsString();
        // The report stores a full address. The part from "oss/" onward is the key under which
        // StubServer.db.objects keeps the uploaded image, so the check passes only once the upload
        // has arrived.
        waitUntil(() -> StubServer.db.objects.containsKey(image.substring(image.indexOf("oss/"))));
    }
}
