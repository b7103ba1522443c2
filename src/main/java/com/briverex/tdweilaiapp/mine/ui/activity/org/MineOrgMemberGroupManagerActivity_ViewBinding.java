/*
 * Binds and releases the three views of the group-management screen for ButterKnife. The
 * constructor finds each required view in source by id and casts it to the field's type, failing
 * with the field name in the message if it is missing. unbind clears those fields and refuses a
 * second call.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineOrgMemberGroupManagerActivity_ViewBinding implements Unbinder {
    private MineOrgMemberGroupManagerActivity target;

    public MineOrgMemberGroupManagerActivity_ViewBinding(MineOrgMemberGroupManagerActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.rlv_orgmember_grouplist = Utils.findRequiredViewAsType(source, R.id.rlv_orgmember_grouplist, "field 'rlv_orgmember_grouplist'", RecyclerView.class);
        target.tv_orgmember_addgroup = Utils.findRequiredViewAsType(source, R.id.tv_orgmember_addgroup, "field 'tv_orgmember_addgroup'", TextView.class);
    }

    @Override
    public void unbind() {
        MineOrgMemberGroupManagerActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rlv_orgmember_grouplist = null;
        target.tv_orgmember_addgroup = null;
    }
}
