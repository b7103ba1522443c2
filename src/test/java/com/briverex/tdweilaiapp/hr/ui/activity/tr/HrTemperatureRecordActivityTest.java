/*
 * Opens the temperature records from the dashboard and checks that they load ten at a time, that
 * scrolling to the last row loads the rest, that the first row is the record with the highest id,
 * and that tapping it opens a detail matching that record's row in the stub database.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.tr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.ui.activity.HrControlActivity;
import com.briverex.tdweilaiapp.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import app.data.AppContext;
import stub.server.StubServer;

/** Temperature records from the dashboard: page by page, newest first; a record opens its detail. */
public class HrTemperatureRecordActivityTest extends AppTest {

    @Test
    public void recordsPageByPageAndOpenTheirDetail() {
        signIn("13800000001", "123456");
        AppContext.INTERFACE.setOrgId("101");
        // The dashboard is built directly, without the router, since only its records entry is
        // needed.
        HrControlActivity control = Robolectric.buildActivity(HrControlActivity.class).setup().get();
        click(control.findViewById(R.id.temperatureRecordLayout));
        HrTemperatureRecordActivity records = next(HrTemperatureRecordActivity.class);
        int total = StubServer.db.table("hrTemperatureLog").size();
        // A null item list means the first page has not arrived yet.
        waitUntil(() -> records.adapter.getItems() != null);
        // The first page holds 10 rows.
        assertEquals(10, records.adapter.getItemCount());

        // scrolled to the last row, the next page is added
        records.trRv.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // Waiting for the whole table's size shows that the pages together cover every record.
        waitUntil(() -> records.adapter.getItemCount() == total);

        // the first row is the newest
        JsonObject newest = StubServer.db.table("hrTemperatureLog").stream().max(Comparator.comparing(l -> l.get("id").getAsLong())).get();
        // Type "1" is labelled as an in/out registration and anything else as a self report; the
        // detail's head layout is shown only for type "1".
        boolean inOut = newest.get("type").getAsString().equals("1");
        records.trRv.scrollToPosition(0);
        // After jumping back to position 0 the looper is idled so the layout manager lays out row
        // 0 again before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View first = records.trRv.getLayoutManager().findViewByPosition(0);
        assertEquals(inOut ? "出入登记" : "自查上报", ((TextView) first.findViewById(R.id.status)).getText().toString());
        click(first);
        HrTemperatureRecordDetailActivity detail = next(HrTemperatureRecordDetailActivity.class);
        waitUntil(() -> detail.nickName.getText().length() > 0);
        assertEquals("今日体温：" + newest.get("temperature").getAsString() + "°C", detail.temperature.getText().toString());
        // The detail shows the member's name from the user table, looked up by the record's
        // memberId.
        assertEquals(StubServer.db.byId("user", newest.get("memberId").getAsString()).get("name").getAsString(), detail.nickName.getText().toString());
        assertEquals(inOut ? View.VISIBLE : View.GONE, detail.headLayout.getVisibility());
    }
}
