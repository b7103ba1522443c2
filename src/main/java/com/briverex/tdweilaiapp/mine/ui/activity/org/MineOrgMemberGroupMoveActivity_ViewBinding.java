/*
 * Binds the move screen's group list for ButterKnife. The constructor finds the required
 * RecyclerView by id and casts it, failing with the field name if it is missing; unbind clears it
 * once and throws if called again.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.mine.R;

public class MineOrgMemberGroupMoveActivity_ViewBinding implements Unbinder {
    private MineOrgMemberGroupMoveActivity target;

    public MineOrgMemberGroupMoveActivity_ViewBinding(MineOrgMemberGroupMoveActivity target, View source) {
        this.target = target;

        target.rlv_orgmember_grouplist = Utils.findRequiredViewAsType(source, R.id.rlv_orgmember_grouplist, "field 'rlv_orgmember_grouplist'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineOrgMemberGroupMoveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field so that a repeated unbind hits the check above.
        this.target = null;

        target.rlv_orgmember_grouplist = null;
    }
}
