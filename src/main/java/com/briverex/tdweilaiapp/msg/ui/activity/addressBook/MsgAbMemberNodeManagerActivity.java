/*
 * Walks one level of an organization's node tree. It lists the child nodes of either the
 * organization itself or a parent node, and opens the next level when one is tapped. launch
 * carries the organization type, organization ID, breadcrumb name and parent node ID as extras,
 * and initView restores them before it sets up the view, the item listener and the node request. A
 * tapped node whose last-level flag is "1" opens the house list. Any other node relaunches this
 * same screen with that node as parent, so each level is a separate activity on the back stack,
 * and the breadcrumb grows by one name per step.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.addressBook;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgNodeModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;

import app.network.api.CircleOrgApi;
import app.ui.Utils2;
import app.view.listener.icons.IconResources;
import app.msg.addressbook.adapter.CircleOrgNodeAdapter;

import java.util.List;

public class MsgAbMemberNodeManagerActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    TD_TitleView titleBar;

    @BindView(R2.id.msgAbName)
    ListTextView msgAbName;

    @BindView(R2.id.abMemberRv)
    RecyclerView abMemberRv;

    private CircleOrgNodeAdapter adapter;

    public static String orgTypeExtra = "orgType";
    private String orgType;

    public static String orgIdExtra = "orgid";
    private String orgId;

    public static String orgNameExtra = "orgName";
    private String orgName;

    /**
     * Empty when started from the organization list, which passes "" for it; set to a node ID on
     * deeper levels.
     */
    public static String parentIdExtra = "parentId";
    private String parentId;

    @Override
    public int getLayoutId() {
        return R.layout.ac_msg_ab_member_node_manager;
    }

    @OnClick({R2.id.msgAbSearch})
    public void onClick(View v) {
        if (v.getId() == R.id.msgAbSearch) {
            MsgAbSearchActivity.start(this);
        }
    }

    public static void launch(Context context, String orgType, String orgId, String orgName, String parentId) {
        Intent intent = new Intent(context, MsgAbMemberNodeManagerActivity.class);
        intent.putExtra(orgTypeExtra, orgType);
        intent.putExtra(orgIdExtra, orgId);
        intent.putExtra(orgNameExtra, orgName);
        intent.putExtra(parentIdExtra, parentId);
        context.startActivity(intent);

    }

    @Override
    public void initView() {
        orgType = getIntent().getStringExtra(orgTypeExtra);
        orgId = getIntent().getStringExtra(orgIdExtra);
        orgName = getIntent().getStringExtra(orgNameExtra);
        parentId = getIntent().getStringExtra(parentIdExtra);

        setView();
        // Comes after setView, which creates the adapter that the listener is attached to.
        initItemListener();
        initData();
    }

    private void setView() {
        titleBar.leftIcon(IconResources.BACK);
        titleBar.centerTitleText("通讯录");
        titleBar.setClick(v -> finish());

        msgAbName.setText(orgName);

        adapter = new CircleOrgNodeAdapter();
        abMemberRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        abMemberRv.setAdapter(adapter);

    }

    private void initData() {
        loadNodes();
    }

    // 没有上级节点时按组织ID查询，否则按上级节点ID查询
    private void loadNodes() {

        // The flag and the ID always match: parentId "" gives (true, orgId), and parentId "12"
        // gives (false, "12").
        CircleOrgApi.getOrgNodes(Utils2.isBlank(parentId), Utils2.isBlank(parentId) ? orgId : parentId, new INetworkHelper<List<CircleOrgNodeModel>>() {
            @Override
            public void success(List<CircleOrgNodeModel> bean) {
                // Replaces the adapter contents with the children returned for this level.
                adapter.setOrgNodeList(bean);
            }

            // On failure the node list keeps its previous contents and the error message is shown.
            @Override
            public void error(int code, String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initItemListener() {
        adapter.setClickListener(model -> {
            // orgName "我的组织>A" and node B give "我的组织>A>B".
            String name = String.format("%s>%s", orgName, model.getName());
            // TextUtils.equals treats a null flag as not "1", so such nodes keep drilling down
            // through this screen.
            if (TextUtils.equals("1", model.getLastLevel())) {
                MsgAbMemberHouseManagerActivity.launch(this, orgId, name, model.getId());

            } else {
                // orgType and orgId are passed through unchanged, so every level still refers to
                // the same organization.
                MsgAbMemberNodeManagerActivity.launch(this, orgType, orgId, name, model.getId());
            }
        });
    }
}
