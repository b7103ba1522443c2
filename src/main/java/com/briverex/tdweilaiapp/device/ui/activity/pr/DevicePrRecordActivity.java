/*
 * Shows a paged list of repair records. loadData fetches page pageNo of pageSize items; a refresh
 * replaces the adapter data and scrolls to the top, while a load-more appends. The first load,
 * pull-to-refresh and the EventBus tag posted by DevicePrPublishActivity after a submit each load
 * page 1. Scrolling idle onto the last item loads the next page until the item count equals
 * totalCount. Tapping a record opens DevicePrDetailActivity, and the title bar's right text opens
 * the publish screen.
 */
package com.briverex.tdweilaiapp.device.ui.activity.pr;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.pr.DevicePrModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;
import app.device.repair.DeviceRepairAdapter;
import app.device.api.RepairApi;
import app.model.TaggedValue;
import app.ui.dialog.LoadingDialog;

public class DevicePrRecordActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    TD_TitleView titleBar;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.prRv)
    RecyclerView prRv;
    private DeviceRepairAdapter prAdapter;


    /**
     * 1-based page to load next. It is raised before a load-more and lowered again if that load
     * fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Total record count from the latest response, compared with the adapter's item count to
     * detect the last page.
     */
    private int totalCount;

    public static void start(Context who) {
        Intent intent = new Intent(who, DevicePrRecordActivity.class);
        who.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_pr_record;
    }

    @Override
    public void initView() {
        initTitleBar();
        initRv();
        loadData(true);
        initListeners();
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageNo = 1;
            loadData(true);
        });

        prRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled and read when scrolling stops.
            int lastVisiblePos;

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                if (prAdapter.getData() == null) return;
                // Needs the scroll to be idle, the last item visible, and at least pageSize items.
                // With 10 items and lastVisiblePos 9, 9+1 equals 10, so it proceeds; a first page
                // of 7 never does.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisiblePos + 1) == prAdapter.getItemCount() &&
                        prAdapter.getItemCount() >= pageSize) {
                    // With totalCount 25, after pages of 10, 10 and 5 the count is 25, so only the
                    // toast shows; at 20 the next page is loaded.
                    if (((prAdapter != null && prAdapter.getItemCount() == totalCount) && prAdapter.getItemCount() >= pageSize)) {

                        showToast("已经是最后一页了");
                    } else {
                        pageNo++;
                        loadData(false);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // The cast relies on the LinearLayoutManager set in initRv.
                lastVisiblePos = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    public final void initRv() {
        swipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        prAdapter = new DeviceRepairAdapter();
        prRv.setLayoutManager(new LinearLayoutManager(this));
        prRv.setAdapter(prAdapter);
        // The clicked model is handed to the detail screen.
        prAdapter.setListener(model -> {
            DevicePrDetailActivity.start(DevicePrRecordActivity.this,model);
        });
    }

    private void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("报修记录");
        titleBar.setRightText("报修", R.color.color_212121, 17);
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

            @Override
            public void rightClick(View view) {
                DevicePrPublishActivity.start(DevicePrRecordActivity.this);
            }
        });
    }


    /**
     * isRefresh chooses between replacing and appending the list and decides whether a failure
     * rolls back pageNo.
     */
    private void loadData(boolean isRefresh) {
        LoadingDialog.showLoading(this);
        RepairApi.getRepairList(pageNo, pageSize, new INetworkHelper<DevicePrModel>() {
            @Override
            public void success(DevicePrModel model) {
                totalCount = model.getTotal();
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                if (isRefresh) {
                    prAdapter.setData(model.getList());
                    prRv.scrollToPosition(0);
                } else {
                    prAdapter.appendData(model.getList());
                }

            }

            @Override
            public void error(int i, String s) {
                // Undoes the increment from the scroll listener, so the same page is requested on
                // the next attempt.
                if (!isRefresh) {
                    pageNo--;
                }
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                showToast(s);
            }
        });
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void onMainMessageEvent(TaggedValue taggedValue) {
        super.onMainMessageEvent(taggedValue);
        // Matches the tag posted by DevicePrPublishActivity.submitReport and reloads from page 1.
        if (taggedValue != null && "device_update_pr_status".equals(taggedValue.getStringValue())) {
            pageNo = 1;
            loadData(true);
        }
    }
}
