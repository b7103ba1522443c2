/*
 * Connects MinePmOrderDetailActivity's view fields to the views found under a source view, and
 * later clears them. The constructor looks up each id and assigns the typed view to the matching
 * field of the target. unbind nulls the same sixteen fields and drops the target reference. A
 * binding can therefore be released exactly once.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

/**
 * Implements Unbinder so the owner can release all view references with one call.
 */
public class MinePmOrderDetailActivity_ViewBinding implements Unbinder{
    /**
     * Non-null from the constructor until unbind; afterwards it is null, which is how unbind
     * detects a second call.
     */
    public MinePmOrderDetailActivity target;

    public MinePmOrderDetailActivity_ViewBinding(MinePmOrderDetailActivity target, View source){
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // or the view is of another class, so a mismatched layout fails here at bind time.
        target.titleBar = Utils.findRequiredViewAsType(source,R.id.titleBar,"field \'titleBar\'", TD_TitleView.class);
        target.orderCode = Utils.findRequiredViewAsType(source,R.id.orderCode,"field \'orderCode\'", AppCompatTextView.class);
        target.logistics = Utils.findRequiredViewAsType(source,R.id.logistics,"field \'logistics\'", AppCompatTextView.class);
        target.logisticsDate = Utils.findRequiredViewAsType(source,R.id.logisticsDate,"field \'logisticsDate\'", AppCompatTextView.class);
        target.addressName = Utils.findRequiredViewAsType(source,R.id.addressName,"field \'addressName\'", AppCompatTextView.class);
        target.addressPhone = Utils.findRequiredViewAsType(source,R.id.addressPhone,"field \'addressPhone\'", AppCompatTextView.class);
        target.address = Utils.findRequiredViewAsType(source,R.id.address,"field \'address\'", AppCompatTextView.class);
        target.companyName = Utils.findRequiredViewAsType(source,R.id.companyName,"field \'companyName\'", AppCompatTextView.class);
        target.companyImg = Utils.findRequiredViewAsType(source,R.id.companyImg,"field \'companyImg\'", AppCompatImageView.class);
        target.commodityImg = Utils.findRequiredViewAsType(source,R.id.commodityImg,"field \'commodityImg\'", AppCompatImageView.class);
        target.commodityName = Utils.findRequiredViewAsType(source,R.id.commodityName,"field \'commodityName\'", AppCompatTextView.class);
        target.commodityIntegralNum = Utils.findRequiredViewAsType(source,R.id.commodityIntegralNum,"field \'commodityIntegralNum\'", AppCompatTextView.class);
        target.commodityNum = Utils.findRequiredViewAsType(source,R.id.commodityNum,"field \'commodityNum\'", AppCompatTextView.class);
        target.logisticsStyle = Utils.findRequiredViewAsType(source,R.id.logisticsStyle,"field \'logisticsStyle\'", AppCompatTextView.class);
        target.remark = Utils.findRequiredViewAsType(source,R.id.remark,"field \'remark\'", AppCompatTextView.class);
        target.integral = Utils.findRequiredViewAsType(source,R.id.integral,"field \'integral\'", AppCompatTextView.class);
    }

    @Override
    public void unbind(){
        // Copied to a local first so the fields can still be cleared after this.target is reset.
        MinePmOrderDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null){throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        // Nulling each field lets the views be collected even if the activity object lives on; any
        // later use of them sees null.
        target.titleBar = null;
        target.orderCode = null;
        target.logistics = null;
        target.logisticsDate = null;
        target.addressName = null;
        target.addressPhone = null;
        target.address = null;
        target.companyName = null;
        target.companyImg = null;
        target.commodityImg = null;
        target.commodityName = null;
        target.commodityIntegralNum = null;
        target.commodityNum = null;
        target.logisticsStyle = null;
        target.remark = null;
        target.integral = null;
    }
}
