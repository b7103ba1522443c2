/*
 * Shows the first level of the address book: a paged, pull-to-refresh list of the user's
 * organizations, fetched through AddressBookRequest one page at a time. initView sets up the title
 * and the adapter, loads the first page, and then attaches the refresh and scroll listeners.
 * Refreshing resets page to 1 and replaces the list. Scrolling to the bottom increments page and
 * appends to the list. Both paths share the page, pageSize and total fields. After each successful
 * load, the IDs of every listed organization are joined into the static orgIds string. Tapping an
 * organization opens the node screen for it with an empty parent ID.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.addressBook;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;
import com.briverex.tdweilaiapp.msg.http.model.addressBook.MsgAbListModel;
import com.briverex.tdweilaiapp.msg.http.model.addressBook.MsgAbModel;

import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.msg.http.request.AddressBookRequest;
import app.msg.addressbook.adapter.MsgAbListAdapter;

public class MsgAbActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    TD_TitleView titleBar;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.addressBookRv)
    RecyclerView addressBookRv;

    @BindView(R2.id.msgAbName)
    ListTextView msgAbName;

    MsgAbListAdapter adapter;

    /**
     * Total item count reported by the server on the last successful load; it is compared against
     * the adapter count to detect the final page.
     */
    private int total;
    /**
     * 1-based page number of the most recent request; it moves forward before a load-more and back
     * again if that load fails.
     */
    private int page=1;
    private int pageSize=10;
    // 当前已加载组织的ID，以逗号分隔
    public static String orgIds;

    /**
     * Opens the screen with no extras; everything it shows is fetched in initView.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MsgAbActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_msg_address_book;
    }

    @OnClick({R2.id.msgAbSearch})
    public void onClick(View v) {
        if (v.getId() == R.id.msgAbSearch) {
            MsgAbSearchActivity.start(this);
        }
    }

    private void initRv() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        adapter = new MsgAbListAdapter();
        addressBookRv.setLayoutManager(new LinearLayoutManager(this));
        addressBookRv.setAdapter(adapter);
        // The breadcrumb starts with the fixed root label, so an organization named A gives
        // "我的组织>A". The empty last argument means there is no parent node, so the next screen
        // queries by organization ID.
        adapter.setClickListener(circleOrgModel -> {
            String orgName = String.format("%s>%s", "我的组织", circleOrgModel.getOrgname());
            MsgAbMemberNodeManagerActivity.launch(this, circleOrgModel.getOrgType(), circleOrgModel.getOrgId(), orgName, "");
        });

    }

    private void setView() {
        titleBar.leftIcon(IconResources.BACK);
        titleBar.centerTitleText("通讯录");
        titleBar.setClick(v -> finish());

        msgAbName.setText("我的组织");
    }

    @Override
    public void initView() {
        setView();
        // initRv must run before loadData because the load callbacks write into the adapter it
        // creates.
        initRv();
        loadData(true);
        initListeners();
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page=1;
            loadData(true);
        });

        addressBookRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The list is null until a load succeeds, so paging is skipped until then. After
                // that, load-more needs scrolling to stop with the last item visible and at least
                // pageSize items shown.
                if (adapter.getList() == null) return;
                //判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 1) == adapter.getItemCount()
                        && adapter.getItemCount() >= pageSize) {
                    // With total 25 and pageSize 10, the adapter holds 25 items after three pages,
                    // equal to total, so only the toast is shown. With 20 items, page becomes 3
                    // and the next page is appended.
                    if(adapter!=null && adapter.getItemCount()==total && adapter.getItemCount() >= pageSize){
                        showToast("已经是最后一页了");
                    }else{
                        page++;
                        loadData(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible adapter position during scrolling so
                // onScrollStateChanged can tell, once scrolling stops, whether the end was
                // reached.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });

    }

    /**
     * refresh is true for the first load and for pull-to-refresh, which replace the list, and
     * false for load-more, which appends. A loading dialog is shown for each call and dismissed in
     * both callbacks.
     */
    private void loadData(final boolean refresh) {
        LoadingDialog.showLoading(this);
        AddressBookRequest.getAddressBookPage(page, pageSize, new INetworkHelper<MsgAbModel>() {

            @Override
            public void success(MsgAbModel bean) {
                LoadingDialog.dismissLoading();
                total=bean.getTotal();
                swipeRefreshLayout.setRefreshing(false);
                if (refresh) {
                    adapter.setList(bean.getList());
                } else {
                    adapter.appendList(bean.getList());
                }

                // Keeps the previous orgIds when the result is empty, and stops the
                // trailing-separator trim below from running on an empty buffer.
                if(adapter.getList()==null || adapter.getList().size()<=0){
                    return;
                }

                StringBuffer orgIdsMsg=new StringBuffer();
                for(MsgAbListModel msgAbListModel : adapter.getList()){
                    orgIdsMsg.append(msgAbListModel.getOrgId());
                    orgIdsMsg.append(",");
                }
                // Drops the trailing separator, so IDs 3 and 7 build "3,7," and store "3,7". The
                // string covers all loaded pages, not just the latest one.
                MsgAbActivity.orgIds=orgIdsMsg.substring(0,orgIdsMsg.length()-1);
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                // Undoes the page increment made before a failed load-more, so the same page is
                // requested next time; a refresh leaves page as it was.
                if (!refresh) {
                    page--;
                }
                swipeRefreshLayout.setRefreshing(false);
                showToast(msg);
            }
        });
    }

}
