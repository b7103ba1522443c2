/*
 * Connects DeviceTaDetailActivity's view fields to its inflated layout and routes clicks on the
 * calendar text to the activity's onClick. The constructor fills every bound field of the target.
 * unbind nulls those fields and detaches the listener, after which the binding cannot be used
 * again.
 */
package com.briverex.tdweilaiapp.device.ui.activity.ta;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceTaDetailActivity_ViewBinding implements Unbinder {
    public DeviceTaDetailActivity target;

    /**
     * Kept so unbind can remove the click listener from this view after the target's own field has
     * been cleared.
     */
    public View taCalendarView;

    public DeviceTaDetailActivity_ViewBinding(final DeviceTaDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.taDate = Utils.findRequiredViewAsType(source, R.id.taDate, "field 'taDate'", AppCompatTextView.class);
        // Looked up once as a plain View so it can be cast into the field and also receive the
        // click listener; a missing id fails here with the quoted description.
        view = Utils.findRequiredView(source, R.id.taCalendar, "field 'taCalendar' and method 'onClick'");
        target.taCalendar = Utils.castView(view, R.id.taCalendar, "field 'taCalendar'", TD_TextView.class);
        taCalendarView = view;
        // The debouncing listener filters out a rapid repeat tap before it reaches the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.deviceTaDetailRv = Utils.findRequiredViewAsType(source, R.id.deviceTaDetailRv, "field 'deviceTaDetailRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceTaDetailActivity target = this.target;
        // A second unbind call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.taDate = null;
        target.taCalendar = null;
        target.deviceTaDetailRv = null;

        taCalendarView.setOnClickListener(null);
        taCalendarView = null;
    }
}
