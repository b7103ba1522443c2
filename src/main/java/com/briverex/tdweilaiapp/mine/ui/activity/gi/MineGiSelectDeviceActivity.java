/*
 * Shows the user's houses in a vertical list and lets them pick one before inviting a visitor.
 * initView sets up the title bar, creates the adapter and then fetches the houses, whose list goes
 * into the adapter on success. The title bar's right action reads the adapter's selection and
 * opens MineGiAddActivity with it, or shows a toast when nothing is selected.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.gi;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.guestInvitation.MineGiDeviceModel;

import app.ui.dialog.LoadingDialog;
import app.mine.adapter.invite.InviteDeviceAdapter;
import app.mine.api.GuestInvitationRequests;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;

/**
 * @Describe : 邀请访客 - 选择房间列表页面
 */
public class MineGiSelectDeviceActivity extends BaseActivity {

    //title_bar
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.mineGiSelectDeviceRv)
    public RecyclerView mineGiSelectDeviceRv;

    /**
     * Holds both the fetched houses and the user's current selection, which the next-step action
     * reads.
     */
    public InviteDeviceAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MineGiSelectDeviceActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_gi_select_device_list;
    }

    @Override
    public void initView() {

        setView();

        initRecyclerView();

        // Runs last, so the adapter already exists when the response arrives and setData is
        // called.
        loadDevices();
    }

    /**
     * recyclerview init
     */
    public final void initRecyclerView() {

        adapter = new InviteDeviceAdapter();

        mineGiSelectDeviceRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        mineGiSelectDeviceRv.setAdapter(adapter);
    }

    /**
     * 获取房屋
     */
    public final void loadDevices() {

        LoadingDialog.showLoading(this);

        // Both outcomes dismiss the loading dialog. On error setData is not called and the
        // server's message is shown.
        GuestInvitationRequests.getGuestInvitationDevices(new INetworkHelper<MineGiDeviceModel>() {
            @Override
            public void success(MineGiDeviceModel t) {

                LoadingDialog.dismissLoading();

                MineGiSelectDeviceActivity.this.adapter.setData(t.getList());
            }

            @Override
            public void error(int code, String msg) {

                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    public final void setView() {

        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("选择房间");
        titleBar.setRightContent("下一步");
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

            @Override
            public void rightClick(View view) {
                // With no house chosen the user stays on this screen. The chosen bean is what
                // MineGiAddActivity receives as its extra.
                if (adapter.getSelectedDevice() != null) {

                    MineGiAddActivity.start(MineGiSelectDeviceActivity.this, adapter.getSelectedDevice());

                } else {
                    showToast("请选择一间房屋");
                }
            }
        });
    }
}
