/*
 * Shows the houses of one organization and lets the user open one house's members. The org id, org
 * name and house id come from the intent. setView builds the title bar, header text and adapter,
 * bindItemClick then registers on that adapter, and loadMembers fetches the house list for the two
 * ids and hands it to the adapter. Tapping the search text opens the org search screen, and
 * tapping a house opens its member list with a breadcrumb path.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleHouseListModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;

import app.network.api.CircleOrgApi;
import app.mine.adapter2.CircleHouseAdapter;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;

import java.util.List;

public class MineOrgMemberHouseManagerActivity extends BaseActivity {

    public static String EXTRA_ORG_NAME = "orgName";
    public static String EXTRA_ORG_ID = "orgid";
    public static String EXTRA_HOUSE_ID = "houseid";

    private String orgId;
    private String houseId;
    private String orgName;
    private CircleHouseAdapter memberAdapter;
    @BindView(R2.id.titleBar)
    TD_TitleView titleBar;
    @BindView(R2.id.orgMemberSearch)
    TextView orgMemberSearch;
    @BindView(R2.id.orgMemberName)
    ListTextView orgMemberName;
    @BindView(R2.id.orgMemberRV)
    RecyclerView orgMemberRV;

    public static void launch(Context context, String orgId, String orgName, String houseId) {
        Intent intent = new Intent(context, MineOrgMemberHouseManagerActivity.class);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        intent.putExtra(EXTRA_ORG_NAME, orgName);
        intent.putExtra(EXTRA_HOUSE_ID, houseId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_orgmember_manager;
    }

    @Override
    public void initView() {
        orgName = getIntent().getStringExtra(EXTRA_ORG_NAME);
        orgId = getIntent().getStringExtra(EXTRA_ORG_ID);
        // Any of these extras is null if the intent lacks it; each is passed on unchanged.
        houseId = getIntent().getStringExtra(EXTRA_HOUSE_ID);
        setView();
        // Must follow setView, which creates memberAdapter.
        bindItemClick();
        loadMembers();
    }

    /**
     * Wired up by the generated binding, which wraps it in a debouncing listener.
     */
    @OnClick(R2.id.orgMemberSearch)
    public void onClick(View v) {
        MineOrgSearchActivity.start(this, orgId);
    }

    /**
     * 初始化页面子view
     */
    private void setView() {
        // 初始化标题栏
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("成员管理");
        // The back icon just closes the page; there is no pending state.
        titleBar.setClick(view -> finish());
        // 初始化文本
        orgMemberName.setText(orgName);
        // 初始化adapter
        memberAdapter = new CircleHouseAdapter();
        orgMemberRV.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        orgMemberRV.setAdapter(memberAdapter);
    }

    private void bindItemClick() {
        memberAdapter.setOnItemClickListener(item -> {
            // Builds a breadcrumb from the org name and the house's room, e.g. org "OrgA" and room
            // "101" give "OrgA>101".
            String path = String.format("%s>%s", orgName, item.getRoom());
            // Passes the tapped house's own id, not the houseId from the intent.
            MineOrgMemberListActivity.launch(this, orgId, path, item.getId());
        });
    }

    private void loadMembers() {
        LoadingDialog.showLoading(this);
        // Both ids go into the request; on failure the message is shown and the adapter keeps
        // whatever it held.
        CircleOrgApi.getHouseList(orgId, houseId, new INetworkHelper<List<CircleHouseListModel>>() {

            @Override
            public void success(List<CircleHouseListModel> bean) {
                LoadingDialog.dismissLoading();
                memberAdapter.setHouses(bean);
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }
}
