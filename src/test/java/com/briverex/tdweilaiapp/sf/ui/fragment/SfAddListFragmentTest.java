/*
 * Tests the hub's lists of forms to fill and of finished forms, both loaded from StubServer. The
 * first test checks the rows, that a one-off form starts the fill-in screen and a repeating form
 * its list of dated entries, and that the right-hand switch shows the finished forms. The second
 * adds ten forms so member 1 has 12, and checks that the list pages 10 rows at a time.
 */
package com.briverex.tdweilaiapp.sf.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.SfTest;
import com.briverex.tdweilaiapp.sf.ui.activity.fillin.SfFormFillInActvity;
import com.briverex.tdweilaiapp.sf.ui.activity.fillin.SfFormRepeatFillInActvity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import stub.server.StubServer;

/**
 * Forms to fill and finished forms: the lists come from the stand-in, a form opens the fill-in
 * screen, a repeating one its entries by date (an entry opens fill-in for its date); the list pages.
 */
public class SfAddListFragmentTest extends SfTest {

    /**
     * The holder at position must already be laid out; otherwise findViewHolderForAdapterPosition
     * returns null and this throws NullPointerException.
     */
    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void formsOpenFillInOrEntriesAndFinishedFormsList() {
        SfAddListFragment list = openList(openHub());
        RecyclerView rv = list.sfAddListRv;
        assertEquals("每日健康打卡", text(rv, 0, R.id.formTitle));
        assertEquals("填写时间：每周一、二、三、四、五、六、日", text(rv, 0, R.id.formDate));
        assertEquals("社区防疫信息登记", text(rv, 1, R.id.formTitle));
        assertEquals("立即填写", text(rv, 1, R.id.fillInNow));

        // The started intent is read from the fragment's activity, which launched the fill-in
        // screen.
        click(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fillInNow));
        Intent fill = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(SfFormFillInActvity.class.getName(), fill.getComponent().getClassName());
        assertEquals("101", fill.getStringExtra("formid"));
        assertEquals(1, fill.getIntExtra("type", 0));

        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fillInNow));
        // The entries screen is built from the captured intent, because the intent was already
        // taken off the activity's queue.
        SfFormRepeatFillInActvity entries = Robolectric.buildActivity(SfFormRepeatFillInActvity.class,
                shadowOf(list.getActivity()).getNextStartedActivity()).setup().get();
        waitUntil(() -> entries.adapter.getItemCount() > 1);
        String today = LocalDate.now().toString();
        // Entry 1 must read month-day, a line break and the weekday: substring(5) drops "yyyy-"
        // from the ISO date, and getDayOfWeek's value of 1 to 7 (Monday to Sunday) picks index 0
        // to 6.
        assertEquals(today.substring(5) + "\n" + new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}[LocalDate.now().getDayOfWeek().getValue() - 1],
                ((TextView) entries.formUnRepeatFillInRv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content)).getText().toString());
        click(entries.formUnRepeatFillInRv.findViewHolderForAdapterPosition(1).itemView);
        Intent entry = shadowOf(entries).getNextStartedActivity();
        assertEquals("102", entry.getStringExtra("formid"));
        assertEquals(today, entry.getStringExtra("time"));
        assertEquals(1, entry.getIntExtra("type", 0));

        SfAddFragment add = (SfAddFragment) list.getParentFragment();
        // rightLayout switches the list to finished forms; the reload is asynchronous, so the test
        // waits for formType 2 and one row.
        click(add.getView().findViewById(R.id.rightLayout));
        waitUntil(() -> list.formType == 2 && list.adapter.getData().size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("社区活动报名", text(rv, 0, R.id.formTitle));
        assertEquals("查看", text(rv, 0, R.id.fillInNow));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        // Adds ten one-off forms in organisation 101, each with member 1 as recipient; with the
        // two forms already there, totalCount is 12 and the first page holds 10.
        for (int i = 0; i < 10; i++) {
            String id = String.valueOf(StubServer.db.insert("sfForm", Map.of("orgId", "101", "name", "王五", "title", "表单" + i, "repetition", "0")).get("id"));
            StubServer.db.insert("sfRecipient", Map.of("formId", id, "memberId", "1"));
        }
        SfAddListFragment list = openList(openHub());
        assertEquals(10, list.adapter.getItemCount());
        assertEquals(12, list.totalCount);

        // Scrolling to the last loaded row asks for the next page; idleFor runs the smooth
        // scroll's frames.
        list.sfAddListRv.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> list.adapter.getItemCount() == 12);
        assertEquals("社区防疫信息登记", list.adapter.getData().get(11).getTitle());

        // With all 12 rows loaded, scrolling to the end again shows the last-page toast instead of
        // loading more.
        list.sfAddListRv.smoothScrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
    }
}
