/*
 * Shows the user's organizations as a paged list in a pull-to-refresh RecyclerView, with the title
 * bar's right icon leading to the messages screen. The fields page, pageSize and total are shared
 * by getOrgList and the listeners. Pull-to-refresh and the delete-group event reset page to 1 and
 * replace the list, while reaching the bottom of the list increments page and appends. getOrgList
 * records total from each response so the scroll listener can tell when everything has been
 * loaded. initList runs before getOrgList and initListener because both of them use adapter.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgListModel;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgModel;

import app.ui.dialog.LoadingDialog;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;
import app.model.TaggedValue;
import app.mine.adapter2.MineOrgAdapter;
import app.mine.api.MineOrgApi;

/**
 * 我的--》我的组织
 */
@Route(path = "/mine/org/mActivity")
public class MineOrgActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.rlv_my_orglist)
    public RecyclerView rlv_my_orglist;
    /**
     * Advanced by the scroll listener and rolled back when a load-more request fails.
     */
    public int page = 1;//接口请求页码
    public int pageSize = 10;//接口请求每页数量
    public MineOrgAdapter adapter;
    /**
     * Total count from the last successful response, compared with the adapter's item count to
     * detect the last page.
     */
    public int total;

    /**
     * Opting in to the event bus is what lets onMainMessageEvent receive the delete-group notice.
     */
    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void onMainMessageEvent(TaggedValue message) {
        super.onMainMessageEvent(message);
        // A group deletion invalidates paging, so the list restarts from page 1 and is replaced
        // rather than appended.
        if (message != null && "mine_org_delete_group".equals(message.getStringValue())) {
            page = 1;
            getOrgList(true);
        }
    }

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, MineOrgActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_org;
    }

    @Override
    public void initView() {
        setView();
        initList();
        getOrgList(true);
        initListener();
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            getOrgList(true);
        });

        rlv_my_orglist.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Written on every scroll from the layout manager and read when scrolling stops.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No list has been set yet, so there is nothing to page past.
                if (adapter.getOrgs() == null) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads more only once scrolling stops with the last item visible and at least
                    // one full page shown. For example, with pageSize 10 and 10 items, position 9
                    // gives 9 + 1 == 10. A first page shorter than pageSize never triggers a
                    // request.
                    if (lastVisibleItem + 1 == adapter.getItemCount() && adapter.getItemCount() >= pageSize) {
                        // When the item count equals total, everything is loaded and the last-page
                        // toast replaces a request; for example, total 23 with 23 items shown.
                        if (adapter != null && adapter.getItemCount() == total && adapter.getItemCount() >= pageSize) {
                            MineOrgActivity.this.showToast("已经是最后一页了");
                        } else {
                            // With total 23 and 10 items shown, page goes from 1 to 2 and the
                            // results are appended.
                            page++;
                            getOrgList(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Relies on the LinearLayoutManager set in initList; another manager type would
                // fail this cast.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setTitle("我的组织");
        titleBar.setRightContent(R.drawable.icon_ling);
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View v) {
                MineOrgActivity.this.finish();
            }

            @Override
            public void rightClick(View v) {
                MineOrgMsgActivity.start(v.getContext());
            }
        });
    }

    private void initList() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        adapter = new MineOrgAdapter();
        rlv_my_orglist.setLayoutManager(new LinearLayoutManager(this));
        rlv_my_orglist.setAdapter(adapter);
        //设置点击进组织群信息还是成员管理
        adapter.setOnItemClickListener(new MineOrgAdapter.OnMineOrgClickListener() {
            // Opens the detail screen with the member-management text as its title extra, which
            // MineOrgDetailsActivity forwards when it starts node selection.
            @Override
            public void onItemClick(MineOrgListModel model) {
                //点击进入组织群组信息
                MineOrgDetailsActivity.launch(MineOrgActivity.this, model.getOrgId(), model.getOrgname(), "成员管理");
            }

            @Override
            public void onManageClick(MineOrgListModel model) {
                //进入成员管理
                MineOrgManagerActivity.start(MineOrgActivity.this, model.getOrgId());
            }
        });
    }

    /**
     * Shows the loading dialog and requests the current page. isUpdate true replaces the adapter's
     * list and false appends, so callers set page before calling.
     */
    private void getOrgList(boolean isUpdate) {
        LoadingDialog.showLoading(MineOrgActivity.this);
        MineOrgApi.getOrgList(page, pageSize, new INetworkHelper<MineOrgModel>() {
            @Override
            public void success(MineOrgModel data) {
                LoadingDialog.dismissLoading();
                // Refreshing total on every success keeps the last-page check in step with the
                // server.
                total = data.getTotal();
                // Stops the pull-to-refresh spinner whether the load came from a pull, the event
                // or scrolling.
                swipeRefreshLayout.setRefreshing(false);
                if (isUpdate) {
                    adapter.setOrgs(data.getList());
                } else {
                    adapter.appendOrgs(data.getList());
                }
            }

            @Override
            public void error(int errorCode, String message) {
                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                showToast(message);
                // Undoes the increment from a failed load-more so the next scroll retries the same
                // page; for example, page 2 fails and returns to 1, and the next attempt asks for
                // 2 again. Refreshes leave page at 1.
                if (!isUpdate && page > 1) {
                    page--;
                }
            }
        });
    }

}
