/*
 * Lets the user pick one of their organizations as the step before binding a device. start passes
 * the platform code in. initView reads it, sets up the title bar, builds the list with
 * OrgSelectAdapter and then loads the organizations from DeviceApi.getMyOrgs into that adapter.
 * The title bar's right action takes the adapter's selected id and opens DeviceBindActivity with
 * the code and that id; the binding itself happens on that screen.
 */
package com.briverex.tdweilaiapp.device.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.DeviceMyOrgModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.device.adapter.OrgSelectAdapter;
import app.device.api.DeviceApi;
import app.ui.dialog.LoadingDialog;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;

/**
 * describe:选择组织
 */
public class DeviceSelectListActivity extends BaseActivity {
    public static String EXTRA_CODE="code";

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.deviceSelectRv)
    public RecyclerView deviceSelectRv;

    //平台code
    public String code;
    public OrgSelectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_select_list;
    }

    public final void initRv() {
        deviceSelectRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrgSelectAdapter();
        deviceSelectRv.setAdapter(adapter);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        code=getIntent().getStringExtra(EXTRA_CODE);
        setView();
        // initRv runs before loadMyOrgs so that the adapter already exists when the success
        // callback calls setItems on it.
        initRv();
        loadMyOrgs();
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("添加设备到组织");
        titleBar.setRightContent("下一步");
        // onClick handles the left icon and closes the screen. rightClick does not finish this
        // screen, so it stays below DeviceBindActivity in the back stack.
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

            @Override
            public void rightClick(View view) {
                // Both checks must pass. With no selection, or an empty selected id, only a toast
                // is shown and no screen opens.
                if (adapter!=null&&!TextUtils.isEmpty(adapter.getSelectedId())){
                    //设备绑定组织
                    DeviceBindActivity.start(view.getContext(),code,adapter.getSelectedId());
                }else {
                    showToast("请选择组织");
                }
            }
        });
    }

    public final void loadMyOrgs() {
        LoadingDialog.showLoading(this);
        DeviceApi.getMyOrgs(new INetworkHelper<DeviceMyOrgModel>() {

            @Override
            public void success(DeviceMyOrgModel myOrgModel) {
                LoadingDialog.dismissLoading();
                // Items come from myOrgModel.getList(). On error nothing is set, and the list
                // stays as initRv left it.
                adapter.setItems(myOrgModel.getList());
            }

            @Override
            public void error(int code, String err) {
                LoadingDialog.dismissLoading();
                showToast(err);
            }
        });
    }

    public static void start(Context context, String code) {
        Intent starter = new Intent(context, DeviceSelectListActivity.class);
        starter.putExtra(EXTRA_CODE,code);
        context.startActivity(starter);
    }
}
