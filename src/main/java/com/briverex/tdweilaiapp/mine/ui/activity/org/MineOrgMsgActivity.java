/*
 * Lists organization notifications page by page, with pull-to-refresh and load-more on scroll.
 * initView sets up the title and list, loads page 1 and then attaches the listeners.
 * Pull-to-refresh resets page to 1 and replaces the list. Scrolling to the end adds the next page.
 * total from the latest response decides when paging stops. A failed load-more rolls page back so
 * the same page can be requested again.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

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
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgMsgModel;

import app.ui.dialog.LoadingDialog;
import app.mine.adapter2.OrgMsgListAdapter;
import app.mine.api.MineOrgApi;
import app.view.listener.icons.IconResources;

public class MineOrgMsgActivity extends BaseActivity {

    @BindView(R2.id.mineOrgMsgRv)
    public RecyclerView mineOrgMsgRv;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;

    public OrgMsgListAdapter msgAdapter;

    /**
     * Page numbers start at 1. page is reset on refresh, raised before each load-more and lowered
     * again if that load fails.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Item count reported by the server in the latest response, whether it came from a refresh or
     * a load-more.
     */
    public int total;

    public static void start(Context context) {
        Intent starter = new Intent(context, MineOrgMsgActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_org_msg;
    }

    @Override
    public void initView() {
        setView();
        setupRecycler();
        loadMessages(true);
        setListeners();
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("组织消息通知");
        titleBar.setClick(view -> finish());
    }

    public final void setupRecycler() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        msgAdapter = new OrgMsgListAdapter();
        mineOrgMsgRv.setLayoutManager(new LinearLayoutManager(this));
        mineOrgMsgRv.setAdapter(msgAdapter);
    }

    public final void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadMessages(true);
        });
        // The last visible position is recorded on every scroll, and a load-more is decided only
        // when scrolling stops.
        mineOrgMsgRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 最后一个的位置
             */
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (msgAdapter.getData() == null) {
                    return;
                }
                // With 10 rows, the last visible position 9 gives 9 + 1 == 10, so the end of the
                // list has been reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == msgAdapter.getItemCount()) {
                    // Fewer rows than one page means the first page was already short, so there is
                    // nothing more to fetch and no toast is shown.
                    if (msgAdapter.getItemCount() < pageSize) {
                        return;
                    }
                    // With total 20 and 20 rows shown, everything is loaded: a toast appears and
                    // no request is sent.
                    if (msgAdapter != null && msgAdapter.getItemCount() == total && msgAdapter.getItemCount() >= pageSize) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    // The page is raised before the request. The error branch of loadMessages
                    // lowers it again if the request fails.
                    page++;
                    loadMessages(false);
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见的ITEM
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    public final void loadMessages(boolean isRefresh) {
        LoadingDialog.showLoading(this);
        MineOrgApi.getOrgMessages(page, pageSize, new INetworkHelper<MineOrgMsgModel>() {
            @Override
            public void success(MineOrgMsgModel data) {
                total = data.getTotal();
                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                // A refresh replaces the rows, and any other load appends them.
                if (isRefresh) {
                    msgAdapter.setData(data.getList());
                } else {
                    msgAdapter.addData(data.getList());
                }
            }

            @Override
            public void error(int code, String msg) {
                // Only a load-more rolls back the page. A refresh already uses page 1.
                if (!isRefresh) {
                    page--;
                }
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

}
