/*
 * Lets the user edit an organization's member groups locally and commits the edits on save.
 * initView reads the org id from the intent, sets up the title bar and list, wires the listeners
 * and then fetches the groups. Adding or deleting a group changes only the in-memory groups,
 * groupNames and removedGroupIds and sets changed, so the list updates without any request. Saving
 * sends one delete request per recorded id, then one add request for each group that has no id,
 * and then finishes the activity. Backing out with unsaved edits first asks whether to save.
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

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgGroupModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;

import app.network.api.CircleOrgApi;
import app.mine.api.MineOrgApi;
import app.mine.adapter2.OrgGroupManageAdapter;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.InputDialog;
import app.ui.dialog.LoadingDialog;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 组织成员--分组管理页面
 */
public class MineOrgMemberGroupManagerActivity extends BaseActivity {

    /**
     * Intent key under which start stores the org id and initView reads it back.
     */
    public static String EXTRA_ORG_ID = "orgid";

    @BindView(R2.id.titleBar)
    TD_TitleView titleBar;
    @BindView(R2.id.rlv_orgmember_grouplist)
    RecyclerView rlv_orgmember_grouplist;
    @BindView(R2.id.tv_orgmember_addgroup)
    TextView tv_orgmember_addgroup;

    private OrgGroupManageAdapter adapter;
    private String orgId;
    /**
     * Set to true by every local add or delete; decides whether the back icon prompts or closes at
     * once.
     */
    private boolean changed;
    /**
     * List shown by the adapter. It is replaced by the fetched list and then edited in place, so
     * an entry without an id is a new group waiting to be saved.
     */
    private List<CircleOrgGroupModel> groups = new ArrayList<>();
    /**
     * Names checked when adding, so a name already in this list is rejected; the group named as
     * the default group is never added here.
     */
    private LinkedList<String> groupNames = new LinkedList<>();
    /**
     * Server ids of deleted groups that already existed remotely; a deleted group that was never
     * saved has no id and is simply dropped.
     */
    private LinkedList<String> removedGroupIds = new LinkedList<>();

    public static void start(Context context, String orgId) {
        Intent intent = new Intent(context, MineOrgMemberGroupManagerActivity.class);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_orgmember_groupmanager;
    }

    @Override
    public void initView() {
        orgId = getIntent().getStringExtra(EXTRA_ORG_ID);
        changed = false;
        setView();
        // The adapter must exist before bindListeners registers on it and before the loadGroups
        // callback calls setGroups.
        initAdapter();
        bindListeners();
        loadGroups();
    }

    @Override
    public boolean isSlideFinish() {
        return false;
    }

    private void bindListeners() {
        // 新增分组
        tv_orgmember_addgroup.setOnClickListener(l -> showAddGroupDialog());
        adapter.setOnItemClickListener(new OrgGroupManageAdapter.OnOrgGroupClickListener() {
            // Tapping a group row does nothing; only its delete button acts.
            @Override
            public void onItemClick(CircleOrgGroupModel item) {
            }

            @Override
            public void onDeleteClick(CircleOrgGroupModel item) {
                promptDeleteGroup(item);
            }
        });
    }

    /**
     * 加载分团数据
     */
    private void loadGroups() {
        LoadingDialog.showLoading(activity);
        CircleOrgApi.getOrgGroups(orgId, new INetworkHelper<List<CircleOrgGroupModel>>() {
            @Override
            public void success(List<CircleOrgGroupModel> bean) {
                LoadingDialog.dismissLoading();
                // Keeps a reference to the returned list itself, so later local edits change the
                // same list the adapter was given.
                groups = bean;
                for (CircleOrgGroupModel model : bean) {
                    // Skips the default group by its exact name, so only the other names go into
                    // the duplicate check.
                    if (!model.getName().equals("默认分组")) {
                        groupNames.add(model.getName());
                    }
                }
                adapter.setGroups(bean);
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * 标题栏初始化
     */
    private void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("身份分组");
        titleBar.setRightContent("保存");
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View view) {
                // Back icon: with unsaved local edits, ask first; otherwise close at once.
                if (changed) {
                    showSaveConfirm();
                } else {
                    finish();
                }
            }

            @Override
            public void rightClick(View view) {
                // The right-hand save text commits pending edits directly, with no confirmation.
                saveChanges();
            }
        });
    }

