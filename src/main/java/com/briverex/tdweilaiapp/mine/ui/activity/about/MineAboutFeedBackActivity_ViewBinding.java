/*
 * Fills the title bar, feedback text box and submit button fields of a MineAboutFeedBackActivity
 * from its layout, and nulls them again on unbind.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.about;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineAboutFeedBackActivity_ViewBinding implements Unbinder {
    public MineAboutFeedBackActivity target;

    /**
     * Each lookup throws if the id is absent from source or the view has another type. A layout
     * change that drops one of these views therefore fails here rather than later.
     */
    public MineAboutFeedBackActivity_ViewBinding(MineAboutFeedBackActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.feedBack = Utils.findRequiredViewAsType(source, R.id.feedBack, "field 'feedBack'", AppCompatEditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        MineAboutFeedBackActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.feedBack = null;
        target.btnSubmit = null;
    }
}
