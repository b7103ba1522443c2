/*
 * Connects the three view fields of MineConvertRecordActivity to views found by id under a root
 * view, and clears them again. The constructor fills the target's fields, and unbind sets them
 * back to null; a binding can be unbound only once.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineConvertRecordActivity_ViewBinding implements Unbinder {
    private MineConvertRecordActivity target;

    public MineConvertRecordActivity_ViewBinding(MineConvertRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field text given here, if the id is absent or
        // the view has another class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.convertRecordRv = Utils.findRequiredViewAsType(source, R.id.convertRecordRv, "field 'convertRecordRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineConvertRecordActivity target = this.target;
        // Calling unbind a second time is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.swipeRefreshLayout = null;
        target.convertRecordRv = null;
    }
}
