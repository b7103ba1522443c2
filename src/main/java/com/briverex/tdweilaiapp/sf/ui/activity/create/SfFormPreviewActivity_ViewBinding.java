/*
 * Connects the activity's title bar and form list fields to their views in the inflated layout,
 * and clears them again on unbind.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;

public class SfFormPreviewActivity_ViewBinding implements Unbinder {
    public SfFormPreviewActivity target;

    public SfFormPreviewActivity_ViewBinding(SfFormPreviewActivity target, View source) {
        this.target = target;

        // Each lookup is required: if a view id is missing or has the wrong type, binding fails
        // with an exception naming the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.createFormRv = Utils.findRequiredViewAsType(source, R.id.createFormRv, "field 'createFormRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SfFormPreviewActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call fails here instead of
        // running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.createFormRv = null;
    }
}
