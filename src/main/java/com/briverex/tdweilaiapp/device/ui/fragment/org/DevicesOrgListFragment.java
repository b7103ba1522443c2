/*
 * Shows a paged list of organization registrations loaded from DeviceApi.getOrgRegList, with
 * pull-to-refresh, load-more on scroll, an optional search key and a filter taken from posted
 * events. initData reads the search key from the arguments, then builds the list before attaching
 * the click and scroll listeners, because both of those use adapter. Each reload path (refresh,
 * search, posted event, a successful result for request 102) sets page to 1 and calls
 * loadPage(true), which replaces the list. Scrolling to the end increments page and appends, and a
 * failed append steps page back. page, total, filterParam and searchKey are shared between these
 * paths and the network callback.
 */
package com.briverex.tdweilaiapp.device.ui.fragment.org;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.device.adapter.OrgRegListAdapter;
import app.device.api.DeviceApi;
import app.route.RouteNavigator;
import app.ui.dialog.LoadingDialog;
import app.common.StringConcat;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.DeviceOrgRegModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import java.util.Objects;

public class DevicesOrgListFragment extends BaseFragment{

    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.circleRv)
    public RecyclerView circleRv;
    /**
     * Created in initViews. The listeners and loadPage's callbacks read it, so initViews must run
     * first.
     */
    public OrgRegListAdapter adapter;
    /**
     * Total count reported by the last successful response; the scroll listener compares it with
     * the item count to detect the last page.
     */
    public int total;
    /**
     * Items requested per page, and also the minimum list size before scroll paging is allowed to
     * trigger.
     */
    public int pageSize = 10;
    /**
     * One-based page number sent with every request.
     */
    public int page = 1;

    /**
     * Filter string set only by onEventPosted; it stays null until an event arrives.
     */
    public String filterParam;

    public String  searchKey;

    public DevicesOrgListFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_circle_list;
    }

    @Override
    public void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            // A missing "searchkey" argument leaves searchKey null, which loadPage passes through
            // StringConcat.concat like any other value.
            searchKey = arg.getString("searchkey");
        }
        initViews();
        initItemClick();
        initListeners();
    }

    @Override
    public void onEventPosted(Object event) {
        page = 1;
        filterParam = StringConcat.concat(event);
        loadPage(true);
    }

    /**
     * 按关键字重新搜索
     * @param keyword 搜索关键字
     */
    public void search(String keyword){
        page = 1;
        searchKey = keyword;
        loadPage(true);
    }

    public final void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);

        adapter = new OrgRegListAdapter();
        circleRv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, LinearLayout.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.recyclerview_divider_color)));
        circleRv.addItemDecoration(dividerItemDecoration);
        circleRv.setAdapter(adapter);

        // Descriptions are hidden whenever a search key was present at init. search() does not
        // call this again, so a later keyword leaves the setting unchanged.
        adapter.setDescHidden(!TextUtils.isEmpty(searchKey));
    }

    public final void initItemClick() {
        adapter.setItemClickListener(org -> {
            // Opens the detail screen for the tapped organization using its id and name.
            RouteNavigator.openOrgDetails(org.getId(),org.getOrgname());
        });
    }

    public final void initListeners() {
        // Pull-to-refresh reloads from page 1 and replaces the list; the spinner is stopped in
        // either loadPage callback.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadPage(true);
        });

        circleRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled and read once scrolling settles, so the paging check uses the
            // last position seen during the scroll.
            public int lastVisiblePos;

            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                super.onScrollStateChanged(rv, state);
                // No data loaded yet, so there is nothing to page past.
                if (adapter.getOrgs() == null) {
                    return;
                }

                // Paging triggers only when scrolling has stopped, the last item is visible and at
                // least one full page is shown. Example: pageSize 10 and 10 items with
                // lastVisiblePos 9 gives 9+1 == 10, so the condition holds. If total is 10, the
                // inner check shows a toast and returns; if total is 25, page 2 is requested and
                // appended.
                if (state == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePos + 1 == adapter.getItemCount() && adapter.getItemCount() >= pageSize) {
                    if (adapter != null && adapter.getItemCount() == total && adapter.getItemCount() >= pageSize) {
                        showToast("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u9875\u4e86");
                        return;
                    }

                    // page is advanced before the request; the error callback steps it back if the
                    // append fails.
                    page++;
                    loadPage(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on initViews having set a LinearLayoutManager on this list.
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                //获取最后一个可见的位置
                lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }



    public final void loadPage(final boolean refresh) {
        // Shows a loading dialog and requests the current page. Filter and search key go through
        // StringConcat.concat, and refresh decides whether the result replaces or extends the
        // adapter's list.
        LoadingDialog.showLoading(getContext());
        DeviceApi.getOrgRegList(page, pageSize
                , StringConcat.concat(filterParam)
                , StringConcat.concat(searchKey)
                , new INetworkHelper<DeviceOrgRegModel>() {
            @Override
            public void success(DeviceOrgRegModel data) {
                // total is refreshed on every success, so the last-page check follows the latest
                // server count.
                total = data.getTotal();
                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                if (refresh) {
                    adapter.setOrgs(data.getList());
                } else {
                    adapter.addOrgs(data.getList());
                }
            }

            @Override
            public void error(int code, String msg) {
                // Only a failed append rolls page back, so the next scroll retries the same page.
                // A failed refresh leaves page at 1.
                if (!refresh) {
                    page--;
                }
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 102 triggers a reload; any other result is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1, replacing the list.
        if(requestCode == 102 && resultCode == Activity.RESULT_OK ){
            page = 1;
            loadPage(true);
        }


    }
}
