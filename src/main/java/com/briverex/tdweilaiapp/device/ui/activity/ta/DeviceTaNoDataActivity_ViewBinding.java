/*
 * Fills DeviceTaNoDataActivity's three view fields from the inflated layout and clears them again
 * in unbind. None of these views gets a click listener, so unbind only has to null the fields.
 */
package com.briverex.tdweilaiapp.device.ui.activity.ta;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceTaNoDataActivity_ViewBinding implements Unbinder {
    public DeviceTaNoDataActivity target;

    public DeviceTaNoDataActivity_ViewBinding(DeviceTaNoDataActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the layout lacks the id or the
        // view has a different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'emptyImg'", AppCompatImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        DeviceTaNoDataActivity target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.emptyImg = null;
        target.emptyText = null;
    }
}
