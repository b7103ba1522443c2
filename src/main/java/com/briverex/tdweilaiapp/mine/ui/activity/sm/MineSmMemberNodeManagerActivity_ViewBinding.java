/*
 * Looks up the title bar, the org-name text view and the member list in the given source view and
 * stores them in the activity's fields, then clears them again on unbind. The constructor must run
 * before the activity reads those fields. unbind works only once: it nulls target first, so a
 * second call finds null and throws IllegalStateException.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineSmMemberNodeManagerActivity_ViewBinding implements Unbinder {
    public MineSmMemberNodeManagerActivity target;

    public MineSmMemberNodeManagerActivity_ViewBinding(MineSmMemberNodeManagerActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.tv_orgmember_orgname = Utils.findRequiredViewAsType(source, R.id.tv_orgmember_orgname, "field 'tv_orgmember_orgname'", ListTextView.class);
        target.rlv_orgmember_list = Utils.findRequiredViewAsType(source, R.id.rlv_orgmember_list, "field 'rlv_orgmember_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineSmMemberNodeManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled after target is cleared, so a failure here cannot leave the binding in
        // a state where unbind could be retried.
        target.titleBar = null;
        target.tv_orgmember_orgname = null;
        target.rlv_orgmember_list = null;
    }
}
