/*
 * Shows the current user's conversion records as a vertical list that supports pull-to-refresh and
 * paging. initView sets up the title bar and the list, then requests page 1. setListeners wires
 * pull-to-refresh, which resets page to 1 and replaces the list, and a scroll check that moves to
 * the next page and appends it. loadData is the only method here that calls the server. Its
 * callbacks store total, stop the refresh spinner and either replace or append the adapter data;
 * if an append fails, they undo the page increment so the same page is requested again.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineConvertRecordModel;

import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.mine.api.MineShopApi;
import mine.adapter.MineConvertRecordAdapter;

public class MineConvertRecordActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    TD_TitleView titleBar;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.convertRecordRv)
    RecyclerView convertRecordRv;

    private MineConvertRecordAdapter adapter;
    /**
     * Record count from the last successful reply; the scroll listener compares it with the
     * adapter's item count to decide whether another page exists.
     */
    private int total;

    /**
     * 1-based page index sent to the server; reset to 1 on refresh, raised before a load-more and
     * lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Also gates load-more: a list holding fewer than one page of items never triggers it.
     */
    private int pageSize = 10;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineConvertRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_convert_record;
    }

    @Override
    public void initView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("兑换记录", R.color.color_212121);
        titleBar.setClick(v -> finish());

        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        adapter = new MineConvertRecordAdapter();
        convertRecordRv.setLayoutManager(new LinearLayoutManager(this));
        convertRecordRv.setAdapter(adapter);
        // The first load runs before the listeners exist, as a replace with page still at its
        // initial 1.
        loadData(true);
        setListeners();
    }


    private void setListeners() {
        // Refresh puts page back to 1 so the replace in loadData gets the first page, however far
        // the user had scrolled.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData(true);
        });

        convertRecordRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Written on every scroll event by onScrolled and read when scrolling stops.
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // There is nothing to page through until the first reply has set the records.
                if (adapter.getConvertRecords() == null)
                    return;
                // Loads more only when the list is at rest, its last item is visible and it holds
                // at least one full page; with 10 items and lastVisibleItem 9, 9 + 1 == 10 passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == adapter.getItemCount() &&
                        adapter.getItemCount() >= pageSize) {
                    // With total 23, pages 1 to 3 bring the count to 23 and the toast replaces a
                    // request for page 4; the stop applies only when the count equals total
                    // exactly.
                    if (adapter != null
                            && adapter.getItemCount() == total
                            && adapter.getItemCount() >= pageSize) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    page += 1;
                    loadData(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initView installs a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void loadData(boolean isRefresh) {
        LoadingDialog.showLoading(this);
        // Each callback captures isRefresh, so a reply is applied in the mode chosen when its
        // request was sent.
        MineShopApi.getConvertRecords(page, pageSize, new INetworkHelper<MineConvertRecordModel>() {
            @Override
            public void success(MineConvertRecordModel convertRecordModel) {
                LoadingDialog.dismissLoading();
                total = convertRecordModel.getTotal();
                swipeRefreshLayout.setRefreshing(false);
                if (isRefresh) {
                    // Replacing drops all previously loaded pages.
                    adapter.setConvertRecords(convertRecordModel.getList());
                } else {
                    adapter.addConvertRecords(convertRecordModel.getList());
                }
            }

            @Override
            public void error(int errCode, String msg) {
                // Undoes the increment made by the scroll listener, so the next load-more asks for
                // the failed page again; a refresh leaves page at 1.
                if (!isRefresh) {
                    page -= 1;
                }
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }
}
