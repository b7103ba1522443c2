/*
 * Assigns MineAddressListActivity's title bar, address list and add button fields by their R ids
 * under the source view. unbind clears the target and nulls those three fields. The ids must match
 * the @BindView fields, and Butter Knife throws if any of them is missing from the layout.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm.address;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineAddressListActivity_ViewBinding implements Unbinder {
    public MineAddressListActivity target;

    public MineAddressListActivity_ViewBinding(MineAddressListActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.addressRv = Utils.findRequiredViewAsType(source, R.id.addressRv, "field 'addressRv'", RecyclerView.class);
        target.addAddress = Utils.findRequiredViewAsType(source, R.id.addAddress, "field 'addAddress'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MineAddressListActivity target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.addressRv = null;
        target.addAddress = null;
    }
}
