/*
 * Shows the details of one points-redemption order. The static start method puts the order id into
 * the Intent, and initView reads it back, sets up the title bar, requests the order from
 * MineShopApi and wires the logistics row's click. On success the response fills each view and
 * stores the express detail in a field. The click handler later passes that field to
 * MineOrderLogisticsActivity. A loading dialog stays up from the request until either callback
 * runs.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm.order;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.order.MineOrderDetailExpressDetailBean;
import com.briverex.tdweilaiapp.mine.http.model.order.MineOrderDetailExpressDetailDataBean;
import com.briverex.tdweilaiapp.mine.http.model.order.MineOrderDetailModel;

import app.common.StringConcat;
import app.image.CropType;
import app.image.ImageLoadUtils;
import app.mine.api.MineShopApi;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;

/**积分提货详情*/
public class MinePmOrderDetailActivity extends BaseActivity{
    /**
     * Intent extra key written by start and read by initView, so both sides always use the same
     * value.
     */
    public static String EXTRA_ID = "id";
    @BindView(3731)
    public TD_TitleView titleBar;
    @BindView(3554)
    public AppCompatTextView orderCode;//订单编号
    @BindView(3439)
    public AppCompatTextView logistics;//物流
    @BindView(3440)
    public AppCompatTextView logisticsDate;//物流日期
    @BindView(3203)
    public AppCompatTextView addressName;//收货地址姓名
    @BindView(3204)
    public AppCompatTextView addressPhone;//电话
    @BindView(3200)
    public AppCompatTextView address;//收获地址
    @BindView(3271)
    public AppCompatTextView companyName;//组织名称
    @BindView(3270)
    public AppCompatImageView companyImg;//组织图片
    @BindView(3263)
    public AppCompatImageView commodityImg;//商品图片
    @BindView(3267)
    public AppCompatTextView commodityName;//商品名称
    @BindView(3265)
    public AppCompatTextView commodityIntegralNum;//商品积分
    @BindView(3269)
    public AppCompatTextView commodityNum;//数量
    @BindView(3444)
    public AppCompatTextView logisticsStyle;//运输方式
    @BindView(3608)
    public AppCompatTextView remark;//留言
    @BindView(3379)
    public AppCompatTextView integral;//总计积分

    /**
     * Shown when the order has no tracking entries; the click handler compares the row's text with
     * it, so it also acts as the marker for "no logistics yet".
     */
    public String defaultLogistics = "包裹正在揽收中";

    public String orderId;//订单Id
    /**
     * Assigned in the success callback even when the response has none; the logistics click passes
     * whatever it holds to the logistics screen.
     */
    public MineOrderDetailExpressDetailBean expressDetail;


    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_pm_order_detail;
    }

    @Override
    public void initView() {
        // Null when the activity was started without this extra; it is passed to getOrderDetail as
        // is.
        orderId = getIntent().getStringExtra(EXTRA_ID);
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("订单详情");
        titleBar.setClick(v -> finish());
        // The request is asynchronous, so every view keeps its layout value until success runs.
        loadOrderDetail();
        // Registered right away; the handler reads the row text and expressDetail only at click
        // time, after the response has filled them.
        initLogisticsClick();
    }

    /**
     * 加载订单详情
     * */
    public final void loadOrderDetail(){
        LoadingDialog.showLoading(this);

        MineShopApi.getOrderDetail(orderId, new INetworkHelper<MineOrderDetailModel>() {
            @Override
            public void success(MineOrderDetailModel model){
                LoadingDialog.dismissLoading();
                orderCode.setText(StringConcat.concat("订单编号：",model.getShopOrder().getCode()));

                expressDetail = model.getExpressDetail();
                // Three cases fall back to the placeholder: no express detail, no data list, or an
                // empty list. In each of them logisticsDate is left untouched.
                if (model.getExpressDetail() == null ||
                        model.getExpressDetail().getData() == null ||
                        model.getExpressDetail().getData().size() == 0){
                    logistics.setText(defaultLogistics);
                }else {
                    // Only the first tracking entry is shown here; the full list reaches the
                    // logistics screen through expressDetail.
                    MineOrderDetailExpressDetailDataBean dataBean = model.getExpressDetail().getData().get(0);
                    logistics.setText(StringConcat.concat(dataBean.getContext()));
                    logisticsDate.setText(StringConcat.concat(dataBean.getFtime()));
                }

                addressName.setText(StringConcat.concat(model.getShopOrder().getReceiver()));
                addressPhone.setText(StringConcat.concat(model.getShopOrder().getReceiverTel()));
                // Province, city, district and street address are joined in that order into one
                // line.
                address.setText(StringConcat.concat(model.getShopOrder().getReceiverProvince()
                        ,model.getShopOrder().getReceiverCity()
                        ,model.getShopOrder().getReceiverDistrict()
                        ,model.getShopOrder().getReceiverAddr()));
                companyName.setText(StringConcat.concat(model.getOrgName()));
                // The organization image is loaded with a circle crop; the commodity image below
                // is loaded with no crop types.
                ImageLoadUtils.loadImage(companyImg,StringConcat.concat(model.getImgUrl())
                        ,new CropType[]{CropType.CIRCLE_CROP});
                ImageLoadUtils.loadImage(commodityImg,StringConcat.concat(model.getGoodsPic()));
                commodityIntegralNum.setText(StringConcat.concat(model.getScoreCenter().getScore()));
                commodityName.setText(StringConcat.concat(model.getGoodsTitle()));
                commodityNum.setText(StringConcat.concat("x",model.getCount()));
                logisticsStyle.setText("快递 免邮");
                remark.setText(StringConcat.concat(model.getShopOrder().getRemark()));
                // Total points are the per-item score times the count; for example, score 200 with
                // count 3 shows 600.
                integral.setText(StringConcat.concat(model.getScoreCenter().getScore() * model.getCount()));
            }
            @Override
            public void error(int code,String message){
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * 物流点击
     * */
    public final void initLogisticsClick(){
        logistics.setOnClickListener(v -> {
            // Opens the logistics screen only when the row shows real tracking text, that is, when
            // the success callback took the non-empty branch.
            if (!defaultLogistics.equals(logistics.getText().toString())){
                MineOrderLogisticsActivity.start(this,expressDetail);
            }
        });
    }

    /**
     * 跳转详情：本页面
     * */
    public static void start(Context context, String orderId){
        // Only the order id travels in the Intent; the detail is fetched again each time the
        // screen opens.
        Intent i = new Intent(context,MinePmOrderDetailActivity.class);
        i.putExtra(EXTRA_ID,orderId);
        context.startActivity(i);
    }
}
