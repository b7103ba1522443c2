/*
 * Order confirmation screen for redeeming one commodity with points. start passes the commodity
 * bean in the Intent. initView fills the title and commodity views, wires the address tap and the
 * remark length limit, and then fetches the default address behind a loading dialog. addressBean
 * is shared state set only through showAddress: by the fetch, by an address-select event that
 * replaces it, or by a delete event that fetches again. The quantity buttons keep the total at
 * quantity times the unit score. Pay requires a street address, then asks for confirmation,
 * creates the order and offers a jump to its detail page.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm.order;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.address.MineAddressListBean;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineCommodityListBean;
import com.briverex.tdweilaiapp.mine.http.model.order.MineOrderPayModel;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.address.MineAddressListActivity;

import app.mine.api.MineShopApi;
import app.theme.UiConstants;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.common.StringConcat;
import app.model.TaggedValue;
import app.image.CropType;
import app.image.ImageLoadUtils;
import app.dialog.DialogBuilder;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;

/**
 * des:订单确认页
 */
public class MinePmOrderActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.adddressLayout)
    public RelativeLayout adddressLayout;
    @BindView(R2.id.userName)
    public AppCompatTextView userName;
    @BindView(R2.id.userPhone)
    public AppCompatTextView userPhone;
    @BindView(R2.id.userAddress)
    public AppCompatTextView userAddress;
    @BindView(R2.id.companyName)
    public AppCompatTextView companyName;
    @BindView(R2.id.companyImg)
    public AppCompatImageView companyImg;
    @BindView(R2.id.commodityImg)
    public AppCompatImageView commodityImg;
    @BindView(R2.id.commodityName)
    public AppCompatTextView commodityName;
    @BindView(R2.id.commodityNorm)
    public AppCompatTextView commodityNorm;
    @BindView(R2.id.commodityIntegralNum)
    public AppCompatTextView commodityIntegralNum;
    @BindView(R2.id.mineCommodityNum)
    public AppCompatTextView mineCommodityNum;
    @BindView(R2.id.mineCommodityRemark)
    public AppCompatEditText mineCommodityRemark;
    @BindView(R2.id.mineCommodityRemarkNum)
    public AppCompatTextView mineCommodityRemarkNum;
    @BindView(R2.id.totalIntegral)
    public AppCompatTextView totalIntegral;

    /**
     * setView reads getOrgReg(), getPics().get(0) and getScoreCenter() with no checks, so this
     * bean needs those parts and at least one picture.
     */
    public MineCommodityListBean commodityBean;

    public static String mineCommodityListBeanKey = "mineCommodityListBean";

    /**
     * Null until the default-address request returns, and null again after a failed request.
     */
    public MineAddressListBean addressBean;


    public static void start(Context context, MineCommodityListBean commodityBean) {
        Intent intent = new Intent(context, MinePmOrderActivity.class);
        intent.putExtra(mineCommodityListBeanKey, commodityBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_pm_order;
    }

    @Override
    public void initView() {
        // The bean must be read before setView uses it, and loadAddress runs last so its result
        // fills the address views after everything else is set.
        commodityBean = getIntent().getParcelableExtra(mineCommodityListBeanKey);
        setView();
        bindListeners();
        loadAddress();
    }


    /**
     * 加载地址
     */
    public final void loadAddress() {
        // Both callbacks dismiss the dialog, so it closes whether the request succeeds or fails.
        LoadingDialog.showLoading(this);
        MineShopApi.getDefaultAddress(new INetworkHelper<MineAddressListBean>() {
            @Override
            public void success(MineAddressListBean resultBean) {
                LoadingDialog.dismissLoading();
                showAddress(resultBean);
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                // Passing null shows the prompt text and clears addressBean, which keeps pay
                // blocked until an address is chosen.
                showAddress(null);
            }
        });
    }

    /**
     * 展示地址
     */
    public final void showAddress(MineAddressListBean address) {
        addressBean = address;
        // An address counts as present only when its street text is non-empty. A bean with an
        // empty street takes the prompt branch but is still stored, and the pay check rejects it
        // for the same reason.
        if (address != null && !TextUtils.isEmpty(address.getAddress())) {
            userPhone.setVisibility(View.VISIBLE);
            userAddress.setVisibility(View.VISIBLE);
            userName.setText(address.getReceiver());
            // Joins province, city, district and street in that order into one line.
            userAddress.setText(StringConcat.concat(address.getProvince(), address.getCity(), address.getDistrict(), address.getAddress()));
            userPhone.setText(address.getMobile());
        } else {
            userPhone.setVisibility(View.GONE);
            userAddress.setVisibility(View.GONE);
            userName.setText("请填写收货地址");
        }
    }

    public final void setView() {
        //标题
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("确认订单");
        titleBar.setClick(view -> finish());
        //设置商品信息
        companyName.setText(TextUtils.isEmpty(commodityBean.getOrgReg().getOrgname()) ? "" : commodityBean.getOrgReg().getOrgname());
        ImageLoadUtils.loadImage(companyImg, commodityBean.getOrgReg().getOrgimgurl(), CropType.CIRCLE_CROP);

        ImageLoadUtils.loadImage(commodityImg, commodityBean.getPics().get(0).getPicUrl());

        commodityName.setText(commodityBean.getTitle());
        commodityNorm.setText(StringConcat.concat("规格：", commodityBean.getSubtitle()));
        // Both labels start at the single-unit score, and onClick rescales totalIntegral whenever
        // the quantity changes.
        commodityIntegralNum.setText(StringConcat.concat(commodityBean.getScoreCenter().getScore(), "积分"));
        totalIntegral.setText(StringConcat.concat(commodityBean.getScoreCenter().getScore(), "积分"));
    }

    public final void bindListeners() {
        // The chosen address comes back as a mine_address_select event handled in
        // onMainMessageEvent.
        adddressLayout.setOnClickListener(v -> MineAddressListActivity.launch(this));

        mineCommodityRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // For example, a paste that makes 230 characters is cut to the first 200 and a
                    // toast is shown. The setText call fires this watcher again with 200
                    // characters, which skips the cut and only updates the counter to 200/200.
                    if (s.length() > 200) {
                        mineCommodityRemark.setText(s.toString().substring(0, 200));
                        // setText moves the cursor to the start, so it is put back at the end of
                        // the kept text.
                        mineCommodityRemark.setSelection(mineCommodityRemark.getText().length());
                        showToast("最多只能输入200字");
                    }
                    mineCommodityRemarkNum.setText(StringConcat.concat(mineCommodityRemark.getText().length(), "/200"));
                } else {
                    mineCommodityRemarkNum.setText("0/200");
                }
            }
        });

    }

    @OnClick({R2.id.mineCommodityAdd, R2.id.mineCommodityMinus, R2.id.pay})
    public void onClick(View v) {
        // The quantity is read back from the label on every click, so the label must always hold a
        // plain integer or parseInt throws.
        int num = Integer.parseInt(mineCommodityNum.getText().toString());
        if (v.getId() == R.id.mineCommodityAdd) {
            num = num + 1;
            mineCommodityNum.setText(StringConcat.concat(num));
            // For example, quantity 3 at a score of 50 shows 150积分.
            totalIntegral.setText(StringConcat.concat(num * commodityBean.getScoreCenter().getScore(), "积分"));
        } else if (v.getId() == R.id.mineCommodityMinus) {
            num = num - 1;
            // At quantity 1 a minus click computes 0, so the label is reset to 1, the total to one
            // unit score, and a toast is shown. The quantity never goes below 1.
            if (num < 1) {
                mineCommodityNum.setText(StringConcat.concat(1));
                totalIntegral.setText(StringConcat.concat(commodityBean.getScoreCenter().getScore(), "积分"));
                showToast("数量最少为一个");
            } else {
                mineCommodityNum.setText(StringConcat.concat(num));
                totalIntegral.setText(StringConcat.concat(num * commodityBean.getScoreCenter().getScore(), "积分"));
            }
        } else if (v.getId() == R.id.pay) {
            // Ordering needs a non-null addressBean with street text. A failed load sets it to null,
            // and a select event replaces it.
            if (addressBean == null || TextUtils.isEmpty(addressBean.getAddress())) {
                showToast("请填写收货地址");
                return;
            }
            // No order is sent until the user confirms in this dialog. Cancel and outside taps
            // only close it.
            DialogBuilder builder = DialogManager.getInstance().newBuilder();
            builder.setContext(this);
            builder.setStyle(DialogStyle.def.getValue());
            builder.setAlign(DialogAlign.center.getValue());
            builder.setSideMargins(37, 37);
            builder.setTitle("提示");
            builder.setContent("确定要兑换该商品？", 13, UiConstants.colorTextPrimary);
            builder.setSpacing(UiConstants.smallPadding);
            builder.setContentPadding(22, 15, 22, 15);
            builder.setNegativeButton("取消", 14, UiConstants.colorTextHint);
            builder.setPositiveButton("确认", 14, UiConstants.colorTextSecondary);
            builder.setCancelable(true);
            builder.setOutsideCancelable(true);
            builder.setOnClickListener(new DialogClickListener() {
                @Override
                public void onConfirm(View view, int flag) {
                    // Sends the commodity id, the quantity label text, the address id and the
                    // remark text, all read at the moment the user confirms.
                    MineShopApi.createOrder(StringConcat.concat(getCommodityBean(MinePmOrderActivity.this).getId()),
                            mineCommodityNum.getText().toString(),
                            StringConcat.concat(getAddressBean(MinePmOrderActivity.this).getId()),
                            mineCommodityRemark.getText().toString(),
                            new INetworkHelper<MineOrderPayModel>() {
                                @Override
                                public void success(MineOrderPayModel resultBean) {
                                    // The success dialog has a single button that opens the order
                                    // detail using the id returned by createOrder.
                                    DialogBuilder builder = DialogManager.getInstance().newBuilder();
                                    builder.setContext(MinePmOrderActivity.this);
                                    builder.setStyle(DialogStyle.def.getValue());
                                    builder.setAlign(DialogAlign.center.getValue());
                                    builder.setStyle(DialogStyle.first.getValue());
                                    builder.setSideMargins(50, 50);
                                    builder.setTitle("提示");
                                    builder.setMessage("商品兑换成功");
                                    builder.setPositiveButton("查看订单", 15, R.color.color_333333);
                                    builder.setCancelable(true);
                                    builder.setOutsideCancelable(true);
                                    builder.setOnClickListener((view1, flag1) -> MinePmOrderDetailActivity.start(MinePmOrderActivity.this,resultBean.getId()));//跳转到了订单页面
                                    builder.show();
                                }

                                @Override
                                public void error(int code, String message) {
                                    // A failure only shows the server message. The screen stays as
                                    // it was, so the user can tap pay again.
                                    showToast(message);
                                }
                            }
                    );
                }

                @Override
                public void onCancel(View view) {

                }
            });
            builder.show();
        }

    }

    @Override
    public void onMainMessageEvent(TaggedValue myEvent) {
        super.onMainMessageEvent(myEvent);
        // A select event replaces the shown address with the event payload. A delete event fetches
        // the default address again instead of keeping the current one.
        if (myEvent != null && "mine_address_select".equals(myEvent.getStringValue())) {
            MineAddressListBean addressListBean = (MineAddressListBean) myEvent.getPayload();
            showAddress(addressListBean);
        }else if (myEvent != null && "mine_address_delete".equals(myEvent.getStringValue())) {
            loadAddress();
        }
    }

    @Override
    public boolean isRegisterEventbus() {
        // Returning true opts this screen into the event delivery that onMainMessageEvent handles.
        return true;
    }

    /**
     * Static accessors used from the anonymous dialog listener to reach the commodity and address
     * fields of the enclosing activity.
     */
    public static MineCommodityListBean getCommodityBean(MinePmOrderActivity activity) {
        return activity.commodityBean;
    }

    public static MineAddressListBean getAddressBean(MinePmOrderActivity activity) {
        return activity.addressBean;
    }
}
