/*
 * Shows the user's group chats in a swipe-to-refresh list. On start and on each pull it fetches
 * the groups from GroupRequest.getGroupList and copies them into one list shared with the adapter.
 * Tapping a row opens GroupChatActivity with that group's name. The "添加" header button starts
 * AddGroupChatActivity for result, and a RESULT_OK answer triggers a fresh load.
 */
package com.briverex.tdweilaiapp.msg.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.CustomSwipeToRefresh;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.http.model.EMGroupListModel;

import app.ui.dialog.LoadingDialog;
import app.msg.adapter.EMGroupListAdapter;
import app.msg.http.request.GroupRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 群聊列表页面
 */
public class EMGroupListActivity extends BaseActivity {


    /**
     * 群聊的内存列表
     */
    public List<EMGroupListModel> groups;

    public RecyclerView recyclerView;
    public EMGroupListAdapter adapter;
    public CustomSwipeToRefresh swipeRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.ac_emgroup_list;
    }

    @Override
    public void initView() {

        setActivityTitle("群聊");
        setRightButton("添加");
        // Created before initRecycler because the adapter is built around this instance.
        groups = new ArrayList<>();
        bindViews();
        // Must run before setListeners, which calls adapter.setClickListener and would fail on a
        // null adapter.
        initRecycler();
        setListeners();
        // Only the initial load shows the dialog. Pull-to-refresh uses the swipe spinner, and both
        // callbacks dismiss the dialog and stop the spinner.
        LoadingDialog.showLoading(activity);
        loadGroups();

    }


    public final void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.recyclerview_divider_color)));
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new EMGroupListAdapter(activity, groups);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);

    }


    /**
     * 加载数据
     */
    public final void loadGroups() {

        GroupRequest.getGroupList(new INetworkHelper<List<EMGroupListModel>>() {
            @Override
            public void success(List<EMGroupListModel> data) {

                LoadingDialog.dismissLoading();
                swipeRefresh.setRefreshing(false);
                // Cleared and refilled in place instead of reassigned, because the adapter still
                // holds this same list object.
                groups.clear();
                groups.addAll(data);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void error(int errorCode, String message) {
                LoadingDialog.dismissLoading();
                swipeRefresh.setRefreshing(false);
                showToast(message);

            }
        });


    }

    public final void setListeners() {

        adapter.setClickListener(position -> {

            // The position indexes groups directly, so it is valid only while the adapter and list
            // hold the same contents. The name goes over as the "name" extra that
            // GroupChatActivity reads for its title.
            startActivity(GroupChatActivity.class, new String[]{"name=" + groups.get(position).getName()});

        });

        swipeRefresh.setOnRefreshListener(this::loadGroups);

    }


    public final void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
        swipeRefresh = (CustomSwipeToRefresh) findViewById(R.id.st_CustomSwipeToRefresh);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 must match the request code used in rightClick. AddGroupChatActivity sets RESULT_OK
        // only after a normal create, so backing out or the "-99" reply causes no reload.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            loadGroups();
        }
    }

    @Override
    public void rightClick(View view) {
        startActivityForResult(AddGroupChatActivity.class, 102);
    }


}
