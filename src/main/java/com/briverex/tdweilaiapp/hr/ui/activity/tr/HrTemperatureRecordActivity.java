/*
 * Shows the user's temperature records as a paged list with pull-to-refresh. loadData fetches one
 * page from HrApi using the shared page and pageSize fields, then either replaces the adapter's
 * items or appends to them. It also records the server's total. The scroll listener asks for the
 * next page when scrolling stops on the last loaded row, and pull-to-refresh resets to page 1.
 * Tapping a record opens the detail screen.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.tr;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.R2;
import com.briverex.tdweilaiapp.hr.http.model.tr.HrTemperaureRecordModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.ui.dialog.LoadingDialog;
import app.hr.network.HrApi;
import hr.nortevo.TemperatureRecordAdapter;
import app.view.listener.icons.IconResources;

/**
 * 类:HrTemperatureRecordActivity
 * 用途：体温记录
 */
public class HrTemperatureRecordActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.trRv)
    public RecyclerView trRv;

    public TemperatureRecordAdapter adapter;

    /**
     * page is 1-based and only grows in the scroll listener, or shrinks when an append fails.
     * total holds the record count from the most recent successful response.
     */
    public int page = 1;
    public int pageSize = 10;
    public int total;


    @Override
    public int getLayoutId() {
        return R.layout.ac_hr_temperatrue_record;
    }

    @Override
    public void initView() {
        initTitle();
        initRecycler();
        loadData(true);
        setListeners();
    }


    public final void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting page before loadData(true) makes a refresh replace the list with page 1,
            // whatever page had been reached.
            page = 1;
            loadData(true);
        });
        trRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled so the idle check below can tell whether the last loaded row
            // is on screen.
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Before the first successful load the adapter may have no item list yet, so
                // paging is skipped.
                if (adapter.getItems() == null) {
                    return;
                }
                // load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && adapter.getItemCount() >= pageSize) {
                    // With total 23 and pageSize 10, pages 1 and 2 load at 10 and 20 rows. At 23
                    // rows the count equals total, so the last-page toast shows instead of a
                    // fourth request. A first page shorter than pageSize never gets this far,
                    // because of the check above.
                    if (adapter != null && adapter.getItemCount() == total && adapter.getItemCount() >= pageSize) {
                        showToast("已经是最后一页了");
                    } else {
                        page++;
                        // page is advanced before the request, and error rolls it back if the
                        // append fails.
                        loadData(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }


    public final void initRecycler() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        adapter = new TemperatureRecordAdapter();
        trRv.setLayoutManager(new LinearLayoutManager(this));
        trRv.setAdapter(adapter);
        adapter.setOnRecordClickListener(bean -> HrTemperatureRecordDetailActivity.start(HrTemperatureRecordActivity.this, bean));
    }


    public final void initTitle() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("体温记录");
        titleBar.setClick(view -> {
            finish();
        });
    }

    /**
     * isFirst chooses between replacing and appending the list, and it also decides whether a
     * failure undoes the page increment.
     */
    public final void loadData(boolean isFirst) {
        LoadingDialog.showLoading(this);
        HrApi.fetchTemperatureRecords(page, pageSize, new INetworkHelper<HrTemperaureRecordModel>() {
            @Override
            public void success(HrTemperaureRecordModel model) {
                LoadingDialog.dismissLoading();
                // total is refreshed from every page, so the last-page check always uses the
                // latest count from the server.
                total = model.getTotal();
                swipeRefreshLayout.setRefreshing(false);
                if (isFirst) {
                    adapter.setItems(model.getList());
                } else {
                    adapter.addItems(model.getList());

                }
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                if (!isFirst) {
                    // Only an append failure steps page back. On the next attempt the same page is
                    // requested again, rather than one page being skipped.
                    page--;
                }
                // The refresh spinner is stopped on both outcomes, so a failed pull-to-refresh
                // does not keep spinning.
                swipeRefreshLayout.setRefreshing(false);
                showToast(msg);
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HrTemperatureRecordActivity.class);
        context.startActivity(starter);
    }
}
