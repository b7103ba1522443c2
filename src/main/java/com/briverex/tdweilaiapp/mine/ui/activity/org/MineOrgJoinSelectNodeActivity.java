/*
 * Walks an organization's node tree one level per screen. The first screen, opened without a
 * parentId, asks for the top nodes of orgId. Tapping a node either pushes another instance of this
 * activity with that node as parentId or, when the node is marked last level, opens
 * MineOrgJoinSelectHouseActivity for it. The org id and type are carried unchanged to every level.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgNodeModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;

import app.network.api.CircleOrgApi;
import app.ui.Utils2;
import app.mine.adapter2.OrgNodeListAdapter;

import java.util.List;

public class MineOrgJoinSelectNodeActivity extends BaseActivity {

    public String orgName;
    public String orgId, parentId,orgType;
    public TextView orgNameView;
    public RecyclerView recyclerView;
    public OrgNodeListAdapter adapter;

    @Override
    public int getLayoutId() {
        // Reuses the house-selection layout, which has the same title label and list ids.
        return R.layout.ac_mine_org_join_select_house;
    }

    @Override
    public void initView() {
        orgName = getIntent().getStringExtra("orgName");
        orgId = getIntent().getStringExtra("orgId");
        parentId = getIntent().getStringExtra("parentId");
        orgType = getIntent().getStringExtra("orgtype");
        setActivityTitle(orgName);
        bindViews();
        setView();
        bindItemClick();
        loadNodes();
    }

    public final void bindViews() {
        orgNameView = findViewById(R.id.tv_join_orgname);
        recyclerView = findViewById(R.id.rlv_join_orglist);
    }

    public final void loadNodes() {
        // The boolean tells the API whether this is the top level. For example, a parentId that
        // Utils2.isBlank reports blank gives (true, orgId), while parentId "7" gives (false, "7").
        CircleOrgApi.getOrgNodes(Utils2.isBlank(parentId), Utils2.isBlank(parentId) ? orgId : parentId, new INetworkHelper<List<CircleOrgNodeModel>>() {
            @Override
            public void success(List<CircleOrgNodeModel> bean) {
                adapter.setData(bean);
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    public final void setView() {
        orgNameView.setText(orgName);
        adapter = new OrgNodeListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public final void bindItemClick() {
        adapter.setClickListener((model) -> {
            // TextUtils.equals accepts a null lastLevel. Such a node falls to the else branch and
            // drills down another level.
            if (TextUtils.equals("1",model.getLastLevel())){
                // The node id becomes houseid, which the house screen passes to its house list
                // request.
                startActivity(MineOrgJoinSelectHouseActivity.class,"orgId="+orgId,"orgName="+model.getName(),"houseid="+model.getId(),"orgtype="+orgType);
            }else{
                startActivity(MineOrgJoinSelectNodeActivity.class,"orgId="+orgId,"orgName="+model.getName(),"parentId="+model.getId(),"orgtype="+orgType);
            }
        });
    }
}
