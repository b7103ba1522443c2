/*
 * Binds the forum list fragment's refresh layout and recycler view from the inflated view by
 * resource id. unbind clears both fields and can run only once, because the cleared target makes
 * any later call throw.
 */
package com.briverex.tdweilaiapp.information.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.information.R;

public class InfoForumFragment_ViewBinding implements Unbinder {
    public InfoForumFragment target;

    public InfoForumFragment_ViewBinding(InfoForumFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.infoForumRv = Utils.findRequiredViewAsType(source, R.id.infoForumRv, "field 'infoForumRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InfoForumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.infoForumRv = null;
    }
}
