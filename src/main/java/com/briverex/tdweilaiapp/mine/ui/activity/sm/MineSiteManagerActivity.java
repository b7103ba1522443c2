/*
 * Shows the user's houses in a list that supports pull-to-refresh and loads page by page. initView
 * builds the title menu and the list, fetches page one, and then attaches the refresh and scroll
 * listeners. loadData is the one fetch path: it replaces the list on a refresh and appends to it
 * when paging. It shares pageIndex, pageSize and total with the scroll listener. Tapping a house
 * opens member management, but only for admins. Deleting a house goes through a confirm dialog and
 * a network call, then reloads from page one.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmHouseListModel;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmHouseModel;

import app.dialog.DensityUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.data.AppContext;
import app.theme.UiConstants;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.popup.PopupMenu;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;
import app.mine.adapter3.SmHouseAdapter;
import app.mine.api.MineSmNetwork;

public class MineSiteManagerActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.myHouseRv)
    public RecyclerView myHouseRv;
    /**
     * The 1-based page to request next. It is raised before a load-more and rolled back if that
     * load fails.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * The item count the server reports for the whole list, updated on each successful load. The
     * scroll listener compares it with the adapter's count to find the last page.
     */
    public int total;
    public SmHouseAdapter adapter;
    public PopupMenu popup;

    public static void start(Context context) {
        Intent starter = new Intent(context, MineSiteManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_site_manager;
    }

    @Override
    public void initView() {
        // Created once here and reused on every title-bar right click, which resets its items each
        // time.
        popup = new PopupMenu(this);
        setView();
        initList();
        loadData(true);
        initListeners();
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("入住管理");
        titleBar.setRightContent(R.mipmap.org_more);
        titleBar.setClick(new RightClickListener() {
            @Override
            public void rightClick(View v) {
                popup.setItems("入住消息", "添加入住");
                popup.setOutsideDismissEnabled(true);
                popup.setTouchableEnabled(true);
                // Placed relative to the tapped icon. x is the icon's x minus its width minus
                // 15dp, and y is its y plus its height plus 30dp, with dp converted to pixels and
                // the result truncated to int.
                popup.showAt(v, Gravity.TOP, (int) (v.getX() - v.getWidth() - DensityUtils.dpToPx(15f)), (int) (v.getY() + v.getHeight() + DensityUtils.dpToPx(30f)));
                popup.setOnItemSelectedListener((pos) -> {
                    popup.dismiss();
                    // Index 0 is the first item, check-in messages. Any other index, here only 1,
                    // opens the add check-in screen.
                    if (pos == 0) {
                        MineSmCheckInMsgActivity.launch(MineSiteManagerActivity.this);
                    } else {
                        MineSmAddCheckInActivity.start(MineSiteManagerActivity.this);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initList() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        adapter = new SmHouseAdapter();
        myHouseRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        myHouseRv.setAdapter(adapter);
        adapter.setListener(new SmHouseAdapter.OnSmHouseClickListener() {
            @Override
            public void onHouseClick(MineSmHouseListModel model) {
                // Only rooms where the user is an admin open member management. For other rooms a
                // toast says the user is not a manager of that room.
                if (model.getIsAdmin()) {
                    MineSmHousePeopleManagerActivity.start(MineSiteManagerActivity.this, model);
                } else {
                    showToast("此房间您不是管理人员");
                }
            }

            @Override
            public void onHouseDelete(MineSmHouseListModel model) {
                DialogBuilder builder = DialogManager.getInstance().newBuilder();
                builder.setContext(MineSiteManagerActivity.this);
                builder.setStyle(DialogStyle.def.getValue());
                builder.setAlign(DialogAlign.center.getValue());
                builder.setSize(37, 37);

                builder.setTitle("是否删除房间");

                builder.setMessage("删除后，当前所有成员将失去对应的开门权限？", 13, UiConstants.colorTextPrimary);

                builder.setPadding(22, 15, 22, 15);

                builder.setSpacing(UiConstants.smallPadding);
                builder.setCancelButton("取消", 14, UiConstants.colorTextHint);
                builder.setConfirmButton("确认", 14, UiConstants.colorTextSecondary);
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);

                builder.setOnClickListener(new DialogClickListener() {
                    @Override
                    public void onConfirm(View view, int btn) {
                        // The loading dialog covers the delete request and is dismissed in both
                        // the success and the error callback.
                        LoadingDialog.showLoading(MineSiteManagerActivity.this);
                        MineSmNetwork.deleteMyHouse(model.getId(), model.getTypeRoleId(), model.getOrgId(), new INetworkHelper<String>() {
                            @Override
                            public void success(String result) {
                                LoadingDialog.dismissLoading();
                                showToast("删除房屋成功");
                                // If the deleted house belongs to the organization stored as
                                // current in AppContext, that stored id is set to an empty string
                                // so it no longer names that organization.
                                if (model.getOrgId().equals(AppContext.INTERFACE.getOrgId())) {
                                    AppContext.INTERFACE.setOrgId("");
                                }
                                // Going back to page 1 with a refresh replaces the whole list, so
                                // the deleted row disappears and paging starts over.
                                pageIndex = 1;
                                loadData(true);
                            }

                            @Override
                            public void error(int code, String msg) {
                                LoadingDialog.dismissLoading();
                                showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onCancel(View view) {
                    }
                });

                builder.show();
            }
        });
    }

    public final void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            loadData(true);
        });
        myHouseRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated by onScrolled on every scroll event, then read when scrolling stops.
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No list has been loaded yet, so there is nothing to page.
                if (MineSiteManagerActivity.this.adapter.getHouseList() == null) {
                    return;
                }
                // A load-more fires only when scrolling stops with the last adapter item visible.
                // Positions start at 0, so with 10 items the last visible position must be 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Fewer items than one page means the first page came back short, so there is
                    // no further page and no toast.
                    if (adapter.getItemCount() < pageSize) {
                        return;
                    }
                    // 判断是否是最后一页
                    if (adapter != null && adapter.getItemCount() == total && adapter.getItemCount() >= pageSize) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    // Example with pageSize 10 and total 25: at 10 items this requests page 2, and
                    // at 20 items page 3. Once 25 are shown, the check above shows the last-page
                    // toast instead.
                    pageIndex++;
                    loadData(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    public final void loadData(boolean isRefresh) {
        // Every call shows the blocking loading dialog, even during pull-to-refresh.
        LoadingDialog.showLoading(this);
        MineSmNetwork.getHouseList(pageIndex, pageSize, new INetworkHelper<MineSmHouseModel>() {
            @Override
            public void success(MineSmHouseModel result) {
                // total is stored before the list changes, so the next scroll check sees the
                // current server count.
                total = result.getTotal();
                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                // A refresh replaces the adapter's list, while a load-more appends the new page
                // after the existing rows.
                if (isRefresh) {
                    adapter.setHouseList(result.getList());
                } else {
                    adapter.appendHouses(result.getList());
                }
            }

            @Override
            public void error(int code, String msg) {
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                // Undoes the increment made before a load-more, so the next scroll to the bottom
                // asks for the same page again. A refresh leaves pageIndex unchanged.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                showToast(msg);

            }
        });
    }

}
