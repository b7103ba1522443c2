/*
 * Works through the forum of org 102 after a sign-in: category tabs with paged post lists and
 * likes, a post's detail with its content, read count, comments and replies, commenting, replying
 * and liking, deleting the user's own entries after a confirm, reporting other people's, and the
 * list reloading when the post is closed. The helpers find views by their exact text and require
 * them to be shown, and they count stub database rows. Most checks wait until the rows and the
 * screen agree, because each action is answered asynchronously.
 */
package com.briverex.tdweilaiapp.information.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.tdweilaiapp.device.ui.activity.announcement.DeviceAnnouncementReportActivity;
import com.briverex.tdweilaiapp.information.R;
import com.briverex.tdweilaiapp.information.http.model.InfoForumListModel;
import com.briverex.tdweilaiapp.information.ui.fragment.InfoForumFragment;
import com.briverex.tdweilaiapp.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.data.AppContext;
import info.forum.adapter.InfoPagerAdapter;
import stub.server.StubServer;

/**
 * The organisation forum after a sign-in: posts by category, a post with its comments and replies,
 * commenting, replying, likes, deleting my own, and the list reloaded when the post is left.
 */
public class InfoForumActivityTest extends AppTest {
    /**
     * Forum screen opened in setup; its tabs' fragments are reached through tab(index).
     */
    InfoForumActivity forum;

    @Before
    public void openForum() {
        signIn("13800000001", "123456");
        AppContext.INTERFACE.setOrgId("102");
        ARouter.getInstance().build("/info/forum/activity").navigation();
        forum = next(InfoForumActivity.class);
        // Setup waits for both the tabs and the first tab's posts, so every test starts with the
        // first page of the "all" tab loaded.
        waitUntil(() -> forum.tabLayout.getTabCount() > 0 && tab(0).adapter.getForums() != null);
    }

    InfoForumFragment tab(int index) {
        // The fragment is taken from the pager adapter's own list, so the same instance the screen
        // shows is inspected.
        return (InfoForumFragment) ((InfoPagerAdapter) forum.tabVp.getAdapter()).fragments.get(index);
    }

    /** The shown text view with exactly this text (a list scrolled to it as a finger does). */
    static TextView shown(View root, String text) {
        View found = find(root, text);
        // A view that exists but is not shown counts as missing, so text in collapsed reply lists
        // or in rows scrolled away fails.
        if (found == null || !found.isShown()) throw new AssertionError("not shown: " + text);
        return (TextView) found;
    }

