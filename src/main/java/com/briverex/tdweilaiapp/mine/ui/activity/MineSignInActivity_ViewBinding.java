/*
 * Connects a MineSignInActivity to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view under source by its R.id and stores it in the activity's
 * fields. It also sends clicks on the sign-in button and the rule link to the activity's onClick
 * through a debouncing listener. unbind may run only once, after construction: it nulls the
 * activity fields and removes both click listeners, and a second call throws.
 */
package com.briverex.tdweilaiapp.mine.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineSignInActivity_ViewBinding implements Unbinder {
    public MineSignInActivity target;

    /**
     * Kept so unbind can detach the click listeners. The integral-rule view has no activity field,
     * so this is its only reference.
     */
    public View viewSignInNow;
    public View viewIntegralRule;

    public MineSignInActivity_ViewBinding(final MineSignInActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TD_TitleView.class);
        target.signInNumber = Utils.findRequiredViewAsType(source, R.id.signInNumber, "field 'signInNumber'", AppCompatTextView.class);
        // One lookup serves both the field and the click handler. The description string names
        // both, for the error raised when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.signInNow, "field 'signInNow' and method 'onClick'");
        target.signInNow = Utils.castView(view, R.id.signInNow, "field 'signInNow'", AppCompatTextView.class);
        viewSignInNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.signInRv = Utils.findRequiredViewAsType(source, R.id.signInRv, "field 'signInRv'", RecyclerView.class);
        target.pic_jinbi_xuanzhuan = Utils.findRequiredViewAsType(source, R.id.pic_jinbi_xuanzhuan, "field 'pic_jinbi_xuanzhuan'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.integralRule, "method 'onClick'");
        viewIntegralRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineSignInActivity target = this.target;
        // Clearing target first makes a second unbind fail at once instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.signInNumber = null;
        target.signInNow = null;
        target.signInRv = null;
        target.pic_jinbi_xuanzhuan = null;

        viewSignInNow.setOnClickListener(null);
        viewSignInNow = null;
        viewIntegralRule.setOnClickListener(null);
        viewIntegralRule = null;
    }
}
