/*
 * Lists the houses under one organization node; the node screen opens it for a node whose
 * last-level flag is "1". launch passes the organization ID, breadcrumb name and node ID as string
 * extras. initView reads them back, builds the title and adapter, attaches the item listener, then
 * requests the house list from CircleOrgApi with the organization and node IDs. Tapping a house
 * adds its room to the breadcrumb and opens the member list for that house.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.addressBook;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleHouseListModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;

import app.network.api.CircleOrgApi;
import app.view.listener.icons.IconResources;
import app.msg.addressbook.adapter.CircleHouseAdapter;

import java.util.List;

public class MsgAbMemberHouseManagerActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    TD_TitleView titleBar;

    @BindView(R2.id.msgAbName)
    ListTextView msgAbName;

    @BindView(R2.id.abMemberRv)
    RecyclerView abMemberRv;

    private CircleHouseAdapter adapter;

    /**
     * Extra key shared by launch and initView; both must use the same constant or the value reads
     * back as null.
     */
    public static String orgIdExtra = "orgid";
    private String orgId;

    public static String orgNameExtra = "orgName";
    private String orgName;

    public static String houseIdExtra = "houseid";
    private String houseId;

    @Override
    public int getLayoutId() {
        // The node and member list screens use this same layout and bind the same view IDs.
        return R.layout.ac_msg_ab_member_node_manager;
    }

    @OnClick({R2.id.msgAbSearch})
    public void onClick(View v) {
        if (v.getId() == R.id.msgAbSearch) {
            MsgAbSearchActivity.start(this);
        }
    }

    public static void launch(Context context, String orgId, String orgName, String houseId) {
        Intent intent = new Intent(context, MsgAbMemberHouseManagerActivity.class);
        intent.putExtra(orgIdExtra, orgId);
        intent.putExtra(orgNameExtra, orgName);
        intent.putExtra(houseIdExtra, houseId);
        context.startActivity(intent);

    }

    @Override
    public void initView() {
        // Extras are read before setView, which shows orgName in the header.
        orgId = getIntent().getStringExtra(orgIdExtra);
        orgName = getIntent().getStringExtra(orgNameExtra);
        houseId = getIntent().getStringExtra(houseIdExtra);

        setView();
        // Must follow setView, since the listener is set on the adapter created there.
        initItemListener();
        loadHouses();
    }

    private void setView() {
        titleBar.leftIcon(IconResources.BACK);
        titleBar.centerTitleText("通讯录");
        titleBar.setClick(v -> finish());

        msgAbName.setText(orgName);

        adapter = new CircleHouseAdapter();
        abMemberRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        abMemberRv.setAdapter(adapter);

    }

    private void loadHouses() {
        CircleOrgApi.getHouseList(orgId, houseId, new INetworkHelper<List<CircleHouseListModel>>() {
            @Override
            public void success(List<CircleHouseListModel> bean) {
                // Replaces the adapter contents with the result of this single request; this
                // screen has no paging.
                adapter.setHouseList(bean);
            }

            // On failure the list keeps its previous contents and the error message is shown.
            @Override
            public void error(int code, String msg) {
                Toast.makeText(MsgAbMemberHouseManagerActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initItemListener() {
        adapter.setClickListener(model -> {
            // The breadcrumb "我的组织>A>B" and room 101 give "我的组织>A>B>101". The house's own ID is
            // passed as the member list's house ID.
            String name = String.format("%s>%s", orgName, model.getRoom());
            MsgAbMemberListActivity.launch(this, orgId, name, model.getId());
        });
    }
}
