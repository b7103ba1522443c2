/*
 * Connects MineSetActivity to its inflated layout. The constructor looks up the title bar and two
 * text views by id and stores them in the activity's fields. Clicks on both text views go to the
 * activity's one onClick method. unbind reverses all of this by nulling the fields and detaching
 * the click listeners, and it may run only once for each binding.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineSetActivity_ViewBinding implements Unbinder {
    public MineSetActivity target;

    /**
     * These are kept apart from the activity's fields so that unbind can still reach both views to
     * remove their listeners after those fields are nulled.
     */
    public View setPwdView;
    public View bindWecatView;

    public MineSetActivity_ViewBinding(final MineSetActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.setPwd, "field 'setPwd' and method 'onClick'");
        target.setPwd = Utils.castView(view, R.id.setPwd, "field 'setPwd'", TD_TextView.class);
        setPwdView = view;
        // Butter Knife's debouncing listener drops clicks that come in quick succession, so one
        // tap reaches onClick once. Both views share onClick, which receives the view that was
        // clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.bindWecat, "field 'bindWecat' and method 'onClick'");
        target.bindWecat = Utils.castView(view, R.id.bindWecat, "field 'bindWecat'", TD_TextView.class);
        bindWecatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MineSetActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.setPwd = null;
        target.bindWecat = null;

        setPwdView.setOnClickListener(null);
        setPwdView = null;
        bindWecatView.setOnClickListener(null);
        bindWecatView = null;
    }
}
