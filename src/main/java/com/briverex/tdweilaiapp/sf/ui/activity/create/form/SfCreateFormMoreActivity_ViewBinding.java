/*
 * Connects SfCreateFormMoreActivity to its layout: the constructor finds the title bar and the
 * RecyclerView in the given root view, stores them in the activity's fields, and sends clicks on
 * the complete view to the activity's onClick. unbind undoes all of this once.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create.form;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;

public class SfCreateFormMoreActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public SfCreateFormMoreActivity target;
    /**
     * Kept so that unbind can detach the click listener it added.
     */
    public View completeView;

    public SfCreateFormMoreActivity_ViewBinding(final SfCreateFormMoreActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.sFCreateFormFirst = Utils.findRequiredViewAsType(source, R.id.sFCreateFormFirst, "field 'sFCreateFormFirst'", RecyclerView.class);
        // findRequiredView fails at once if the layout has no complete view.
        view = Utils.findRequiredView(source, R.id.complete, "method 'onClick'");
        completeView = view;
        // A debouncing listener drops quick repeat taps, so a double tap does not post the success
        // event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SfCreateFormMoreActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.sFCreateFormFirst = null;

        completeView.setOnClickListener(null);
        completeView = null;
    }
}
