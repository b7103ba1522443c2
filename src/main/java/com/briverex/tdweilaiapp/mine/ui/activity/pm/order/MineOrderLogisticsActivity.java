/*
 * Shows the shipment tracking list for one order. The static start method puts an express-detail
 * bean into the launching Intent under expressDetailKey. initView reads the bean back, sets up the
 * title bar with a back icon that closes the screen, and hands the bean to a list adapter shown in
 * a vertical RecyclerView. The two view fields are filled by the companion binding class.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm.order;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.order.MineOrderDetailExpressDetailBean;

import app.mine.adapter.MineOrderLogisticsAdapter;
import app.view.listener.icons.IconResources;

/**
 * des:个人中心-订单-订单物流
 */
public class MineOrderLogisticsActivity  extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.logisticsRv)
    public RecyclerView logisticsRv;

    public MineOrderLogisticsAdapter adapter;

    /**
     * start writes and initView reads under this one key, so changing it in only one place makes
     * getParcelableExtra return null.
     */
    public static String expressDetailKey = "expressDetail";

    public MineOrderDetailExpressDetailBean expressDetailBean;

    public static void start(Context context, MineOrderDetailExpressDetailBean expressDetailBean) {
        Intent intent = new Intent(context, MineOrderLogisticsActivity.class);
        intent.putExtra(expressDetailKey, expressDetailBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_order_logistics;
    }

    @Override
    public void initView() {
        // If the extra is missing this is null, and the null is passed on unchecked to the
        // adapter.
        expressDetailBean = getIntent().getParcelableExtra(expressDetailKey);

        //标题
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("货物追踪");
        titleBar.setClick(view -> finish());
        adapter = new MineOrderLogisticsAdapter();
        // Without a layout manager the RecyclerView lays out no rows, so it is set before the
        // adapter receives data.
        logisticsRv.setLayoutManager(new LinearLayoutManager(this));
        logisticsRv.setAdapter(adapter);
        adapter.setExpressDetail(expressDetailBean);

    }

}
