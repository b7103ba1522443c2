/*
 * Lets the user move one organization member into another group. The org id and a Parcelable
 * member arrive in the intent. After the list is set up, tapping a group row opens a confirmation
 * dialog whose buttons are handled by an OrgGroupMoveListener built with this activity and the row
 * position. The static accessors at the bottom expose private state to any caller holding the
 * instance, and setMoved decides whether finish posts a tagged event that can be received
 * elsewhere. The fetched groups go to the adapter together with the member's current group name.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgGroupModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgMemberInfoModel;

import app.network.api.CircleOrgApi;
import app.mine.adapter2.OrgGroupSelectAdapter;
import app.mine.org.member.OrgGroupMoveListener;
import app.model.TaggedValue;
import app.theme.UiConstants;
import app.ui.dialog.LoadingDialog;
import app.dialog.DialogBuilder;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.dialog.DialogManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 组织成员--移动分组
 */
public class MineOrgMemberGroupMoveActivity extends BaseActivity {
    public static String EXTRA_ORG_ID = "orgid";
    public static String EXTRA_MODEL = "model";
    @BindView(R2.id.rlv_orgmember_grouplist)
    RecyclerView rlv_orgmember_grouplist;

    private String orgId;
    /**
     * Stays false unless setMoved changes it; read only in finish.
     */
    private boolean moved = false;
    private MineOrgMemberInfoModel member;
    /**
     * Null until the fetch succeeds, so getGroups returns null before then.
     */
    private List<CircleOrgGroupModel> groups;
    private OrgGroupSelectAdapter adapter;

    public static void start(Context context, String orgId, MineOrgMemberInfoModel model) {
        Intent intent = new Intent(context, MineOrgMemberGroupMoveActivity.class);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        intent.putExtra(EXTRA_MODEL, model);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_org_member_group_move;
    }

    @Override
    public void initView() {
        orgId = getIntent().getStringExtra(EXTRA_ORG_ID);
        // Expects the extra written by start; getGroupName is called on it in the load callback.
        member = getIntent().getParcelableExtra(EXTRA_MODEL);
        setActivityTitle("移动分组");
        bindViews();
        // Must run before showMoveConfirm, which registers on the adapter, and before the
        // loadGroups callback uses it.
        initAdapter();
        showMoveConfirm();
        loadGroups();
    }

    @Override
    public void finish() {
        // The event goes out only when a move was recorded, and on any path that closes the
        // activity through finish.
        if (moved) {
            // The event carries only its tag string.
            EventBus.getDefault().post(new TaggedValue("mine_org_member_move"));
        }
        super.finish();
    }

    private void bindViews() {
        // Assigns the same view that the generated binding sets, found by the same id.
        rlv_orgmember_grouplist = (RecyclerView) findViewById(R.id.rlv_orgmember_grouplist);
    }

    /**
     * 加载分团数据
     */
    private void loadGroups() {
        LoadingDialog.showLoading(this);
        CircleOrgApi.getOrgGroups(orgId, new INetworkHelper<List<CircleOrgGroupModel>>() {
            @Override
            public void success(List<CircleOrgGroupModel> bean) {
                groups = bean;
                LoadingDialog.dismissLoading();
                adapter.setGroups(bean, member.getGroupName());
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    /***
     * 列表初始化
     */
    private void initAdapter() {
        adapter = new OrgGroupSelectAdapter();
        rlv_orgmember_grouplist.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rlv_orgmember_grouplist.setAdapter(adapter);
    }

    /**
     * 显示移动到分组询问弹窗
     */
    private void showMoveConfirm() {
        // position is the index of the tapped row; it is handed to the listener, which can look up
        // the row through getGroups.
        adapter.setOnItemClickListener(position -> {
            DialogBuilder builder = DialogManager.getInstance().createBuilder();
            builder.setContext(this);
            builder.setStyle(DialogStyle.def.getValue());
            builder.setAlign(DialogAlign.center.getValue());
            builder.setSize(37, 37);
            builder.setTitle("提示");
            builder.setMessage("确定要移动用户到当前分组？", 13, UiConstants.colorTextPrimary);
            builder.setSpacing(UiConstants.smallPadding);
            builder.setPadding(22, 15, 22, 15);
            builder.setLeftButton("取消", 14, UiConstants.colorTextHint);
            builder.setRightButton("确认", 14, UiConstants.colorTextSecondary);
            // The dialog can be dismissed with back or by tapping outside, which leaves moved
            // unchanged.
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            builder.setListener(new OrgGroupMoveListener(this, position));
            builder.show();
        });
    }

    /**
     * Static accessors used from OrgGroupMoveListener.
     */
    public static void setMoved(MineOrgMemberGroupMoveActivity ac, boolean moved) {
        // The value written here decides whether finish posts the move event.
        ac.moved = moved;
    }

    public static MineOrgMemberInfoModel getMember(MineOrgMemberGroupMoveActivity ac) {
        return ac.member;
    }

    public static String getOrgId(MineOrgMemberGroupMoveActivity ac) {
        return ac.orgId;
    }

    public static List<CircleOrgGroupModel> getGroups(MineOrgMemberGroupMoveActivity ac) {
        // Returns the field itself, not a copy.
        return ac.groups;
    }

    public static OrgGroupSelectAdapter getAdapter(MineOrgMemberGroupMoveActivity ac) {
        return ac.adapter;
    }
}
