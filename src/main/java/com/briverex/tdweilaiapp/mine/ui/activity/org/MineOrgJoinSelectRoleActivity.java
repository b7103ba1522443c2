/*
 * Lets an applicant choose an identity for a room and submit the membership request. initView
 * reads the org name, type, id, house id and room, binds views, creates the adapter over the
 * shared roles list, wires the clicks and then loads the roles for the org type. Selection is kept
 * in two places that must agree: selectedIndex and each model's isSelected flag, which the click
 * handler flips together. Submit sends the selected role's name with the room, org and house ids.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgHouseRoleModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;

import app.network.api.CircleOrgApi;
import app.mine.adapter.RoleListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请加入 住户选择身份界面
 **/
public class MineOrgJoinSelectRoleActivity extends BaseActivity {

    public String orgName;
    public String orgType;
    public String orgId;
    public String houseId;
    public String room;

    public TextView orgNameView;
    public RecyclerView recyclerView;
    public Button submitButton;
    /**
     * Index into roles of the selected role. Its start value of 0 matches the first role being
     * marked selected after load.
     */
    public int selectedIndex = 0;

    public RoleListAdapter adapter;
    /**
     * The adapter holds this same list instance, so loadRoles fills it in place and then only
     * needs to notify.
     */
    public List<CircleOrgHouseRoleModel> roles;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_join_select_role;
    }

    @Override
    public void initView() {
        // Created before setView hands it to the adapter.
        roles = new ArrayList<>();
        orgName = getIntent().getStringExtra("orgName");
        orgType = getIntent().getStringExtra("orgtype");
        orgId = getIntent().getStringExtra("orgId");
        houseId = getIntent().getStringExtra("houseid");
        room = getIntent().getStringExtra("room");
        setActivityTitle(orgName);
        bindViews();
        setView();
        bindListeners();
        loadRoles();
    }

    public final void setView() {
        orgNameView.setText(orgName);
        adapter = new RoleListAdapter(activity, roles);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public final void bindViews() {
        orgNameView = findViewById(R.id.tv_join_orgname);
        recyclerView = findViewById(R.id.rlv_join_orglist);
        submitButton = findViewById(R.id.btn_role_submit);
    }



    public final void loadRoles() {
        CircleOrgApi.getOrgHouseRoles(orgType, new INetworkHelper<List<CircleOrgHouseRoleModel>>() {
            @Override
            public void success(List<CircleOrgHouseRoleModel> bean) {
                // Clearing and then using addAll keeps the list object the adapter was given.
                // Assigning a new list to the field would leave the adapter on the old one.
                roles.clear();
                roles.addAll(bean);
                // An empty result leaves nothing selected, and submitRole then returns early.
                if (!roles.isEmpty())
                    roles.get(0).isSelected = true;
                notifyAdapter();
            }

            @Override
            public void error(int code, String msg) {
                showToast(msg);
            }
        });
    }

    public final void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    public final void bindListeners() {
        adapter.setClickListener((position -> {
            // Tapping the row that is already selected does nothing.
            if (position == selectedIndex)
                return;
            // The old row is unmarked before the new one is marked, so only one flag is true.
            roles.get(selectedIndex).isSelected = false;
            roles.get(position).isSelected = true;
            selectedIndex = position;
            notifyAdapter();
        }));
        SubmitClickListener submitClickListener = new SubmitClickListener();
        submitButton.setOnClickListener(submitClickListener);
    }

    public final void submitRole() {
        // Guards roles.get(selectedIndex) against an empty list.
        if (roles.isEmpty())
            return;
        CircleOrgApi.bindHouseMember(room, orgId, roles.get(selectedIndex).getName(), houseId, new INetworkHelper<String>() {
            @Override
            public void success(String bean) {
                // The success body is shown as the toast text.
                showToast(bean);
            }

            @Override
            public void error(int code, String msg) {
                showToast(msg);
            }
        });
    }

    public class SubmitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the submit button's id triggers a submit.
            if (v.getId() == R.id.btn_role_submit){
                submitRole();
            }
        }
    }
}
