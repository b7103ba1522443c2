/*
 * Lists the houses under one org node and lets the user pick one when applying to join. initView
 * reads the org name, org id, house id and org type extras and binds the title label and list. It
 * then creates the adapter before attaching the click handler, and finally requests the houses. A
 * tap opens MineOrgJoinSelectRoleActivity with the chosen room.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleHouseListModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;

import app.network.api.CircleOrgApi;
import app.mine.adapter2.CircleHouseAdapter;

import java.util.List;

public class MineOrgJoinSelectHouseActivity extends BaseActivity {

    public String orgName;
    public String orgId, houseId,orgType;
    public TextView orgNameView;
    public RecyclerView recyclerView;
    public CircleHouseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_org_join_select_house;
    }

    @Override
    public void initView() {
        orgName = getIntent().getStringExtra("orgName");
        orgId = getIntent().getStringExtra("orgId");
        houseId = getIntent().getStringExtra("houseid");
        orgType = getIntent().getStringExtra("orgtype");
        setActivityTitle("申请加入");
        bindViews();
        // setView must run before bindItemClick and loadHouses, since both use the adapter it
        // creates.
        setView();
        bindItemClick();
        loadHouses();
    }

    public final void bindViews() {
        orgNameView = findViewById(R.id.tv_join_orgname);
        recyclerView = findViewById(R.id.rlv_join_orglist);
    }

    public final void loadHouses() {
        // houseId here is the id of the last-level node passed in from
        // MineOrgJoinSelectNodeActivity.
        CircleOrgApi.getHouseList(orgId, houseId, new INetworkHelper<List<CircleHouseListModel>>() {
            @Override
            public void success(List<CircleHouseListModel> bean) {
                // The list returned by the server replaces the adapter's houses.
                adapter.setHouses(bean);
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    public final void setView() {
        orgNameView.setText(orgName);
        adapter = new CircleHouseAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public final void bindItemClick() {
        adapter.setOnItemClickListener((data -> {
            // The keys match those MineOrgJoinSelectRoleActivity reads. The tapped house's room is
            // passed both as the "orgName" title and as "room".
            startActivity(MineOrgJoinSelectRoleActivity.class,"orgName=" + data.getRoom(),"orgtype="+orgType,"orgId="+orgId,"houseid="+houseId,"room="+data.getRoom());
        }));
    }
}
