/*
 * Shows one level of an organisation's node tree per screen, with a breadcrumb label. initView
 * reads the org id, the breadcrumb name and the parent id, builds the views, and calls reload.
 * When parentId is blank, loadNodes queries by orgId. Tapping a node whose lastLevel is "1" opens
 * the house manager screen. Any other node opens a new instance of this activity, with the node id
 * as parentId, so each level sits on top of the previous one. The org id is passed unchanged down
 * every level.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgNodeModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;

import app.mine.adapter2.OrgNodeListAdapter;
import app.network.api.CircleOrgApi;
import app.ui.Utils2;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;

import java.util.List;

/**
 * 成员管理：回显组织树信息
 */
public class MineOrgMemberNodeManagerActivity extends BaseActivity {
    public static String orgIdExtra = "orgid";
    public static String orgNameExtra = "orgName";
    /**
     * Blank on the first screen and set to a node id on deeper screens, and loadNodes uses that
     * difference to choose the query.
     */
    public static String parentIdExtra = "parentId";

    public String orgName;
    public String orgId;
    public String parentId;

    /**
     * Created in setView and replaced by the fetched list on each load.
     */
    public OrgNodeListAdapter adapter;

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.orgMemberSearch)
    public TextView orgMemberSearch;
    @BindView(R2.id.orgMemberName)
    public ListTextView orgMemberName;
    @BindView(R2.id.orgMemberRV)
    public RecyclerView orgMemberRV;

    /**
     * orgName is shown as the breadcrumb, so deeper launches pass the joined path rather than the
     * bare organisation name.
     */
    public static void launch(Context context, String orgId, String orgName, String parentId) {
        Intent intent = new Intent(context, MineOrgMemberNodeManagerActivity.class);
        intent.putExtra(orgIdExtra, orgId);
        intent.putExtra(orgNameExtra, orgName);
        intent.putExtra(parentIdExtra, parentId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as the member list screen, which is why the field names refer to
        // members.
        return R.layout.ac_mine_orgmember_manager;
    }

    @Override
    public void initView() {
        orgName = getIntent().getStringExtra(orgNameExtra);
        orgId = getIntent().getStringExtra(orgIdExtra);
        parentId = getIntent().getStringExtra(parentIdExtra);

        setView();
        // setting adapter item click
        setupItemClick();

        reload();
    }

    /**
     * The only entry point for loading, and it currently just runs loadNodes.
     */
    public final void reload() {
        loadNodes();
    }

    @OnClick(R2.id.orgMemberSearch)
    public void onClick(View view) {
        // 跳转到搜索界面
        MineOrgSearchActivity.start(this, orgId);
    }

    /**
     * parentId为空时改用orgId查询
     */
    public final void loadNodes() {
        LoadingDialog.showLoading(this);
        // The boolean tells the API that this is a root query. For example, with parentId blank
        // the call is (true, orgId), and with parentId "12" it is (false, "12").
        CircleOrgApi.getOrgNodes(
                Utils2.isBlank(parentId),
                Utils2.isBlank(parentId) ? orgId : parentId, new INetworkHelper<List<CircleOrgNodeModel>>() {
                    @Override
                    public void success(List<CircleOrgNodeModel> list) {
                        LoadingDialog.dismissLoading();
                        // The fetched list replaces whatever the adapter held before.
                        adapter.setData(list);
                    }

                    @Override
                    public void error(int code, String msg) {
                        LoadingDialog.dismissLoading();
                        showToast(msg);
                    }
                });
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("成员管理");
        titleBar.setClick(view -> finish());

        orgMemberName.setText(orgName);

        adapter = new OrgNodeListAdapter();
        orgMemberRV.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        orgMemberRV.setAdapter(adapter);
    }

    public final void setupItemClick() {
        adapter.setClickListener(model -> {
            // The breadcrumb grows by one segment per level. For example, org "A" with node "B"
            // gives "A>B", and tapping "C" on that screen gives "A>B>C".
            String nameFormat = String.format("%s>%s", orgName, model.getName());
            // TextUtils.equals accepts null, so a node with no lastLevel takes the branch that
            // opens another level.
            if (TextUtils.equals("1", model.getLastLevel())) {
                MineOrgMemberHouseManagerActivity.launch(this, orgId, nameFormat, model.getId());
            } else {
                // 跳转到下一级
                MineOrgMemberNodeManagerActivity.launch(this, orgId, nameFormat, model.getId());
            }
        });
    }
}
