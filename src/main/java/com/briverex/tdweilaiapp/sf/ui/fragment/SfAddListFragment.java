/*
 * Loads a paged list of forms for one form type into a RecyclerView, with pull-to-refresh and
 * scroll-driven paging. initData sets form type 1, builds the adapter, requests page 1 and then
 * attaches the listeners. Every load goes through requestList, which replaces the rows or appends
 * a page and records the server total. For type 1 only, it also reports that total to
 * countListener. The parent switches type through onEventPosted, which resets paging.
 */
package com.briverex.tdweilaiapp.sf.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.R2;
import com.briverex.tdweilaiapp.sf.http.model.SfAddModel;
import com.briverex.tdweilaiapp.sf.ui.activity.fillin.SfFormFillInActvity;
import com.briverex.tdweilaiapp.sf.ui.activity.fillin.SfFormRepeatFillInActvity;

import app.sf.adapter.SfAddListAdapter;
import app.sf.http.SfFormRequest;

public class SfAddListFragment extends BaseFragment {
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.sfAddListRv)
    public RecyclerView sfAddListRv;

    /**
     * The one-based page to request next; refreshes and type switches set it back to 1.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * The total row count from the last successful load, compared with the adapter size to stop
     * paging.
     */
    public int totalCount;
    public int formType;
    public SfAddListAdapter adapter;
    public OnCountListener countListener;

    @Override
    public int getLayoutId() {
        return R.layout.fg_sf_add_list;
    }

    @Override
    public void initData() {
        formType = 1;
        setupViews();
        requestList(true, formType);
        bindListeners();
    }

    public final void setupViews() {
        swipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        adapter = new SfAddListAdapter();
        sfAddListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        sfAddListRv.setAdapter(adapter);
        adapter.setOnFormClickListener(model -> {
            // A repetition of 0 opens the single fill-in screen with the id, an empty string and
            // the current formType. Any other value opens the repeat fill-in screen with only the
            // id.
            if (model.getRepetition() == 0) {
                SfFormFillInActvity.start(getContext(), model.getId(), "", formType);
            } else {
                SfFormRepeatFillInActvity.start(getContext(), model.getId());
            }
        });
    }

    public final void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageNo = 1;
            requestList(true, formType);
        });
        // Requests the next page once scrolling stops on the last item.
        sfAddListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter.getData() == null) {
                    return;
                }
                // Example with 23 rows and pageSize 10: after page 1 the adapter holds 10, so
                // stopping on position 9 gives 9 + 1 == 10 and loads page 2. After page 3 it holds
                // 23, equal to totalCount, so a toast is shown instead. A first page of fewer than
                // 10 rows never triggers paging.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()
                        && adapter.getItemCount() >= pageSize) {
                    if (adapter != null
                            && adapter.getItemCount() == totalCount
                            && adapter.getItemCount() >= pageSize) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    pageNo++;
                    requestList(false, formType);
                }
            }
        });
    }

    public final void requestList(boolean refresh, int type) {
        // Records which page this call asked for, so that a failure rolls pageNo back only if
        // nothing has changed it since.
        final int requestedPage = pageNo;
        SfFormRequest.loadAddList(type, pageNo, pageSize, new INetworkHelper<SfAddModel>() {
            @Override
            public void success(SfAddModel data) {
                swipeRefreshLayout.setRefreshing(false);
                totalCount = data.getTotal();
                if (refresh) {
                    adapter.setData(data.getList(), type);
                } else {
                    // a later page is appended to the rows already shown
                    adapter.getData().addAll(data.getList());
                    adapter.setData(adapter.getData(), type);
                }
                // The count is the total of all pages.
                if (type == 1 && countListener != null) {
                    countListener.onCountChanged(totalCount);
                }
            }

            @Override
            public void error(int errorCode, String cueMessage) {
                swipeRefreshLayout.setRefreshing(false);
                // A failed next-page load undoes the scroll listener's increment. For example,
                // pageNo 2 falls back to 1, so the next stop at the end asks for page 2 again.
                // Refresh calls are skipped because their callers have already set pageNo to 1.
                if (!refresh && pageNo == requestedPage) {
                    pageNo--;
                }
                showToast(cueMessage);
            }
        });
    }

    @Override
    public void onEventPosted(Object posted) {
        super.onEventPosted(posted);
        // The parent passes the tab number here. It becomes formType, so later pages and form
        // clicks use the same type.
        pageNo = 1;
        formType = (int) posted;
        requestList(true, (int) posted);
    }

    public void setCountListener(OnCountListener countListener) {
        this.countListener = countListener;
    }

    public interface OnCountListener {
        void onCountChanged(int count);
    }
}
