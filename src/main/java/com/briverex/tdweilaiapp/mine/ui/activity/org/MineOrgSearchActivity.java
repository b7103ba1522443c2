/*
 * Searches members of one organization by the typed text and pages through the results. A search
 * starts from the keyboard's send or Enter key or from pull-to-refresh. Both reset page to 1 and
 * replace the list. Scrolling to the end fetches the next page using the query saved by the last
 * successful refresh. Tapping a result opens the member info screen for that member's phone number
 * within the same org.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgSearchModel;

import app.mine.adapter2.OrgMemberSearchAdapter;
import app.mine.api.MineOrgApi;
import app.common.KeyboardUtils;

public class MineOrgSearchActivity extends BaseActivity {

    @BindView(R2.id.orgMemberSearch)
    public AppCompatEditText orgMemberSearch;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.searchSuccessRv)
    public RecyclerView searchSuccessRv;
    /**
     * page and pageSize are static, so every instance of this screen shares them and they keep
     * their values between openings. Each new search resets page to 1.
     */
    public static int page = 1;
    public static int pageSize = 10;
    public static String  EXTRA_ORG_ID = "orgid";

    public String orgId;
    public OrgMemberSearchAdapter searchAdapter;
    public int total;
    /**
     * Query text of the last successful refresh. Load-more pages use this value, so text edited
     * after a search does not change the query being paged.
     */
    private String loadedQuery;

    public static void start(Context context, String orgId) {
        Intent starter = new Intent(context, MineOrgSearchActivity.class);
        starter.putExtra(EXTRA_ORG_ID,orgId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_org_search;
    }

    @Override
    public void initView() {
        orgId = getIntent().getStringExtra(EXTRA_ORG_ID);
        setupSearchListener();
        initRv();
        setListeners();
    }

    public final void setupSearchListener() {
        orgMemberSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Fires on the IME send action or on an Enter key event. Returning false lets the
            // editor's default handling still run.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(orgMemberSearch);
                page = 1;
                loadSearch(true);
            }
            return false;
        });
    }

    public final void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadSearch(true);
        });
        searchSuccessRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (searchAdapter.getData() == null) {
                    return;
                }
                // With 10 rows and last visible position 9, scrolling to a stop at the bottom asks
                // for the next page, unless the first page was short or all rows are already
                // shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == searchAdapter.getItemCount()) {
                    if (searchAdapter.getItemCount() < pageSize) {
                        return;
                    }
                    if (searchAdapter != null && searchAdapter.getItemCount() == total && searchAdapter.getItemCount() >= pageSize) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    // The page is raised before the request, and the error branch lowers it again
                    // if the load-more fails.
                    page++;
                    loadSearch(false);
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

    public final void initRv() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        searchAdapter = new OrgMemberSearchAdapter();
        searchSuccessRv.setLayoutManager(new LinearLayoutManager(this));
        searchSuccessRv.setAdapter(searchAdapter);
        searchAdapter.setClickListener(model -> {
            // Opens member details using this screen's org id and the tapped row's phone number.
            MineOrgMemberInfoActivity.start(this, orgId, model.getPhone());
        });
    }

    @OnClick(R2.id.returnLeft)
    public void onClick(View view) {
        finish();
    }

    public final void loadSearch(boolean isRefresh) {
        // A refresh reads the text box, and a load-more reuses loadedQuery.
        String content = isRefresh ? orgMemberSearch.getText().toString() : loadedQuery;
        // An empty or null query stops the spinner, clears the list and sends no request. A
        // load-more takes this path until some refresh has succeeded.
        if (TextUtils.isEmpty(content)) {
            swipeRefreshLayout.setRefreshing(false);
            searchAdapter.setData(null);
            return;
        }
        MineOrgApi.searchOrgs(page, pageSize, content, orgId,
                new INetworkHelper<MineOrgSearchModel>() {
                    @Override
                    public void success(MineOrgSearchModel data) {
                        total = data.getTotal();
                        swipeRefreshLayout.setRefreshing(false);
                        if (isRefresh) {
                            // loadedQuery is set only on success, so after a failed new search,
                            // scrolling keeps paging the previous query.
                            loadedQuery = content;
                            searchAdapter.setData(data.getList());
                        } else {
                            searchAdapter.addData(data.getList());
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        if (!isRefresh) {
                            page--;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        showToast(msg);
                    }
                });
    }
}
