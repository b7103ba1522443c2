/*
 * Walks the organisation address book from the messages tab, level by level: organisations, then
 * building and unit nodes, houses, members, and a member opening member info. The open helper taps
 * row i only once that row exists and has a click listener, then returns the screen the tap
 * started, so each level's screen feeds the next call. MsgAbActivity.orgIds is a static string
 * that the organisation list fills. The search screen reads it to limit results to my
 * organisations, so the search test sets it directly instead of visiting the list.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.addressBook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.ui.activity.member.MsgMemberInfoActivity;
import com.briverex.tdweilaiapp.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Organisation address book from the messages tab: my organisations → nodes → houses → members, each
 * level from the stand-in; a member opens the member info; the search finds members of my orgs.
 */
public class MsgAbActivityTest extends AppTest {

    /** taps row i of the screen's list and opens the screen that it starts */
    static Activity open(Activity screen, int list, int i) {
        RecyclerView rv = screen.findViewById(list);
        // A row can be counted by the adapter before its click listener is bound; clicking then
        // would start no screen for nextScreen to return.
        waitUntil(() -> rv.getAdapter().getItemCount() > i && row(rv, i).hasOnClickListeners());
        row(rv, i).performClick();
        return nextScreen();
    }

    static String name(Activity screen, int list, int i, int id) {
        return text(row(screen.findViewById(list), i), id);
    }

    @Test
    public void walksOrgNodesHousesToMember() {
        signIn("13800000001", "123456");
        Activity tab = mainTab(3);
        tab.findViewById(R.id.msgAddressBook).performClick();
        Activity orgs = next(MsgAbActivity.class);
        // The organisation ids are stored only after the list loads, and the search relies on
        // them.
        waitUntil(() -> "101,102".equals(MsgAbActivity.orgIds));
        assertEquals("阳光小区", name(orgs, R.id.addressBookRv, 0, R.id.name));

        Activity building = open(orgs, R.id.addressBookRv, 0);
        Activity unit = open(building, R.id.abMemberRv, 0);
        // Deeper node levels reuse the node manager screen, whose title is a breadcrumb joining
        // each level's name with ">".
        assertEquals(MsgAbMemberNodeManagerActivity.class, unit.getClass());
        assertEquals("我的组织>阳光小区>1号楼", ((TextView) unit.findViewById(R.id.msgAbName)).getText().toString());
        Activity houses = open(unit, R.id.abMemberRv, 0);
        // Houses and members load after the screen opens, so the row counts are awaited before a
        // row is opened.
        waitUntil(() -> ((RecyclerView) houses.findViewById(R.id.abMemberRv)).getAdapter().getItemCount() == 2);
        Activity members = open(houses, R.id.abMemberRv, 0);
        waitUntil(() -> ((RecyclerView) members.findViewById(R.id.abMemberRv)).getAdapter().getItemCount() == 2);
        assertEquals("王五", name(members, R.id.abMemberRv, 1, R.id.orgMemberName));
        row(members.findViewById(R.id.abMemberRv), 1).performClick();
        Intent info = shadowOf(members).getNextStartedActivity();
        assertEquals(MsgMemberInfoActivity.class.getName(), info.getComponent().getClassName());
        // The member is identified to the info screen only by its id, passed as the memberId
        // extra.
        assertEquals("3", info.getStringExtra("memberId"));
    }

    @Test
    public void searchFindsMembersOfMyOrgs() {
        signIn("13800000001", "123456");
        // Set by hand because the search limits results to these organisations.
        MsgAbActivity.orgIds = "101,102";
        MsgAbSearchActivity search = Robolectric.buildActivity(MsgAbSearchActivity.class).setup().get();
        search.getSearchView().setText("王");
        search.findViewById(R.id.searchLayout).performClick();
        RecyclerView results = search.findViewById(R.id.searchResultRv);
        // Waits until the first result row is bound to the member layout, not just present.
        waitUntil(() -> row(results, 0).findViewById(R.id.memberName) != null);
        assertEquals("王五", name(search, R.id.searchResultRv, 0, R.id.memberName));
        // One member matches the single-character query, so exactly one row is shown.
        assertEquals(1, results.getAdapter().getItemCount());
        row(results, 0).performClick();
        assertEquals("3", shadowOf(search).getNextStartedActivity().getStringExtra("memberId"));
    }
}
