/*
 * Binds the confirmation screen's fifteen view fields and its three button views, and undoes all
 * of it on unbind. The add, minus and pay buttons each get a debouncing listener that forwards to
 * target.onClick, which tells them apart by view id. The button views are kept here, not in the
 * activity, so unbind can detach their listeners. unbind works once, because it clears the target
 * reference it depends on.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm.order;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MinePmOrderActivity_ViewBinding implements Unbinder {
    public MinePmOrderActivity target;

    /**
     * These references exist only so that unbind can remove the click listeners later.
     */
    public View addView;
    public View minusView;
    public View payView;

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    public MinePmOrderActivity_ViewBinding(final MinePmOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field name if the id is missing or the view has a
        // different type, so a layout change surfaces right at binding time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.adddressLayout = Utils.findRequiredViewAsType(source, R.id.adddressLayout, "field 'adddressLayout'", RelativeLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", AppCompatTextView.class);
        target.userAddress = Utils.findRequiredViewAsType(source, R.id.userAddress, "field 'userAddress'", AppCompatTextView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", AppCompatTextView.class);
        target.companyImg = Utils.findRequiredViewAsType(source, R.id.companyImg, "field 'companyImg'", AppCompatImageView.class);
        target.commodityImg = Utils.findRequiredViewAsType(source, R.id.commodityImg, "field 'commodityImg'", AppCompatImageView.class);
        target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", AppCompatTextView.class);
        target.commodityNorm = Utils.findRequiredViewAsType(source, R.id.commodityNorm, "field 'commodityNorm'", AppCompatTextView.class);
        target.commodityIntegralNum = Utils.findRequiredViewAsType(source, R.id.commodityIntegralNum, "field 'commodityIntegralNum'", AppCompatTextView.class);
        target.mineCommodityNum = Utils.findRequiredViewAsType(source, R.id.mineCommodityNum, "field 'mineCommodityNum'", AppCompatTextView.class);
        target.mineCommodityRemark = Utils.findRequiredViewAsType(source, R.id.mineCommodityRemark, "field 'mineCommodityRemark'", AppCompatEditText.class);
        target.mineCommodityRemarkNum = Utils.findRequiredViewAsType(source, R.id.mineCommodityRemarkNum, "field 'mineCommodityRemarkNum'", AppCompatTextView.class);
        target.totalIntegral = Utils.findRequiredViewAsType(source, R.id.totalIntegral, "field 'totalIntegral'", AppCompatTextView.class);
        // findRequiredView checks only that the view exists, since these buttons are used for
        // clicks and never stored in the activity.
        view = Utils.findRequiredView(source, R.id.mineCommodityAdd, "method 'onClick'");
        addView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on pay
        // does not open two confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mineCommodityMinus, "method 'onClick'");
        minusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MinePmOrderActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.adddressLayout = null;
        target.userName = null;
        target.userPhone = null;
        target.userAddress = null;
        target.companyName = null;
        target.companyImg = null;
        target.commodityImg = null;
        target.commodityName = null;
        target.commodityNorm = null;
        target.commodityIntegralNum = null;
        target.mineCommodityNum = null;
        target.mineCommodityRemark = null;
        target.mineCommodityRemarkNum = null;
        target.totalIntegral = null;

        // Clearing the listeners stops the views from holding the activity through the captured
        // target after unbind.
        addView.setOnClickListener(null);
        addView = null;
        minusView.setOnClickListener(null);
        minusView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
