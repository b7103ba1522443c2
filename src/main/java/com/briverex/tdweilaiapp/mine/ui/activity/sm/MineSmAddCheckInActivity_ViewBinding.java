/*
 * Binds MineSmAddCheckInActivity's title bar, refresh layout and organization list to the views
 * with matching ids in the layout, and stores them in the activity's fields.
 * findRequiredViewAsType fails at once if a view is missing or has another type. unbind nulls the
 * fields again.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineSmAddCheckInActivity_ViewBinding implements Unbinder {
    public MineSmAddCheckInActivity activity;

    public MineSmAddCheckInActivity_ViewBinding(MineSmAddCheckInActivity activity, View source) {
        this.activity = activity;

        activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.rlv_my_orglist = Utils.findRequiredViewAsType(source, R.id.rlv_my_orglist, "field 'rlv_my_orglist'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineSmAddCheckInActivity activity = this.activity;
        // A null activity means unbind already ran, so a repeat call throws instead of nulling the
        // fields a second time.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.titleBar = null;
        activity.swipeRefreshLayout = null;
        activity.rlv_my_orglist = null;
    }
}
