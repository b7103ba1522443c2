/*
 * Binds the title bar, the points and sign-in text views and both lists into the activity, and
 * sends clicks on the rule and detail views to onClick. unbind clears the fields and detaches both
 * click listeners, and throws if called twice.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.tp;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineTaskPointActivity_ViewBinding implements Unbinder {
    public MineTaskPointActivity target;

    /**
     * These views have no field in the activity, so the binding keeps them itself in order to
     * detach their listeners in unbind.
     */
    public View integralRuleView;
    public View integralDetailView;

    public MineTaskPointActivity_ViewBinding(MineTaskPointActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TD_TitleView.class);
        target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", AppCompatTextView.class);
        target.signInNumber = Utils.findRequiredViewAsType(source, R.id.signInNumber, "field 'signInNumber'", AppCompatTextView.class);
        target.signInNumberRv = Utils.findRequiredViewAsType(source, R.id.signInNumberRv, "field 'signInNumberRv'", RecyclerView.class);
        target.mineTaskPointRv = Utils.findRequiredViewAsType(source, R.id.mineTaskPointRv, "field 'mineTaskPointRv'", RecyclerView.class);
        // Views found with a "method 'onClick'" description are bound only as click targets, with
        // no field assignment.
        View view = Utils.findRequiredView(source, R.id.integralRule, "method 'onClick'");
        integralRuleView = view;
        // Debouncing drops rapid repeat taps, so one tap opens one rule page or one mall screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The local variable is reused for the second click target after the first has been stored
        // in integralRuleView.
        view = Utils.findRequiredView(source, R.id.integralDetail, "method 'onClick'");
        integralDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineTaskPointActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.integral = null;
        target.signInNumber = null;
        target.signInNumberRv = null;
        target.mineTaskPointRv = null;

        // Listeners are detached through the views kept by the binding, since the activity holds
        // no reference to them.
        integralRuleView.setOnClickListener(null);
        integralRuleView = null;
        integralDetailView.setOnClickListener(null);
        integralDetailView = null;
    }
}
