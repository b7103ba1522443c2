/*
 * Butter Knife binding for MineOrgIntroActivity. The constructor finds the title bar and the intro
 * text field by id in source, checks their view classes and assigns them to the activity. unbind
 * then releases both fields and the target.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineOrgIntroActivity_ViewBinding implements Unbinder {
    public MineOrgIntroActivity target;

    public MineOrgIntroActivity_ViewBinding(MineOrgIntroActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.et_orgintro_content = Utils.findRequiredViewAsType(source, R.id.et_orgintro_content, "field 'et_orgintro_content'", EditText.class);
    }

    @Override
    public void unbind() {
        MineOrgIntroActivity target = this.target;
        // A repeated unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.et_orgintro_content = null;
    }
}
