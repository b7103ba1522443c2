/*
 * Shows the user's bill records as a paged list with pull-to-refresh and load-more on scroll.
 * initView builds the title bar and list, requests page 1 to replace the contents, then attaches
 * the listeners. A pull resets page to 1 and replaces the list; scrolling to the last item once it
 * is idle increments page and appends. The total from each response decides when paging stops, and
 * a failed append rolls page back so the same page is asked for again.
 */
package com.briverex.tdweilaiapp.device.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.billRecord.DeviceBillRecordModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.view.listener.icons.IconResources;
import app.device.adapter.BillRecordAdapter;
import app.device.api.BillRecordApi;

/**
 * 设备 我的账单页面
 */
public class DeviceBillRecordActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.billRecordRv)
    public RecyclerView billRecordRv;

    public BillRecordAdapter adapter;

    /**
     * Total record count from the last response; compared with adapter.getItemCount() to stop paging.
     */
    public int total;
    /**
     * One-based page number sent to getBillRecords; raised before each load-more request and
     * lowered again if that request fails.
     */
    public int page = 1;
    /**
     * Page size sent to the server, and also the least item count at which load-more is tried.
     */
    public int pageSize = 10;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DeviceBillRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_bill_record;
    }

    @Override
    public void initView() {
        initTitleBar();
        initRv();
        loadData(true);
        initListeners();
    }

    public final void initRv() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        adapter = new BillRecordAdapter();
        billRecordRv.setLayoutManager(new LinearLayoutManager(this));
        billRecordRv.setAdapter(adapter);
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("我的账单");
        titleBar.setClick(view -> finish());
    }

    public final void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Back to the first page, so the next load-more after a refresh asks for page 2.
            page = 1;
            loadData(true);
        });
        //上拉加载更多
        billRecordRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Written by onScrolled and read when the scroll state settles, since the idle
            // callback gets no position.
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Null records means no response has filled the adapter yet, so there is nothing
                // to page past.
                if (adapter.getRecords() == null) {
                    return;
                }
                // Paging is considered only once scrolling has settled, and only when adapter.getItemCount()
                // has reached a full page; a shorter first page is treated as everything.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()
                        && adapter.getItemCount() >= pageSize) {
                    // When adapter.getItemCount() already equals the server total, a toast is shown and no
                    // request is sent.
                    if (adapter != null && adapter.getItemCount() == total
                            && adapter.getItemCount() >= pageSize) {
                        showToast("已经是最后一页了");
                    } else {
                        // Example: total 25 with 10 shown; reaching the end asks for page 2,
                        // giving 20, then page 3, giving 25; one more scroll only shows the toast.
                        page++;
                        loadData(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
            }

        });
    }

    public final void loadData(boolean isRefresh) {
        BillRecordApi.getBillRecords(page, pageSize, new INetworkHelper<DeviceBillRecordModel>() {
            @Override
            public void success(DeviceBillRecordModel model) {
                // Replaced by every response, refresh or append alike.
                total = model.getTotal();
                // Stops the spinner whether the load came from a pull or a scroll.
                swipeRefreshLayout.setRefreshing(false);
                if (isRefresh) {
                    // Refreshes, including the first load, replace the list; load-more appends the
                    // new page to it.
                    adapter.setRecords(model.getList());
                } else {
                    adapter.addRecords(model.getList());
                }
            }

            @Override
            public void error(int code, String msg) {
                swipeRefreshLayout.setRefreshing(false);
                if (!isRefresh) {
                    // Undoes the page++ of the failed load-more so the next scroll asks for the
                    // same page.
                    page--;
                }
                showToast(msg);
            }
        });
    }
}
