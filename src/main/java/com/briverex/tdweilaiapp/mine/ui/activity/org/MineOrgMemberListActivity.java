/*
 * Lists the members of an organisation and opens a member's details when one is tapped. initView
 * reads the org name, org id and house id from the intent. It then calls setView, which builds the
 * title bar, label and adapter, then setupItemClick, and finally loadMembers. This order matters
 * because the last two use the adapter that setView creates. Members are fetched by house id,
 * while the search screen and the member screen are given the org id. When a
 * "mine_org_member_delete" event arrives, the list is fetched again.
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

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgMemberModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;

import app.model.TaggedValue;
import app.mine.adapter2.OrgMemberAdapter;
import app.network.api.CircleOrgApi;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;

import java.util.List;

/**
 * 组织成员列表页
 */
public class MineOrgMemberListActivity extends BaseActivity {
    /**
     * Extra keys shared by launch and initView.
     */
    public static String orgNameExtra = "orgName";
    public static String orgIdExtra = "orgid";
    public static String houseIdExtra = "houseid";

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.orgMemberSearch)
    public TextView orgMemberSearch;
    @BindView(R2.id.orgMemberName)
    public ListTextView orgMemberName;
    @BindView(R2.id.orgMemberRV)
    public RecyclerView orgMemberRV;

    public String orgName;
    public String orgId;
    public String houseId;

    /**
     * Created in setView, so it is null until initView has run.
     */
    public OrgMemberAdapter adapter;

    /**
     * All three values are carried as intent extras, and any that is missing is read back as null
     * in initView.
     */
    public static void launch(Context context, String orgId, String orgName, String houseId) {
        Intent intent = new Intent(context, MineOrgMemberListActivity.class);
        intent.putExtra(orgIdExtra, orgId);
        intent.putExtra(orgNameExtra, orgName);
        intent.putExtra(houseIdExtra, houseId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_orgmember_manager;
    }

    @Override
    public void initView() {
        orgName = getIntent().getStringExtra(orgNameExtra);
        orgId = getIntent().getStringExtra(orgIdExtra);
        houseId = getIntent().getStringExtra(houseIdExtra);

        // Must stay before setupItemClick and loadMembers, since both dereference adapter.
        setView();
        // setting adapter item click
        setupItemClick();

        loadMembers();
    }

    @OnClick(R2.id.orgMemberSearch)
    public void onClick(View view) {
        // 跳转到搜索界面
        MineOrgSearchActivity.start(this, orgId);
    }

    public final void loadMembers() {
        LoadingDialog.showLoading(this);
        // The query uses houseId, not orgId.
        CircleOrgApi.getOrgMembers(houseId, new INetworkHelper<List<CircleOrgMemberModel>>() {
            @Override
            public void success(List<CircleOrgMemberModel> list) {
                LoadingDialog.dismissLoading();
                // The whole list is handed to the adapter on each load, so a reload after a
                // deletion shows the new result rather than adding to the old one.
                adapter.setMembers(list);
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
        // The title bar's click handler closes the screen.
        titleBar.setClick(view -> finish());

        orgMemberName.setText(orgName);

        adapter = new OrgMemberAdapter();
        orgMemberRV.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        orgMemberRV.setAdapter(adapter);
    }

    /**
     * 设置item点击事件
     */
    public final void setupItemClick() {
        adapter.setOnItemClickListener(model -> {
            // A phone longer than 11 characters ignores the tap. For example, "13800000000" (11
            // characters) opens the member screen, while a 12-character value does nothing.
            if (model.getPhone().length() > 11) return;

            MineOrgMemberInfoActivity.start(this, orgId, model.getPhone());
        });
    }

    @Override
    public void onMainMessageEvent(TaggedValue event) {
        super.onMainMessageEvent(event);
        // The member screen posts this tag after a successful removal, so the list reloads and
        // drops that member.
        if (event != null && "mine_org_member_delete".equals(event.getStringValue())) {
            loadMembers();
        }
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }
}
