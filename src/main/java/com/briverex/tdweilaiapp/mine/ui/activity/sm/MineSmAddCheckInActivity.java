/*
 * Lists organizations fetched from MineOrgApi, with pull-to-refresh and page-by-page loading that
 * work the same way as the house list screen. initView sets up the title and the list, fetches
 * page one, and then attaches the listeners. loadData replaces the list on a refresh or appends to
 * it on a load-more. It shares pageIndex, pageSize and total with the scroll listener. Tapping an
 * organization opens member node management for it.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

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
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgModel;

import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.mine.adapter3.OrgListAdapter;
import app.mine.api.MineOrgApi;

public class MineSmAddCheckInActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlv_my_orglist)
    public RecyclerView rlv_my_orglist;
    public int pageIndex = 1;
    public int pageSize = 10;
    public int total;
    public OrgListAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MineSmAddCheckInActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_sm_add_check_in;
    }

    @Override
    public void initView() {
        setView();
        initRv();
        loadData(true);
        initListeners();

    }


    public final void setView() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("添加入住");
        titleBar.setClick(v -> finish());
    }


    public final void initRv() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        adapter = new OrgListAdapter();
        rlv_my_orglist.setLayoutManager(new LinearLayoutManager(this));
        rlv_my_orglist.setAdapter(adapter);
        // The tapped organization's type, id and name are passed on, together with the fixed
        // arguments false, an empty string, true and the label 申请.
        adapter.setListener(model -> MineSmMemberNodeManagerActivity.start(this, false, model.getOrgType(), model.getOrgId(), model.getOrgname(), "", true, "申请"));
    }

    public final void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            // A refresh also sets pageSize back to 10; nothing else in this class changes it.
            pageSize = 10;
            loadData(true);
        });
        rlv_my_orglist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No list has been loaded yet, so the scroll has nothing to page.
                if (adapter.getOrgList() == null) {
                    return;
                }
                // This check runs when scrolling stops at the last item. Once all items are
                // loaded (for example 20 of 20), reaching the bottom shows the toast.
                if (adapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()
                        && adapter.getItemCount() == total && adapter.getItemCount() >= pageSize) {
                    showToast("已经是最后一页了");
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Fewer items than one page, for example 7 with pageSize 10, means everything
                    // fit on one page, so no request is sent and no toast is shown.
                    if (adapter.getItemCount() < pageSize) {
                        return;
                    }
                    // With pageSize 10 and total 25, stopping at item 10 asks for page 2, and
                    // stopping at item 20 asks for page 3.
                    pageIndex++;
                    loadData(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Recorded on every scroll so the idle check can tell whether the last item is
                // visible. The cast relies on the LinearLayoutManager set in initRv.
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    public final void loadData(boolean isRefresh) {
        LoadingDialog.showLoading(this);
        MineOrgApi.getOrgList(pageIndex, pageSize, new INetworkHelper<MineOrgModel>() {
            @Override
            public void success(MineOrgModel result) {
                LoadingDialog.dismissLoading();
                // Stored on every success, so the last-page check compares against the server's
                // current total.
                total = result.getTotal();
                swipeRefreshLayout.setRefreshing(false);
                if (isRefresh) {
                    adapter.setOrgList(result.getList());
                } else {
                    adapter.appendOrgs(result.getList());
                }
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                // Rolls back the increment from a failed load-more, so the next attempt asks for
                // the same page. A refresh stays on page 1.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                showToast(msg);
            }
        });
    }

}
