/*
 * Walks the org directory that the route "/device/all/org/mActivity" opens. It has four type tabs,
 * each backed by a DevicesOrgListFragment that loads its own list. Tapping an org in a list routes
 * to another module's details screen with the org's id, name and title. The title bar's right
 * button leads to a search screen, where typed text is echoed in a row and a tap on that row runs
 * the search.
 */
package com.briverex.tdweilaiapp.device.ui.activity.org;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.tdweilaiapp.device.DeviceTest;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.DeviceOrgRegListModel;
import com.briverex.tdweilaiapp.device.ui.fragment.org.DevicesOrgListFragment;

import java.util.List;

import org.junit.Test;

public class DeviceAllOrgActivityTest extends DeviceTest {

    /**
     * Waits until the fragment's adapter holds exactly count orgs, then returns that list.
     */
    static List<DeviceOrgRegListModel> listed(DevicesOrgListFragment list, int count) {
        waitUntil(() -> list.adapter.getOrgs() != null && list.adapter.getOrgs().size() == count);
        return list.adapter.getOrgs();
    }

    @Test
    public void directoryListsOrgsByTypeSearchesByNameAndOpensAnOrg() throws Exception {
        signIn("13800000001", "123456");
        ARouter.getInstance().build("/device/all/org/mActivity").navigation();
        DeviceAllOrgActivity all = open(DeviceAllOrgActivity.class, nextStarted(DeviceAllOrgActivity.class));
        waitUntil(() -> all.tabLayout.getTabCount() == 4);
        assertEquals("全部", all.tabLayout.getTabAt(0).getText().toString());
        assertEquals("小区", all.tabLayout.getTabAt(1).getText().toString());
        // The first tab lists all four orgs, and tab 1 lists the two of its type, in the order
        // checked below.
        listed((DevicesOrgListFragment) all.fragments.get(0), 4);
        all.tabLayout.getTabAt(1).select();
        List<DeviceOrgRegListModel> homes = listed((DevicesOrgListFragment) all.fragments.get(1), 2);
        assertEquals("阳光小区", homes.get(0).getOrgname());
        assertEquals("阳光花园", homes.get(1).getOrgname());

        // The route is registered before the tap, so the details screen opens as RouteTarget and
        // its extras can be read.
        expectRoute("/mine/org/details/mActivity");
        DevicesOrgListFragment list = (DevicesOrgListFragment) all.fragments.get(1);
        waitUntil(() -> list.circleRv.findViewHolderForAdapterPosition(1) != null);
        list.circleRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = nextStarted(RouteTarget.class);
        assertEquals("104", details.getStringExtra("orgId"));
        assertEquals("阳光花园", details.getStringExtra("orgName"));
        // Position 1 is org 104, and the title extra carries the label "申请".
        assertEquals("申请", details.getStringExtra("title"));

        all.titleBar.getRightView().performClick();
        DeviceSearchOrgActivity search = open(DeviceSearchOrgActivity.class, nextStarted(DeviceSearchOrgActivity.class));
        search.getSearchView().setText("花园");
        assertEquals("花园", ((TextView) search.findViewById(R.id.tv_friend_phone)).getText().toString());
        // The typed text shows in the search row, and tapping the row runs the search. Only one
        // org name contains that text.
        search.ll_friend_search.performClick();
        waitUntil(() -> search.searchFragment.adapter != null && search.searchFragment.adapter.getOrgs() != null);
        List<DeviceOrgRegListModel> found = search.searchFragment.adapter.getOrgs();
        assertEquals(1, found.size());
        assertEquals("阳光花园", found.get(0).getOrgname());
    }
}
