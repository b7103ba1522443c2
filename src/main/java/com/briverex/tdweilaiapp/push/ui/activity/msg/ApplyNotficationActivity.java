/*
 * Shows a list of application notifications and lets the user accept one by phone number. initView
 * creates the backing list, binds the RecyclerView, builds the adapter on that same list and wires
 * the accept listener. It then shows a loading dialog and fetches the data. The fetch fills the
 * shared list in place and notifies the adapter, so notifications must exist before
 * setupRecyclerView runs.
 */
package com.briverex.tdweilaiapp.push.ui.activity.msg;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.http.model.msg.ApplyNotficationModel;

import app.ui.dialog.LoadingDialog;
import app.push.apply.adapter.ApplyNotificationAdapter;
import app.push.http.apply.ApplyNotificationApi;
import app.push.ui.apply.callback.ApplyAcceptCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * class:申请通知页面
 */
public class ApplyNotficationActivity extends BaseActivity {

    /**
     * Shared with the adapter. It is changed in place rather than reassigned, so the adapter keeps
     * seeing the current data.
     */
    public List<ApplyNotficationModel> notifications;
    public RecyclerView recyclerView;
    public ApplyNotificationAdapter adapter;

    public final void bindViews() {
        recyclerView = findViewById(R.id.recyclerView1);
    }

    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity,
                DividerItemDecoration.VERTICAL);
        // requireNonNull turns a missing divider drawable into an immediate NullPointerException
        // rather than passing null to setDrawable.
        dividerItemDecoration
                .setDrawable(Objects.requireNonNull(
                        ContextCompat.getDrawable(activity,//加载recy样式资源
                                R.drawable.recyclerview_divider_color)));
        recyclerView.addItemDecoration(dividerItemDecoration);// 添加分割线

        //声明绑定申请通知对象
        adapter = new ApplyNotificationAdapter(activity, notifications);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载通知消息
     */
    public final void loadNotifications() {
        ApplyNotificationApi.getApplyNotifications(new INetworkHelper<List<ApplyNotficationModel>>() {
            @Override
            public void success(List<ApplyNotficationModel> data) {
                LoadingDialog.dismissLoading();

                // Clearing before adding replaces any earlier contents; an empty response leaves
                // the list empty.
                notifications.clear();
                notifications.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {
                showToast(msg);
                LoadingDialog.dismissLoading();
            }
        });
    }

    public final void setOnItemClickListener() {
        // position indexes notifications, which lines up with the adapter's rows because both use
        // the same list.
        adapter.setStateListener((view, userAgree, position) -> {
            //同意
            if (userAgree) {
                // Only acceptance sends a request; a refusal does nothing here. The row position
                // is passed to ApplyAcceptCallback along with this activity.
                ApplyNotificationApi.requestByPhone(notifications.get(position).getPhone(), new ApplyAcceptCallback(this, position));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_apply_notfication;
    }

    @Override
    public void initView() {
        setActivityTitle("申请通知");

        // Created before setupRecyclerView, which hands this list to the adapter.
        notifications = new ArrayList<>();
        bindViews();
        setupRecyclerView();
        setOnItemClickListener();
        // The dialog is dismissed in both callbacks of loadNotifications.
        LoadingDialog.showLoading(activity);
        loadNotifications();
    }
}
