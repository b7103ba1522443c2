/*
 * Fills the six TextView fields of a MineAboutFriendActivity from its layout and nulls them on
 * unbind. Click listeners are set by the activity itself in initView, so unbind has none to
 * detach.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.mine.R;

public class MineAboutFriendActivity_ViewBinding implements Unbinder {
    public MineAboutFriendActivity target;

    /**
     * Each lookup throws when its id is missing from source or the view is not a TextView, and the
     * message names the field.
     */
    public MineAboutFriendActivity_ViewBinding(MineAboutFriendActivity target, View source) {
        this.target = target;

        target.tv_suggest_appname = Utils.findRequiredViewAsType(source, R.id.tv_suggest_appname, "field 'tv_suggest_appname'", TextView.class);
        target.tv_suugest_version = Utils.findRequiredViewAsType(source, R.id.tv_suugest_version, "field 'tv_suugest_version'", TextView.class);
        target.tv_suugest_check = Utils.findRequiredViewAsType(source, R.id.tv_suugest_check, "field 'tv_suugest_check'", TextView.class);
        target.tv_suugest_fk = Utils.findRequiredViewAsType(source, R.id.tv_suugest_fk, "field 'tv_suugest_fk'", TextView.class);
        target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocol'", TextView.class);
        target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", TextView.class);
    }

    @Override
    public void unbind() {
        MineAboutFriendActivity target = this.target;
        // Clearing target before the fields makes any later unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_suggest_appname = null;
        target.tv_suugest_version = null;
        target.tv_suugest_check = null;
        target.tv_suugest_fk = null;
        target.protocol = null;
        target.policy = null;
    }
}
