/*
 * Connects the refresh layout and product grid fields of MinePointMallaActivity to views found by
 * id under a root view, and clears them on unbind. The constructor throws if an id is missing or
 * has the wrong view type, and unbind works only once per binding.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.mine.R;

public class MinePointMallaActivity_ViewBinding implements Unbinder {
    private MinePointMallaActivity target;

    public MinePointMallaActivity_ViewBinding(MinePointMallaActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception that names the field given here.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.commodity = Utils.findRequiredViewAsType(source, R.id.commodity, "field 'commodity'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MinePointMallaActivity target = this.target;
        // A repeated unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.commodity = null;
    }
}
