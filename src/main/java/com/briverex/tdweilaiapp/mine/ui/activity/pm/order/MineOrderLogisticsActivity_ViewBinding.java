/*
 * Fills the logistics screen's title bar and list fields by looking up their ids under the given
 * root view, and nulls them again on unbind. A missing view or a wrong type fails right in the
 * constructor. unbind works once, because it clears the target reference it depends on.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineOrderLogisticsActivity_ViewBinding implements Unbinder {
    public MineOrderLogisticsActivity target;

    public MineOrderLogisticsActivity_ViewBinding(MineOrderLogisticsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is absent or the view
        // has another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.logisticsRv = Utils.findRequiredViewAsType(source, R.id.logisticsRv, "field 'logisticsRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineOrderLogisticsActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.logisticsRv = null;
    }
}