    /**
     * 返回时询问是否保存
     */
    private void showSaveConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setTitleText("分组保存");
        confirmDialog.setMessage("您还未对操作进行保存，需要保存吗？");
        confirmDialog.setCancelButton("取消", (v) -> {
            // Cancel drops the local edits by closing without sending any request.
            finish();
            confirmDialog.dismiss();
        });
        confirmDialog.setAffirmButton("确定", (v) -> {
            // Dismiss first, then save, which also closes the activity.
            confirmDialog.dismiss();
            saveChanges();
        });
        confirmDialog.show();
    }

    /**
     * Deletions are started before additions. Each is a separate asynchronous request, and finish
     * runs right after they are started. Example: deleting a saved group with id "7" and adding
     * "A" starts deleteOrgGroup("7") and then addOrgGroup("A").
     */
    private void saveChanges() {
        // 删除分组
        for (String id : removedGroupIds) {
            deleteGroup(id);
        }
        // 添加分组
        for (CircleOrgGroupModel model : groups) {
            // An empty id marks a group that was added locally and is not yet on the server.
            if (TextUtils.isEmpty(model.getId())) {
                addGroup(model.getName());
            }
        }
        finish();
    }

    private void initAdapter() {
        adapter = new OrgGroupManageAdapter();
        rlv_orgmember_grouplist.setLayoutManager(new LinearLayoutManager(this));
        rlv_orgmember_grouplist.setAdapter(adapter);
    }

    /***
     * 添加分组
     */
    private void addGroup(String orgName) {
        LoadingDialog.showLoading(this);
        MineOrgApi.addOrgGroup(orgId, orgName, new INetworkHelper<String>() {
            @Override
            public void success(String bean) {
                LoadingDialog.dismissLoading();
                showToast(bean);
                // On success shows the server's message and fetches the groups again.
                loadGroups();
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * 删除分组
     */
    private void deleteGroup(String groupId) {
        LoadingDialog.showLoading(this);
        // Argument order is the group id first, then the org id.
        MineOrgApi.deleteOrgGroup(groupId, orgId, new INetworkHelper<String>() {
            @Override
            public void success(String bean) {
                LoadingDialog.dismissLoading();
                showToast(bean);
                loadGroups();
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * 删除分组警告
     */
    private void promptDeleteGroup(CircleOrgGroupModel model) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setTitleText("删除分组");
        confirmDialog.setMessage("删除当前分组后，用户将移至默认分组");
        confirmDialog.setCancelButton("取消", (v) -> {
            confirmDialog.dismiss();
        });
        confirmDialog.setAffirmButton("确定", (v) -> {
            confirmDialog.dismiss();
            changed = true;
            // Removes the first matching name, so the name can be used again in a later add.
            groupNames.remove(model.getName());
            // Only groups with a server id need a delete request; an unsaved group just leaves the
            // list.
            if (!TextUtils.isEmpty(model.getId())) {
                removedGroupIds.add(model.getId());
            }
            // Removes by object from the list the adapter shows, then passes it back so the list
            // refreshes.
            groups.remove(model);
            adapter.setGroups(groups);
        });
        confirmDialog.show();
    }

    /**
     * 显示添加分组弹窗
     */
    private void showAddGroupDialog() {
        InputDialog inputDialog = new InputDialog(activity);
        inputDialog.setTitleText("请输入分组名称");
        inputDialog.setCancelButton("取消", (dialog, input) -> {
            dialog.dismiss();
        });
        inputDialog.setAffirmButton("确定", (dialog, input) -> {
            // Empty input keeps the dialog open and shows a hint toast.
            if (TextUtils.isEmpty(input)) {
                showToast("请输入名称不能为空");
                return;
            }
            dialog.dismiss();
            // Exact, case-sensitive match against the current names; a duplicate only shows a
            // toast, because the dialog is already dismissed.
            if (groupNames.contains(input)) {
                showToast("已经存在该分组");
            } else {
                // 添加到本地，保存时再提交
                changed = true;
                groupNames.add(input);
                // Built with a name and no id, which is how saveChanges recognizes it as new.
                groups.add(new CircleOrgGroupModel(input));
                adapter.setGroups(groups);
            }
        });
        inputDialog.show();
    }
}
