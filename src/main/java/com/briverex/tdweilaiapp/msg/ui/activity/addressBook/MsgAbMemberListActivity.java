/*
 * Shows the members of one house and opens a member's detail page when one is tapped. launch
 * stores the breadcrumb name and house ID as extras. initView reads them, sets up the title and
 * adapter, then fetches the members for that house ID from CircleOrgApi behind a loading dialog.
 * The whole list arrives in one response and replaces the adapter contents.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.addressBook;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgMemberModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;
import com.briverex.tdweilaiapp.msg.ui.activity.member.MsgMemberInfoActivity;

import app.network.api.CircleOrgApi;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.msg.addressbook.adapter.CircleOrgMemberAdapter;

import java.util.List;

public class MsgAbMemberListActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    TD_TitleView titleBar;

    @BindView(R2.id.msgAbName)
    ListTextView msgAbName;

    @BindView(R2.id.abMemberRv)
    RecyclerView abMemberRv;

    private CircleOrgMemberAdapter adapter;

    public static String orgNameExtra = "orgName";
    private String orgName;

    public static String houseIdExtra = "houseid";
    private String houseId;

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

    /**
     * Starts the member list; the breadcrumb name is shown in the header and houseId selects which
     * members are fetched.
     */
    public static void launch(Context context, String orgId, String orgName, String houseId) {
        Intent intent = new Intent(context, MsgAbMemberListActivity.class);
        intent.putExtra(orgNameExtra, orgName);
        intent.putExtra(houseIdExtra, houseId);
        context.startActivity(intent);

    }

    @Override
    public void initView() {
        // Read before setView, which needs orgName for the header, and before loadMembers, which
        // sends houseId.
        orgName = getIntent().getStringExtra(orgNameExtra);
        houseId = getIntent().getStringExtra(houseIdExtra);

        setView();
        loadMembers();
    }

    private void setView() {
        titleBar.leftIcon(IconResources.BACK);
        titleBar.centerTitleText("通讯录");
        titleBar.setClick(v -> finish());

        msgAbName.setText(orgName);

        adapter = new CircleOrgMemberAdapter();
        abMemberRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        abMemberRv.setAdapter(adapter);

        // The listener is attached right after the adapter is created, so it is in place before
        // any data arrives.
        adapter.setClickListener(model -> {
            // 只有11位手机号的成员才打开详情
            if (model.getPhone().length() != 11){
                return;
            }
            // Passes the member's ID so the detail screen can look up that member.
            MsgMemberInfoActivity.start(this, model.getMemberId());
        });

    }

    private void loadMembers() {
        // The dialog is dismissed in both callbacks, so every request ends with it closed.
        LoadingDialog.showLoading(this);
        CircleOrgApi.getOrgMembers(houseId, new INetworkHelper<List<CircleOrgMemberModel>>() {
            @Override
            public void success(List<CircleOrgMemberModel> bean) {
                LoadingDialog.dismissLoading();
                // Replaces any earlier list with the full response.
                adapter.setOrgMemberList(bean);
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                // On failure the current list stays and the server message is shown as a toast.
                showToast(msg);

            }
        });
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }
}
