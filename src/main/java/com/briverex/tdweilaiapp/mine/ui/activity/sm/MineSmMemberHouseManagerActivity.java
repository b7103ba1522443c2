package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleHouseListModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;

import app.data.AppContext;
import app.network.api.CircleOrgApi;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.mine.adapter2.CircleHouseAdapter;

import java.util.List;

/**
 * Lists the houses under one org node. Tapping a house opens the check-in application screen with
 * the node path as its name.
 */
public class MineSmMemberHouseManagerActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.tv_orgmember_orgname)
    public ListTextView tv_orgmember_orgname;
    @BindView(R2.id.rlv_orgmember_list)
    public RecyclerView rlv_orgmember_list;

    /**
     * Extra keys shared by start() and initView(). The strings must stay identical on both sides.
     */
    public static String orgTypeKey = "orgType";
    public static String orgIdKey = "orgid";
    public static String orgNameKey = "orgName";
    public static String houseIdKey = "houseid";
    public static String titleKey = "title";
    public String orgType;
    public String orgId;
    public String orgName;
    public String houseId;
    public String title;

    public CircleHouseAdapter memberAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_sm_member_manager;
    }

    @Override
    public void initView() {
        AppContext.INTERFACE.setContext(this);
        orgType = getIntent().getStringExtra(orgTypeKey);
        orgId = getIntent().getStringExtra(orgIdKey);
        orgName = getIntent().getStringExtra(orgNameKey);
        houseId = getIntent().getStringExtra(houseIdKey);
        title = getIntent().getStringExtra(titleKey);
        // setView() creates memberAdapter. It must run before setupClicks(), which attaches the
        // listener to it.
        setView();
        setupClicks();
        loadMembers();
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText(title);
        titleBar.setClick(view -> finish());

        tv_orgmember_orgname.setText(orgName);

        memberAdapter = new CircleHouseAdapter();
        rlv_orgmember_list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rlv_orgmember_list.setAdapter(memberAdapter);
    }

    public final void setupClicks() {
        memberAdapter.setOnItemClickListener(model -> {
            // Extends the node path with the room. For example, "North>Block 3" plus room "502"
            // gives "North>Block 3>502".
            String nodeName = String.format("%s>%s", orgName, model.getRoom());
            MineSmApplyCheckInActivity.launch(this, orgType, orgId, nodeName, houseId, model.getId(), title);
        });
    }

    public final void loadMembers() {
        LoadingDialog.showLoading(this);
        // The returned list replaces the adapter contents. On error, the list keeps what it had.
        CircleOrgApi.getHouseList(orgId, houseId, new INetworkHelper<List<CircleHouseListModel>>() {
            @Override
            public void success(List<CircleHouseListModel> list) {
                LoadingDialog.dismissLoading();
                memberAdapter.setHouses(list);
            }

            @Override
            public void error(int errCode, String errInfo) {
                LoadingDialog.dismissLoading();
                showToast(errInfo);
            }
        });
    }

    public static void start(Context context, String orgType, String orgid, String orgName, String houseId, String title) {
        Intent intent = new Intent(context, MineSmMemberHouseManagerActivity.class);
        intent.putExtra(orgTypeKey, orgType);
        intent.putExtra(orgIdKey, orgid);
        intent.putExtra(orgNameKey, orgName);
        intent.putExtra(houseIdKey, houseId);
        intent.putExtra(titleKey, title);
        context.startActivity(intent);
    }
}
