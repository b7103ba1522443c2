/*
 * Shows a vertical list of news items that grows as the user scrolls. initData wires the pieces in
 * a fixed order: it creates the backing list and adapter, looks up the RecyclerView and sets its
 * layout and divider, adds the scroll listener, and then sends the first request. Each
 * NewsApi.getNewsList call asks for 10 items at the current page value. On success the items are
 * appended, or replace the list when page is 0, and hasMore records whether another request may
 * follow. Only the scroll listener advances page, by 10 per request, and an error steps it back.
 */
package com.briverex.tdweilaiapp.push.ui.fragment.dynamic;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.http.model.dynamic.NewsModel;

import app.log.LogUtils;
import app.push.adapter.news.NewsAdapter;
import app.push.http.news.NewsApi;
import app.ui.ScreenMetrics;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DynamicListFragment extends IndexListFragment{

    public RecyclerView recyclerView;

    /**
     * Passed to NewsApi as the first argument. It starts at 0 and moves in steps of 10, matching
     * the request size of 10.
     */
    public int page;

    public List<NewsModel> newsList;

    /**
     * True only after a full response of 10 items. It gates the scroll listener, so a short
     * response stops further requests.
     */
    public boolean hasMore = false;

    public NewsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fg_dynamic_list;
    }

    @Override
    public void initData() {
        // The list and adapter must exist before initRecyclerView attaches the adapter and before
        // any response writes into newsList.
        newsList = new ArrayList<>();
        adapter = new NewsAdapter(activity, newsList);

        // recyclerView is looked up here, so this call must come before the layout setup and the
        // scroll listener, which both dereference it.
        initViews();
        initRecyclerView();
        addScrollListener();
        loadNews();
    }

    // Hands this page's view to the pager at the position passed in the arguments.
    @Override
    public void setupView() {
        super.setupView();
        // Bundle.getInt returns 0 when the key is absent. The fragment must be created with
        // arguments, or this line throws.
        int position = getArguments().getInt("position");
        viewPager.addPageView(rootView, position);
    }

    public final void initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView1);
    }

    public final void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, RecyclerView.VERTICAL);
        // requireNonNull throws during setup if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.recyclerview_divider_color)));

        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    public final void loadNews(){

        NewsApi.getNewsList(page, 10, new INetworkHelper<List<NewsModel>>() {
            @Override
            public void success(List<NewsModel> data) {

                // Notifies the parent's refresh callback, if one is set, before the list changes.
                refresh();
                // Example: 10 items back means more may exist, so hasMore becomes true; 7 items
                // means the end was reached.
                if(data.size() == 10){

                    hasMore = true;
                }else {

                    hasMore = false;
                }

                // Page 0 is a first load, so old items are dropped instead of being duplicated.
                if(page == 0){

                    newsList.clear();
                }

                newsList.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int errorCode, String errorMsg) {

                // Step back to the offset that failed so the next scroll requests it again.
                if(page > 0){

                    page -= 10;
                    hasMore = true;
                }
            }
        });
    }

    public final void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState){

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();

                // The adapter and layout manager are set in initRecyclerView. requireNonNull fails
                // fast if the listener runs on a list without them.
                int count = Objects.requireNonNull(rv.getAdapter()).getItemCount();
                int lastVisibleItemPosition = Objects.requireNonNull(linearLayoutManager).findLastVisibleItemPosition();
                int childCount = rv.getChildCount();

                // Requires that more data is possible, that scrolling has stopped (state 0 is
                // idle), that the last adapter item is the last visible one (for example 30 items
                // with last visible position 29), and that at least one child is laid out.
                if(hasMore && newState == 0 && count - lastVisibleItemPosition == 1 && childCount > 0){

                    View lastChild = rv.getChildAt(childCount - 1);

                    int[] location = new int[2];

                    lastChild.getLocationOnScreen(location);

                    LogUtils.infoDefaultTag("onScrollStateChanged:" + newState + "," + hasMore + "," + location[1]+ "," + ScreenMetrics.INTERFACE.getScreenWidth() + "," + lastChild.getHeight());

                    // Load the next page once the last child is close enough on screen.
                    if(location[1] < activity.getResources().getDisplayMetrics().heightPixels + lastChild.getHeight() + 500 - 50){

                        // Threshold example: screen height 1080 and child height 200 give 1080 + 200 + 500
                        // - 50 = 1730, so a child top at y = 1700 triggers a load.
                        page += 10;
                        loadNews();
                        // Clearing hasMore stops later idle events from starting another request.
                        // A successful response then sets it again from the response size.
                        hasMore = false;
                    }
                }
            }
        });
    }
}
