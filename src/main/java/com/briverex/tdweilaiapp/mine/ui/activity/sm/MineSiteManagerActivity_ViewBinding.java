/*
 * Binds MineSiteManagerActivity's title bar, refresh layout and house list to the views with
 * matching ids in the inflated layout, and stores them in the activity's fields. unbind nulls
 * those fields and drops the stored activity, so the views are no longer reachable through this
 * binding.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineSiteManagerActivity_ViewBinding implements Unbinder {
    public MineSiteManagerActivity target;

    public MineSiteManagerActivity_ViewBinding(MineSiteManagerActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.myHouseRv = Utils.findRequiredViewAsType(source, R.id.myHouseRv, "field 'myHouseRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineSiteManagerActivity target = this.target;
        // The activity reference is cleared on the first unbind, so a second call throws rather
        // than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.swipeRefreshLayout = null;
        target.myHouseRv = null;
    }
}
