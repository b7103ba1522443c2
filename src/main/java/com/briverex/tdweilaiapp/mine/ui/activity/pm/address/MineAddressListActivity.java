/*
 * Lists the user's delivery addresses, loaded through MineShopApi.getAddressList into a
 * RecyclerView adapter. Tapping an address posts it under the mine_address_select tag and closes
 * the screen. The add button opens MineAddAddressActivity in add mode. The screen listens on
 * EventBus and reloads the whole list whenever mine_address_delete arrives, which the add/edit
 * screen posts after each save or delete.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm.address;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.address.MineAddressListModel;

import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.model.TaggedValue;
import mine.adapter.MineAddressAdapter;
import app.mine.api.MineShopApi;

import org.greenrobot.eventbus.EventBus;

public class MineAddressListActivity extends BaseActivity {

    /**
     * Only this first page of up to 100 addresses is requested; the class does no further paging.
     */
    public static int INITIAL_PAGE = 1;
    public static int PAGE_SIZE = 100;
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.addressRv)
    public RecyclerView addressRv;
    @BindView(R2.id.addAddress)
    public AppCompatTextView addAddress;
    public MineAddressAdapter addressAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_address_list;
    }

    public final void initRv() {
        addressAdapter = new MineAddressAdapter();
        addressRv.setLayoutManager(new LinearLayoutManager(this));
        addressRv.setAdapter(addressAdapter);
        // The selected address bean travels in the event payload, so whatever opened this screen
        // gets it through EventBus, not through an activity result.
        addressAdapter.setOnAddressClickListener(data -> {
            EventBus.getDefault().post(new TaggedValue("mine_address_select", data));
            finish();
        });
    }

    @Override
    public void initView() {

        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("选择收货地址");
        // Going back posts mine_address_delete before closing, the same tag that triggers a reload
        // elsewhere.
        titleBar.setClick(view -> {
            EventBus.getDefault().post(new TaggedValue("mine_address_delete"));
            finish();
        });

        // The adapter is created before loadAddressList, so it exists when the success callback
        // sets the list.
        initRv();
        initAddButton();
        loadAddressList();
    }

    public final void initAddButton() {
        addAddress.setOnClickListener(view -> {
            MineAddAddressActivity.launch(this, null);
        });
    }

    //加载地址列表
    public final void loadAddressList() {
        LoadingDialog.showLoading(this);
        MineShopApi.getAddressList(INITIAL_PAGE, PAGE_SIZE, new INetworkHelper<MineAddressListModel>() {
            @Override
            public void success(MineAddressListModel data) {
                LoadingDialog.dismissLoading();
                addressAdapter.setAddressList(data.getList());
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void onMainMessageEvent(TaggedValue rxEventBean) {
        super.onMainMessageEvent(rxEventBean);
        // Events with other tags only pass through to the base handler.
        if (rxEventBean != null && "mine_address_delete".equals(rxEventBean.getStringValue())) {
            loadAddressList();
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineAddressListActivity.class));
    }

}
