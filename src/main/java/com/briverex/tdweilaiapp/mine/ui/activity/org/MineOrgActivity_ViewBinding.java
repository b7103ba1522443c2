/*
 * Butter Knife binding for MineOrgActivity. The constructor looks up the title bar, refresh layout
 * and list by id in source, checks each view's type and assigns it to the activity's fields.
 * unbind nulls those fields so the activity stops holding its views after teardown.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineOrgActivity_ViewBinding implements Unbinder {
    public MineOrgActivity target;

    public MineOrgActivity_ViewBinding(MineOrgActivity target, View source) {
        // The target is kept so that unbind can later clear the same fields.
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rlv_my_orglist = Utils.findRequiredViewAsType(source, R.id.rlv_my_orglist, "field 'rlv_my_orglist'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineOrgActivity target = this.target;
        // A second unbind finds target already cleared and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.swipeRefreshLayout = null;
        target.rlv_my_orglist = null;
    }
}
