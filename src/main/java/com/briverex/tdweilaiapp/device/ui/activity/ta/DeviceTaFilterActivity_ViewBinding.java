/*
 * Binds DeviceTaFilterActivity's title bar and its two date fields to the inflated layout. Clicks
 * on either date field go to the activity's single onClick, which tells them apart by id. unbind
 * reverses this once: it clears the target, nulls the target's fields and removes both listeners.
 */
package com.briverex.tdweilaiapp.device.ui.activity.ta;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceTaFilterActivity_ViewBinding implements Unbinder {
    public DeviceTaFilterActivity target;

    /**
     * The start and end views are held here so their listeners can still be removed after the
     * activity's fields are nulled.
     */
    public View startTimeView;

    public View endTimeView;

    public DeviceTaFilterActivity_ViewBinding(final DeviceTaFilterActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        view = Utils.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'onClick'");
        target.startTime = Utils.castView(view, R.id.startTime, "field 'startTime'", TD_TextView.class);
        startTimeView = view;
        // The debouncing listener filters out a rapid repeat tap, so a single tap reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The same local variable is reused for the end field once the start field's listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'onClick'");
        target.endTime = Utils.castView(view, R.id.endTime, "field 'endTime'", TD_TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceTaFilterActivity target = this.target;
        // Throws if unbind already ran, since target is cleared on the next line of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.startTime = null;
        target.endTime = null;

        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
    }
}
