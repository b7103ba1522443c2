/*
 * Shows a paged list of notices for the organization id passed in the launching intent, and opens
 * a notice's detail screen when an item is tapped. initView reads the id, builds the RecyclerView
 * with an AnnouncementAdapter, loads page 1, then wires swipe-to-refresh and scroll-to-end paging.
 * Both listeners and loadData share the page, pageSize and total fields: the listeners move page,
 * and loadData sends it to DeviceApi.getNoticeList. On success loadData either replaces or appends
 * the adapter's notices; a failed next-page load moves page back.
 */
package com.briverex.tdweilaiapp.device.ui.activity.announcement;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.ui.dialog.LoadingDialog;
import app.device.adapter.list.AnnouncementAdapter;
import app.device.api.DeviceApi;

public class DeviceAnnouncementActivity extends BaseActivity {

    /**
     * Read from the intent in initView and sent with every list request; it is null if the
     * activity was started without the extra.
     */
    public String orgId;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.announcementRv)
    public RecyclerView announcementRv;

    public AnnouncementAdapter adapter;
    /**
     * page is 1-based: it is reset to 1 on refresh, advanced before each next-page load and moved
     * back when that load fails; total is the server's count from the latest successful response
     * and is compared with the adapter's item count to detect the end.
     */
    public int page = 1, pageSize = 10, total;

    /**
     * Intent key shared by start, which writes the organization id, and initView, which reads it.
     */
    public static String EXTRA_ORG_ID = "orgId";

    public static void start(Context context, String orgId) {
        Intent intent = new Intent(context, DeviceAnnouncementActivity.class);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_org_announcement;
    }

    @Override
    public void initView() {
        orgId = getIntent().getStringExtra(EXTRA_ORG_ID);
        initRv();
        loadData(true);
        bindListeners();
    }

    public final void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Going back to page 1 lets loadData(true) replace the whole list instead of appending
            // to it.
            page = 1;
            loadData(true);
        });

        // Loads the next page once the list is scrolled to its last item
        announcementRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set in onScrolled on every scroll step and read only when scrolling settles in
            // onScrollStateChanged.
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter.getNotices() == null) return;
                // End-of-list case: all items are loaded, at least one full page exists and the
                // user stopped on the last row. Example: total 23, pages 1 to 3 loaded give 23
                // items; stopping at position 22 gives 22 + 1 == 23, so a toast is shown and no
                // request is made.
                if (adapter != null && adapter.getItemCount() == total
                        && adapter.getItemCount() >= pageSize
                        && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    showToast("已经是最后一页了");
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // A list shorter than one page never asks for more, so a first response of 7
                    // items ends paging. Example: 10 items, stopped at position 9, so page becomes
                    // 2 and it is appended.
                    if (adapter.getItemCount() >= pageSize) {
                        page++;
                        loadData(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast relies on the LinearLayoutManager set in initRv.
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });
    }

    public final void initRv() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        announcementRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnnouncementAdapter();
        announcementRv.setAdapter(adapter);

        adapter.setListener(model -> DeviceAnnouncementDetailActivity.start(DeviceAnnouncementActivity.this, model.getId()));
    }

    /**
     * The refresh flag picks replace or append on success and decides whether page is rolled back
     * on failure; the loading dialog and refresh spinner are cleared on both outcomes.
     */
    public final void loadData(boolean refresh) {
        LoadingDialog.showLoading(DeviceAnnouncementActivity.this);
        DeviceApi.getNoticeList(page, pageSize, orgId, new INetworkHelper<DeviceNoticeModel>() {
            @Override
            public void success(DeviceNoticeModel model) {
                total = model.getTotal();
                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                if (refresh) {
                    adapter.setNotices(model.getList());
                } else {
                    adapter.appendNotices(model.getList());
                }
            }

            @Override
            public void error(int i, String s) {
                // Only an append advanced page, so rolling it back makes the next scroll to the
                // end request the same page again.
                if (!refresh) {
                    page--;
                }
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                showToast(s);
            }
        });
    }

    @OnClick(R2.id.returnLeft)
    public void onClick(View view) {
        finish();
    }
}
