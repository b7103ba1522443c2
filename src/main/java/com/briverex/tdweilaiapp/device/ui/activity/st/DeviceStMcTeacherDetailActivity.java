/*
 * Shows a paginated list fetched through DeviceStApi.getMcTeacherDetails in a RecyclerView.
 * Pull-to-refresh reloads page one, and a scroll listener requests the next page when scrolling
 * stops with the last row in view. initView binds the title, builds the adapter and layout
 * manager, fires the first load, then attaches listeners; setView must run before loadData and
 * setListeners because both dereference adapter. pageNum, pageSize and total are the shared paging
 * state: loadData reads pageNum, its callbacks write total and roll pageNum back after a failed
 * append, and the scroll listener compares the adapter's item count against pageSize and total to
 * decide whether to load more.
 */
package com.briverex.tdweilaiapp.device.ui.activity.st;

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
import com.briverex.tdweilaiapp.device.http.model.st.mc.DeviceStMcTeacherDetailModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.device.api.DeviceStApi;
import device.adapter.classes.TeacherDetailAdapter;

public class DeviceStMcTeacherDetailActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.attendanceRv)
    public RecyclerView attendanceRv;

    /**
     * Page index sent to the server, starting at 1; the refresh listener resets it to 1 and the
     * scroll listener increments it before an append.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Total item count from the last successful response; it stays zero until the first load
     * returns.
     */
    public int total;
    public TeacherDetailAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_st_mc_teacher_detail;
    }

    @Override
    public void initView() {
        initTitle();
        setView();
        // Passing true makes the first result replace the adapter contents rather than append to
        // them.
        loadData(true);
        setListeners();
    }

    public final void setListeners() {
        // Resetting pageNum before loadData(true) means a refresh after scrolling to, say, page 3
        // fetches page 1 again and replaces the whole list.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            loadData(true);
        });

        // Loads the next page once the list is scrolled to its last item
        attendanceRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll by onScrolled, so onScrollStateChanged knows which row was
            // last visible when scrolling stopped.
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter.getTeachers() == null) {
                    return;
                }

                // Fires only once scrolling is idle with the final row showing: with 10 items,
                // lastVisiblePosition must be 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == (adapter.getItemCount())) {
                    // A list shorter than one page (fewer than 10 items by default) never asks for
                    // more, because a short first page already holds everything.
                    if (adapter.getItemCount() >= pageSize) {
                        // When the item count already equals total, for example 20 of 20, a
                        // last-page toast is shown instead of sending another request.
                        if ((adapter != null && adapter.getItemCount() == total) && adapter.getItemCount() >= pageSize) {
                            showToast("已经是最后一页了");
                        } else {
                            pageNum++;
                            loadData(false);
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager installed in setView.
                lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    public final void setView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        adapter = new TeacherDetailAdapter();
        attendanceRv.setLayoutManager(new LinearLayoutManager(this));
        attendanceRv.setAdapter(adapter);
    }

    public final void initTitle() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("学员详情");
        titleBar.setClick(view -> finish());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceStMcTeacherDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows the loading dialog and requests page pageNum of size pageSize. On success it either
     * replaces the list (refresh) or appends the returned page to it.
     */
    public final void loadData(final boolean refresh) {
        LoadingDialog.showLoading(DeviceStMcTeacherDetailActivity.this);
        DeviceStApi.getMcTeacherDetails(pageNum, pageSize, new INetworkHelper<DeviceStMcTeacherDetailModel>() {
            @Override
            public void success(DeviceStMcTeacherDetailModel detailModel) {
                // Stored on every success so the scroll listener's end-of-list check compares
                // against the latest total.
                total = detailModel.getTotal();
                // Stops the pull-to-refresh spinner whether this load came from a swipe or from
                // scrolling.
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                if (refresh) {
                    adapter.setTeachers(detailModel.getList());
                } else {
                    adapter.addTeachers(detailModel.getList());
                }
            }

            @Override
            public void error(int code, String message) {
                // A failed append undoes the scroll listener's pageNum++, so the next scroll
                // retries the same page; pageNum 3 failing drops back to 2.
                if (!refresh && pageNum > 1) {
                    pageNum--;
                }
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }
}
