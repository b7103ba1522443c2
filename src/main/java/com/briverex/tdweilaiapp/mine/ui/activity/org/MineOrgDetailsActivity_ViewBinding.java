/*
 * Butter Knife binding for MineOrgDetailsActivity. The constructor finds the title bar, logo,
 * name, description and action button by id in source, checks each against its expected view class
 * and stores it on the activity. unbind clears the target reference and those five fields so the
 * released views are not kept alive.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineOrgDetailsActivity_ViewBinding implements Unbinder {
    public MineOrgDetailsActivity target;

    public MineOrgDetailsActivity_ViewBinding(MineOrgDetailsActivity target, View source) {
        // Kept so that unbind can null exactly the fields assigned here.
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.iv_org_logo = Utils.findRequiredViewAsType(source, R.id.iv_org_logo, "field 'iv_org_logo'", ImageView.class);
        target.tv_org_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
        target.tv_org_desc = Utils.findRequiredViewAsType(source, R.id.tv_org_desc, "field 'tv_org_desc'", TextView.class);
        target.btn_org_action = Utils.findRequiredViewAsType(source, R.id.btn_org_action, "field 'btn_org_action'", Button.class);
    }

    @Override
    public void unbind() {
        MineOrgDetailsActivity target = this.target;
        // Calling unbind twice throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.iv_org_logo = null;
        target.tv_org_name = null;
        target.tv_org_desc = null;
        target.btn_org_action = null;
    }
}
