/*
 * Shows pushed capture images as a two-column grid with pull-to-refresh and paged load-more, and
 * opens a preview when an item is tapped. initData builds the grid and adapter first, then the
 * title bar, loads page 1 and finally attaches the listeners. The fields page, total and
 * loadingMore are shared by the scroll listener and loadData. The listener advances page only when
 * no load-more is pending, and the callbacks clear the flag, replace or append items, and roll
 * page back when a load-more fails.
 */
package com.briverex.tdweilaiapp.push.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.R2;
import com.briverex.tdweilaiapp.push.http.model.PushFgModel;
import com.briverex.tdweilaiapp.push.ui.activity.PushFgPreviewActivity;
import com.briverex.tdweilaiapp.push.ui.activity.PushSetActivity;

import app.push.adapter.PushFgListAdapter;
import app.push.http.PushApi;
import app.view.listener.RightClickListener;

import java.util.ArrayList;

/**
 * Class: 抓拍推送图片展示
 */
@Route(path = "/push/fragment")
public class PushFragment extends BaseFragment {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;

    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.pushFgRv)
    public RecyclerView pushFgRv;

    /**
     * page is 1-based; total is the count from the latest response and drives the last-page check.
     */
    public int page = 1, pageSize = 10, total;
    public PushFgListAdapter adapter;
    /**
     * True while a load-more request is pending, so repeated idle events at the bottom do not
     * request more pages.
     */
    private boolean loadingMore;

    public final void initRecyclerView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        //配置适配器
        adapter = new PushFgListAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {//跨度数量
                // With no items, every position spans both of the grid's 2 columns, so a lone cell
                // fills the row. Otherwise each item takes one column.
                if (adapter.getItems() == null || adapter.getItems().size() == 0)
                    return 2;
                else
                    return 1;
            }
        });
        pushFgRv.setLayoutManager(gridLayoutManager);
        pushFgRv.setAdapter(adapter);
        //条目点击事件
        adapter.setOnItemClickListener(position -> {
            // Passes the adapter's list with the tapped position. The raw ArrayList cast needs the
            // items to be an ArrayList at runtime.
            PushFgPreviewActivity.start(getActivity(), (ArrayList) adapter.getItems(), position);
        });
    }

    public final void addListeners() {
        /**
         * 下拉刷新
         */
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh resets page to 1 but leaves loadingMore alone, so a pending load-more
            // still clears the flag when it returns.
            page = 1;
            loadData(true);
        });
        /**
         * 上拉加载更多
         */
        pushFgRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Nothing happens until the adapter has a list.
                if (adapter.getItems() == null) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当前状态为停止滑动，判断当前位置是否是最后一个位置，如果是加载更多。
                    if (lastVisiblePosition + 1 == adapter.getItemCount() && adapter.getItemCount() >= pageSize) {
                        //已加载全部数据
                        if (adapter != null && adapter.getItemCount() == total && adapter.getItemCount() >= pageSize) {
                            showToast("已经是最后一页了");
                        } else if (!loadingMore) {
                            // For example, with pageSize 10, total 30, 20 items and the last row
                            // visible, page becomes 3 and the next 10 items are appended. With 30
                            // items the last-page toast is shown instead. Fewer than pageSize
                            // items never triggers a load.
                            loadingMore = true;
                            page++;
                            loadData(false);
                        }
                    }
                }
            }

            /**
             * @param dy  大于零上拉，小于零下拉
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager extends LinearLayoutManager, so this cast and
                // findLastVisibleItemPosition work for the grid.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //最后一个可见的位置
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 配置自定义标题
     */
    public final void initTitleBar() {
        titleBar.setLeftText("抓拍推送", R.color.color_454545, 21);
        titleBar.setRightContent(R.drawable.push_set);
        // Only the right icon acts, opening push settings; onClick is left empty.
        titleBar.setClick(new RightClickListener() {
            @Override
            public void rightClick(View view) {
                PushSetActivity.start(view.getContext());
            }

            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void initData() {
        // initRecyclerView must come before loadData because the callbacks use the adapter it
        // creates. The listeners are attached last.
        initRecyclerView();
        initTitleBar();
        loadData(true);
        addListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_push;
    }

    public final void loadData(boolean refresh) {
        // Records the page this request asks for. A refresh may reset page to 1 before a failed
        // load-more returns, and the check in error then leaves page alone.
        final int requestedPage = page;
        PushApi.getPushFgList(page, pageSize, new INetworkHelper<PushFgModel>() {
            @Override
            public void success(PushFgModel data) {
                // Only a load-more clears loadingMore, since only the scroll listener sets it.
                if (!refresh) loadingMore = false;
                total = data.getTotal();
                swipeRefreshLayout.setRefreshing(false);
                if (refresh) {
                    adapter.setItems(data.getList());
                } else {
                    adapter.addItems(data.getList());
                }
            }

            @Override
            public void error(int code, String msg) {
                if (!refresh) {
                    loadingMore = false;
                    // page is stepped back only if nothing changed it meanwhile. For example, if a
                    // load-more for page 3 fails after a refresh set page to 1, page stays 1.
                    if (page == requestedPage) page--;
                }
                swipeRefreshLayout.setRefreshing(false);
                showToast(msg);
            }
        });
    }
}
