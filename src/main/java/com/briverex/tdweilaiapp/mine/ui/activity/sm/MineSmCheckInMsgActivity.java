/*
 * Shows the check-in messages page by page with pull-to-refresh and load-more on scroll.
 * pageIndex, pageSize and totalCount are shared by loadPage and the listeners: a refresh resets
 * pageIndex to 1 and replaces the rows, while reaching the end of the list raises pageIndex and
 * appends the next page. Tapping a row calls MineSmNetwork.updateStatus with that message's id and
 * hands the result to MineSmCheckInMsgHelper, which gets this activity.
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
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmCheckInMsgModel;

import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.mine.adapter3.CheckInListAdapter;
import app.mine.api.MineSmNetwork;
import app.mine.ui.callback.sm.MineSmCheckInMsgHelper;

public class MineSmCheckInMsgActivity extends BaseActivity {

    @BindView(R2.id.checkInMsgRv)
    public RecyclerView checkInMsgRv;

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;

    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    public CheckInListAdapter checkInAdapter;
    //分页
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * Total message count from the last successful response; the scroll listener compares the
     * adapter size with it to decide whether more pages remain.
     */
    public int totalCount;
    @Override
    public void initView() {

        setView();
        initRv();
        loadPage(true);

        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_sm_check_in_msg;
    }

    public final void setView(){
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("入住消息");
        titleBar.setClick(view -> finish());
    }
    public final void initRv(){

        checkInAdapter = new CheckInListAdapter();
        checkInMsgRv.setLayoutManager(new LinearLayoutManager(this));
        checkInMsgRv.setAdapter(checkInAdapter);

        // The loading dialog is shown here with no dismiss in this method, so closing it depends
        // on MineSmCheckInMsgHelper.
        checkInAdapter.setListener(model->{

            LoadingDialog.showLoading(this);
            MineSmNetwork.updateStatus(model.getId(),1,new MineSmCheckInMsgHelper(MineSmCheckInMsgActivity.this));

        });
    }

    /**
     * Requests the page at pageIndex, so callers set pageIndex first; refresh true replaces the
     * adapter's items and false appends them. Both paths stop the swipe spinner and dismiss the
     * loading dialog.
     */
    public final void loadPage(final boolean refresh) {
        LoadingDialog.showLoading(this);
        MineSmNetwork.getCheckInMsgList(pageIndex, pageSize, new INetworkHelper<MineSmCheckInMsgModel>() {
            @Override
            public void success(MineSmCheckInMsgModel list) {
                totalCount=list.getTotal();
                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                if (refresh) {
                    checkInAdapter.setItems(list.getList());
                } else {
                    checkInAdapter.appendItems(list.getList());
                }
            }

            @Override
            public void error(int code, String message) {
                swipeRefreshLayout.setRefreshing(false);
                // A failed page load gives its page back, so the next scroll asks for it again.
                if (!refresh && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }

                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    public final void initListeners() {
        // 刷新事件监听
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting first makes the refreshed list start from page 1 even after several
            // load-more calls.
            pageIndex = 1;
            loadPage(true);
        });
        checkInMsgRv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Before the first response the adapter may have no items list, and the load-more
                // checks are skipped.
                if (checkInAdapter.getItems() == null) {
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE  //滚动停止
                        &&  (lastVisiblePosition + 1) == checkInAdapter.getItemCount()
                        &&  checkInAdapter.getItemCount() >= pageSize) {
                    // Example with totalCount 23 and pageSize 10: at 10 rows page 2 loads, at 20
                    // rows page 3 loads, and at 23 rows the toast shows instead of a request.
                    if (checkInAdapter != null && checkInAdapter.getItemCount() == totalCount&&
                            checkInAdapter.getItemCount() >= pageSize) {
                        showToast("已经是最后一页了");
                    } else {
                        pageIndex = pageIndex + 1;
                        loadPage(false);
                    }
                }
            }

            // Position of the last visible item, updated on every scroll
            public int lastVisiblePosition;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager installed in initRv.
                lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context, MineSmCheckInMsgActivity.class));
    }

    /**
     * Static access to the final loadPage; pageIndex is not reset here, so with pageIndex 3 a
     * refresh of true replaces the list with page 3 alone.
     */
    public static void requestLoad(MineSmCheckInMsgActivity ac, boolean refresh) {
        ac.loadPage(refresh);
    }
}
