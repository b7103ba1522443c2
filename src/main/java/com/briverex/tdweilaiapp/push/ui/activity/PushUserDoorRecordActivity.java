/*
 * Shows door-opening records fetched from PushApi as a paged vertical list with pull-to-refresh
 * and load-more on scroll. initView sets up the title bar and adapter, fetches page 1, then
 * attaches the listeners. The fields page, pageSize and total are shared: the scroll listener
 * advances page, and loadData's callback replaces or appends items and records the server's total.
 * A failed load-more rolls page back so the next attempt asks for the same page.
 */
package com.briverex.tdweilaiapp.push.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.R2;
import com.briverex.tdweilaiapp.push.http.model.PushUserDoorRecordModel;

import app.ui.dialog.LoadingDialog;
import app.push.adapter.PushUserDoorRecordAdapter;
import app.push.http.PushApi;
import app.view.listener.icons.IconResources;

/**
 * class: 开门记录
 */
public class PushUserDoorRecordActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.userOpenDoorRecordRv)
    public RecyclerView userOpenDoorRecordRv;

    /**
     * page is 1-based; it is reset to 1 on refresh and advanced only by the scroll listener. total
     * is the record count from the latest response and is used to tell when the last page has been
     * reached.
     */
    public int page = 1, pageSize = 10, total;
    public PushUserDoorRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.ac_push_user_door_record;
    }

    @Override
    public void initView() {
        // setView must run before loadData, because the success callback writes into the adapter
        // that setView creates.
        setView();
        loadData(true);
        addListeners();
    }

    public final void setView() {
        //标题
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("开门记录");
        titleBar.setClick(titleClick -> finish());
        //配置适配器
        adapter = new PushUserDoorRecordAdapter();
        userOpenDoorRecordRv.setLayoutManager(new LinearLayoutManager(this));
        userOpenDoorRecordRv.setAdapter(adapter);
    }

    public final void addListeners() {
        /**
         * 下拉刷新
         */
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh restarts at page 1, and loadData(true) then replaces the whole list
            // instead of appending to it.
            page = 1;
            loadData(true);
        });
        /**
         * 上拉加载更多
         */
        userOpenDoorRecordRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Returns early while the adapter holds no list, before any item count is
                // compared.
                if (adapter.getItems() == null) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当前状态为停止滑动，判断当前位置是否是最后一个位置，如果是加载更多。
                    if (lastVisiblePosition + 1 == adapter.getItemCount() && adapter.getItemCount() >= pageSize) {
                        //已加载全部数据
                        if (adapter != null && adapter.getItemCount() == total && adapter.getItemCount() >= pageSize) {
                            showToast("已经是最后一页了");
                        } else {
                            // Load-more needs the last visible row to be the final item and at
                            // least pageSize items loaded. For example, with pageSize 10, total 25
                            // and 20 items shown, page goes to 3 and that page is appended. With
                            // 25 items shown, the count equals total and the toast is shown
                            // instead.
                            page++;
                            loadData(false);
                        }
                    }
                }
            }

            /**
             * @param dy 大于零上滑，小于零下滑
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because setView installs a LinearLayoutManager. The value is
                // cached here for the idle check in onScrollStateChanged.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //最后一个可见的位置
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    public final void loadData(boolean refresh) {
        // The dialog is shown for every request, including refreshes, and both callbacks dismiss
        // it.
        LoadingDialog.showLoading(this);
        PushApi.getUserDoorRecords(page, pageSize, new INetworkHelper<PushUserDoorRecordModel>() {
            @Override
            public void success(PushUserDoorRecordModel data) {
                // total is taken from each response, so the last-page check follows the server's
                // current count.
                total = data.getTotal();
                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                // A refresh replaces the list; otherwise the page is appended after the items
                // already shown.
                if (refresh) {
                    adapter.setItems(data.getList());
                } else {
                    adapter.addItems(data.getList());
                }
            }

            @Override
            public void error(int code, String msg) {
                // On a failed load-more, page is stepped back so the next scroll retries the same
                // page. A failed refresh leaves page at 1.
                if (!refresh) page--;
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Opens this screen; no extras are needed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PushUserDoorRecordActivity.class));
    }
}
