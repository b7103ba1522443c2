/*
 * Binds PushSetActivity's title bar and two switches by id and routes clicks on the
 * userOpenDoorRecord view to the activity's onClick. unbind nulls those fields, detaches the click
 * listener and may run only once.
 */
package com.briverex.tdweilaiapp.push.ui.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.push.R;

public class PushSetActivity_ViewBinding implements Unbinder {
    public PushSetActivity target;

    public View userOpenDoorRecordView;

    public PushSetActivity_ViewBinding(final PushSetActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // the activity's fields are non-null after binding.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.isReceivePushSwitchs = Utils.findRequiredViewAsType(source, R.id.isReceivePushSwitchs, "field 'isReceivePushSwitchs'", Switch.class);
        target.isAllowPushSwitchs = Utils.findRequiredViewAsType(source, R.id.isAllowPushSwitchs, "field 'isAllowPushSwitchs'", Switch.class);
        view = Utils.findRequiredView(source, R.id.userOpenDoorRecord, "method 'onClick'");
        userOpenDoorRecordView = view;
        // The debouncing listener ignores repeat taps until the current click is handled, so a
        // double tap opens the record screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is nulled first, so a second unbind throws IllegalStateException rather than
        // running again.
        PushSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.isReceivePushSwitchs = null;
        target.isAllowPushSwitchs = null;

        // Detaching the listener keeps the row view from holding the activity after unbind.
        userOpenDoorRecordView.setOnClickListener(null);
        userOpenDoorRecordView = null;
    }
}