    static boolean isShown(View root, String text) {
        // The failure of shown becomes false, which lets waitUntil poll for text to appear or
        // disappear.
        try {
            return shown(root, text) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    InfoForumDetailActivity openPost(String title) {
        // A post's list row shows its title inside the published-title wrapper, so that full
        // string is what is searched for.
        click(shown(tab(0).infoForumRv, "发表了《" + title + "》"));
        InfoForumDetailActivity detail = next(InfoForumDetailActivity.class);
        // A null detail list means the comments have not loaded yet.
        waitUntil(() -> detail.adapter.getDetails() != null);
        return detail;
    }

    static int count(String table, Map<String, String> filter) {
        return StubServer.db.select(table, filter).size();
    }

    @Test
    public void openCategoriesAsTabsEachListingItsPostsPageByPageWithLikes() {
        // Three tabs, with "all" first and then the two categories.
        assertEquals(3, forum.tabLayout.getTabCount());
        assertEquals("全部", forum.tabLayout.getTabAt(0).getText().toString());
        assertEquals("通知", forum.tabLayout.getTabAt(1).getText().toString());
        assertEquals("活动", forum.tabLayout.getTabAt(2).getText().toString());
        InfoForumFragment all = tab(0);
        // The "all" tab's first page holds 10 posts, and post 601 is the first.
        assertEquals(10, all.adapter.getItemCount());
        assertEquals("社区通知第1期", all.adapter.getForums().get(0).getTitle());

        // like and unlike the first post
        View row = all.infoForumRv.getLayoutManager().findViewByPosition(0);
        int likes = count("informationLike", Map.of("informationId", "601"));
        // The like is toggled twice; each step waits on the model's currentLike flag, and after
        // the second the like rows for post 601 are back to the starting count.
        click(row.findViewById(R.id.infoLike));
        waitUntil(() -> all.adapter.getForums().get(0).getCurrentLike() == 1);
        // The row view is looked up again after each click instead of reusing row, since the
        // adapter may rebind the row when the like count changes.
        assertEquals(String.valueOf(likes + 1), ((TextView) all.infoForumRv.getLayoutManager().findViewByPosition(0).findViewById(R.id.infoLike)).getText().toString());
        click(all.infoForumRv.getLayoutManager().findViewByPosition(0).findViewById(R.id.infoLike));
        waitUntil(() -> all.adapter.getForums().get(0).getCurrentLike() == 0);
        assertEquals(likes, count("informationLike", Map.of("informationId", "601")));

        // the next page when the last row is reached
        all.infoForumRv.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitUntil(() -> all.adapter.getItemCount() == 12);

        forum.tabLayout.getTabAt(1).select();
        waitUntil(() -> tab(1).adapter.getForums() != null);
        // The notice tab lists exactly the posts of category 501, and the tenth issue is not among
        // them.
        assertEquals(count("information", Map.of("informationTypeId", "501")), tab(1).adapter.getItemCount());
        assertTrue(tab(1).adapter.getForums().stream().noneMatch(p -> p.getTitle().equals("社区通知第10期")));
    }

    @Test
    public void postShowsItsContentCommentsAndRepliesAndCountsTheRead() {
        // The read count is taken before opening the post, so the wait below can see it rise by
        // exactly one.
        int reads = StubServer.db.byId("information", "601").get("readNum").getAsInt();
        InfoForumDetailActivity detail = openPost("社区通知第1期");
        // The detail receives the tapped post as a parcelable under "data".
        InfoForumListModel post = detail.getIntent().getParcelableExtra("data");
        assertEquals("601", post.getId());
        View page = detail.infoForumDetailRv;
        Spanned content = (Spanned) ((TextView) page.findViewById(R.id.infoContent)).getText();
        assertTrue(content.toString().startsWith("第1期内容"));
        // The post body is a Spanned with an ImageSpan whose source is the server address plus the
        // upload path.
        assertEquals(SERVER + "upload/info-cover.png", content.getSpans(0, content.length(), ImageSpan.class)[0].getSource());
        waitUntil(() -> StubServer.db.byId("information", "601").get("readNum").getAsInt() == reads + 1);
        waitUntil(() -> isShown(page, "欢迎大家参加"));
        // A comment's replies stay hidden until its "more" control is tapped; after that, both
        // replies under it are shown.
        assertFalse(isShown(page, "一定参加"));

        View comment = (View) shown(page, "欢迎大家参加").getParent();
        click(comment.findViewById(R.id.infoFirstMore));
        waitUntil(() -> isShown(page, "一定参加") && isShown(page, "我也去"));
    }

    @Test
    public void commentReplyAndLikesAppearAndAnEmptyCommentIsNotSent() {
        InfoForumDetailActivity detail = openPost("社区通知第1期");
        View page = detail.infoForumDetailRv;
        int comments = count("informationComment", Map.of());
        // Sending with an empty field adds no comment row.
        click(detail.sendComment);
        assertEquals(comments, count("informationComment", Map.of()));
        // 60 characters are typed, but the field keeps 50 and toasts the limit.
        detail.inputCommentContent.setText("长".repeat(60));
        assertEquals(50, detail.inputCommentContent.getText().length());
        assertEquals("评论最多只可以输入50字", ShadowToast.getTextOfLatestToast());

        detail.inputCommentContent.setText("周末见");
        click(detail.sendComment);
        waitUntil(() -> isShown(page, "周末见"));
        // The new comment is stored against member 1, the signed-in user, and post 601.
        assertEquals(1, count("informationComment", Map.of("content", "周末见", "memberId", "1", "informationId", "601")));

        // reply to 李四's comment
        click(shown(page, "欢迎大家参加"));
        // Tapping another user's comment opens an action dialog; its reply option sends the next
        // text as a reply to comment 721.
        click(dialogView().findViewWithTag("回复"));
        detail.inputCommentContent.setText("同去");
        click(detail.sendComment);
        waitUntil(() -> isShown(page, "同去"));
        assertEquals(1, count("informationReply", Map.of("content", "同去", "commentId", "721")));

        // like the comment, then one of its replies
        int commentLikes = count("informationCommentLike", Map.of("commentId", "721"));
        // The comment's like is checked both as a new row for comment 721 and as the count shown
        // next to it.
        click(((View) shown(page, "欢迎大家参加").getParent()).findViewById(R.id.infoFirstLike));
        waitUntil(() -> count("informationCommentLike", Map.of("commentId", "721")) == commentLikes + 1);
        waitUntil(() -> ((TextView) ((View) shown(page, "欢迎大家参加").getParent()).findViewById(R.id.infoFirstLike))
                .getText().toString().equals(String.valueOf(commentLikes + 1)));
        TextView replyLike = ((View) shown(page, "我也去").getParent()).findViewById(R.id.infoSecondLike);
        // The reply's like count is read from the screen first, since no count of reply likes is
        // taken from the database here.
        String before = replyLike.getText().toString();
        click(replyLike);
        waitUntil(() -> ((TextView) ((View) shown(page, "我也去").getParent()).findViewById(R.id.infoSecondLike))
                .getText().toString().equals(String.valueOf(Integer.parseInt(before) + 1)));
    }

    @Test
    public void myReplyAndCommentAreDeletedAfterTheConfirmAndOthersAreReported() {
        InfoForumDetailActivity detail = openPost("社区通知第1期");
        View page = detail.infoForumDetailRv;
        // Both comments' replies are opened first, so deleting one reply can be checked against
        // replies still shown under both comments.
        click(((View) shown(page, "欢迎大家参加").getParent()).findViewById(R.id.infoFirstMore));
        waitUntil(() -> isShown(page, "一定参加"));
        click(((View) shown(page, "收到").getParent()).findViewById(R.id.infoFirstMore));
        waitUntil(() -> isShown(page, "好的"));

        // my reply under the first comment, after the other comment's replies were opened last
        click(shown(page, "一定参加"));
        click(dialogView().findViewWithTag("删除"));
        click(shown(dialogView(), "确定"));
        waitUntil(() -> !isShown(page, "一定参加"));
        assertEquals(0, count("informationReply", Map.of("content", "一定参加")));
        assertTrue(isShown(page, "我也去") && isShown(page, "好的"));

        // my comment: 取消 keeps it, 确定 deletes it with its replies
        click(shown(page, "收到"));
        click(dialogView().findViewWithTag("删除"));
        // Cancelling the confirmation keeps the comment row.
        click(shown(dialogView(), "取消"));
        assertEquals(1, count("informationComment", Map.of("content", "收到")));
        click(shown(page, "收到"));
        click(dialogView().findViewWithTag("删除"));
        click(shown(dialogView(), "确定"));
        waitUntil(() -> !isShown(page, "收到"));
        // Deleting the comment also removes every reply to comment 722.
        assertEquals(0, count("informationReply", Map.of("commentId", "722")));

        // someone else's comment or reply is reported: type 3 for a comment, 4 for a reply
        click(shown(page, "欢迎大家参加"));
        // Another user's comment offers no delete option, only report.
        assertNull(dialogView().findViewWithTag("删除"));
        click(dialogView().findViewWithTag("举报"));
        // getNextStartedActivity takes the earliest start not yet read, so each report tap is
        // checked right after it is made.
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceAnnouncementReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("721", report.getStringExtra("contentId"));
        // Type 3 reports a comment and type 4 reports a reply; contentId carries the id of the
        // reported entry.
        assertEquals(3, report.getIntExtra("type", 0));
        click(shown(page, "我也去"));
        click(dialogView().findViewWithTag("举报"));
        report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("822", report.getStringExtra("contentId"));
        assertEquals(4, report.getIntExtra("type", 0));
    }

    @Test
    public void leavingThePostReloadsTheList() {
        InfoForumDetailActivity detail = openPost("社区通知第2期");
        detail.inputCommentContent.setText("赞");
        click(detail.sendComment);
        waitUntil(() -> isShown(detail.infoForumDetailRv, "赞"));
        // The expected comment count is read after the post is closed, so it already includes the
        // new comment, and the list is expected to show it on the second row, post 602.
        detail.finish();
        int comments = count("informationComment", Map.of("informationId", "602"));
        waitUntil(() -> ((TextView) tab(0).infoForumRv.getLayoutManager().findViewByPosition(1).findViewById(R.id.infoMsg))
                .getText().toString().equals(String.valueOf(comments)));
    }
}
