/*
 * Shows the user's visitor invitations as a paged list with pull-to-refresh, load-more on scroll,
 * deletion and a title-bar link to start a new invitation. The refresh listener, the scroll
 * listener and loadInvitations all share pageNum, pageSize and total. A refresh resets pageNum to
 * 1 and replaces the items, while load-more increments it and appends. onResume reloads page 1
 * whenever isLoad is set, and each successful load clears it.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.gi;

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
import com.briverex.tdweilaiapp.mine.http.model.guestInvitation.MineGiHistoryModel;

import app.ui.dialog.LoadingDialog;
import app.mine.adapter.invite.GuestInvitationAdapter;
import app.mine.api.GuestInvitationRequests;
import app.mine.ui.callback.guest.MineGuestInvitationHelper;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;

/**
 * @Describe : 访客邀请页面
 */
public class MineGuestInvitationActivity extends BaseActivity
{

    //title_bar
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.mineGiRv)
    public RecyclerView mineGiRv;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initRecyclerView, which must run before initItemListener and the scroll listener
     * use it.
     */
    public GuestInvitationAdapter adapter;

    public int pageNum = 1;    //页码
    public int pageSize = 10;  //每页数
    /**
     * Total item count the server reported on the last successful load. The scroll listener
     * compares the adapter's count against it to detect the end.
     */
    public int total;          //总条数

    @Override
    public int getLayoutId()
    {
        return R.layout.ac_mine_guest_invitation;
    }

    @Override
    public void initView()
    {
        setView();

        initRecyclerView();

        //for delete
        initItemListener();

        //首次加载列表
        loadInvitations(true);

        initListeners();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        //访问到邀请访客后刷新
        if (isLoad)
        {
            // Restarts paging, so a later load-more continues from page 2 and not from a stale
            // page number.
            pageNum = 1;
            loadInvitations(true);
        }
    }

    /**
     * 删除邀请
     */
    public final void initItemListener()
    {
        // Each delete shows the loading dialog and passes the item, with a
        // MineGuestInvitationHelper built on this activity, to the delete request.
        adapter.setListener( (view, position, data) -> {
            LoadingDialog.showLoading(this);
            GuestInvitationRequests.deleteGuestInvitation(data, new MineGuestInvitationHelper(MineGuestInvitationActivity.this));
        } );
    }

    /**
     * 下拉刷新,上拉加载更多
     */
    public final void initListeners()
{
        swipeRefreshLayout.setOnRefreshListener( () -> {
            pageNum = 1;
            loadInvitations(true);
        } );

        mineGiRv.addOnScrollListener(new RecyclerView.OnScrollListener()
        {

            // Updated on every scroll, so the state-change check knows which item is last on
            // screen.
            public int lastVisibleItem; //最后一个可见item的位置

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                if (adapter.getItems() == null)
                    return;

                // Load-more fires only when scrolling stops with the last item visible and at
                // least one full page shown. With pageSize 10 and total 25, at 20 items the check
                // passes and page 3 is requested. At 25 items the count equals total, so the toast
                // shows instead.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && adapter.getItemCount() >= pageSize)
                {

                    if (adapter != null && adapter.getItemCount() == total && adapter.getItemCount() >= pageSize)
                    {
                        showToast("已经是最后一页了");
                        return;
                    }

                    // The page number moves forward before the request, and the error callback in
                    // loadInvitations steps it back for a failed load-more.
                    pageNum++;
                    loadInvitations(false);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because initRecyclerView installs a LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * recyclerview init
     */
    public final void initRecyclerView()
    {

        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);

        adapter = new GuestInvitationAdapter();

        mineGiRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        mineGiRv.setAdapter(adapter);
    }

    /**
     * 访客邀请列表
     *
     * @param refresh true为刷新，false为上拉加载更多
     */
    public final void loadInvitations(boolean refresh)
    {

        LoadingDialog.showLoading(this);

        GuestInvitationRequests.getGuestInvitationHistory(pageNum, pageSize, new INetworkHelper<MineGiHistoryModel>()
        {

            @Override
            public void success(MineGiHistoryModel t)
            {
                // Clearing isLoad means onResume reloads only after the flag is set again.
                isLoad = false;

                total = t.getTotal();

                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                // A refresh replaces the items, while a load-more appends the next page to them.
                if (refresh)
                {
                    adapter.setItems(t.getList());
                }
                else
                {
                    adapter.addItems(t.getList());
                }
            }

            @Override
            public void error(int code, String msg)
            {
                // Undoes the scroll listener's increment, so the next attempt asks for the same
                // page again.
                if (!refresh)
                {
                    pageNum--;
                }
                // The spinner and loading dialog are cleared on both paths, so a failed refresh
                // does not leave them showing.
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    public static void start(Context context)
    {
        Intent starter = new Intent(context, MineGuestInvitationActivity.class);
        context.startActivity(starter);
    }

    public final void setView()
    {

        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("访客邀请");
        titleBar.setRightContent("邀请");
        titleBar.setClick(new RightClickListener()
        {
            @Override
            public void onClick(View view) {
                finish();
            }

            @Override
            public void rightClick(View view) {
                MineGiSelectDeviceActivity.start(MineGuestInvitationActivity.this);
            }
        });

    }

    /**
     * Lets code outside this class that holds an instance reload its list with the given refresh
     * mode.
     */
    public static void refreshInvitations(MineGuestInvitationActivity ac, boolean refresh) {
        ac.loadInvitations(refresh);
    }
}
