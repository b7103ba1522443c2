/*
 * Connects the activity's title bar, question list and submit view to their layout views, and
 * forwards clicks on the submit view to onClick. unbind reverses this by clearing the fields and
 * the click listener; a second call throws because target is already null.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.fillin;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;

public class SfFormFillInActvity_ViewBinding implements Unbinder {
    public SfFormFillInActvity target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    public View submitView;

    public SfFormFillInActvity_ViewBinding(final SfFormFillInActvity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.fillInFormRv = Utils.findRequiredViewAsType(source, R.id.fillInFormRv, "field 'fillInFormRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", AppCompatTextView.class);
        submitView = view;
        // DebouncingOnClickListener filters out taps in quick succession, so a burst of taps leads
        // to a single submitForm call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SfFormFillInActvity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.fillInFormRv = null;
        target.submit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
