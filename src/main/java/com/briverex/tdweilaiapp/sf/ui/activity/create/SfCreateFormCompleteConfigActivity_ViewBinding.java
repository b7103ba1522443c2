/*
 * Connects the config screen's fields and its single onClick handler to views in the inflated
 * layout, ButterKnife style. The constructor looks up each view, assigns it to the activity field,
 * and attaches a debouncing click listener that forwards to target.onClick. Each clickable view is
 * also kept in its own field, so unbind can detach its listener and drop every reference. unbind
 * may run only once per binding.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;

/**
 * Created with the activity and its root view, and held by the caller until unbind.
 */
public class SfCreateFormCompleteConfigActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call detectable.
     */
    public SfCreateFormCompleteConfigActivity target;

    /**
     * Kept only so unbind can remove the click listeners. returnEdit and goPublish have no
     * matching activity field.
     */
    public View orgChildView;
    public View orgAllView;
    public View sendRangeView;
    public View remindDateView;
    public View formCloseDateSelectView;
    public View returnEditView;
    public View goPublishView;

    /**
     * findRequiredView and findRequiredViewAsType throw if the id is absent or of another type, so
     * a layout missing any of these views fails here, not later in the activity.
     */
    public SfCreateFormCompleteConfigActivity_ViewBinding(SfCreateFormCompleteConfigActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.sendDateSelectRv = Utils.findRequiredViewAsType(source, R.id.sendDateSelectRv, "field 'sendDateSelectRv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.orgChild, "field 'orgChild' and method 'onClick'");
        target.orgChild = Utils.castView(view, R.id.orgChild, "field 'orgChild'", AppCompatTextView.class);
        orgChildView = view;
        // All click bindings forward to the same target.onClick, which branches on the view id.
        // The debouncing listener drops a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.orgAll, "field 'orgAll' and method 'onClick'");
        target.orgAll = Utils.castView(view, R.id.orgAll, "field 'orgAll'", AppCompatTextView.class);
        orgAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendRange, "field 'sendRange' and method 'onClick'");
        target.sendRange = Utils.castView(view, R.id.sendRange, "field 'sendRange'", TD_TextView.class);
        sendRangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The switches are bound without click listeners, since the activity sets its own
        // checked-change listeners in setListeners.
        target.repeatFormSwitchs = Utils.findRequiredViewAsType(source, R.id.repeatFormSwitchs, "field 'repeatFormSwitchs'", Switch.class);
        view = Utils.findRequiredView(source, R.id.remindDate, "field 'remindDate' and method 'onClick'");
        target.remindDate = Utils.castView(view, R.id.remindDate, "field 'remindDate'", TD_TextView.class);
        remindDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.formCloseDateSwitchs = Utils.findRequiredViewAsType(source, R.id.formCloseDateSwitchs, "field 'formCloseDateSwitchs'", Switch.class);
        view = Utils.findRequiredView(source, R.id.formCloseDateSelect, "field 'formCloseDateSelect' and method 'onClick'");
        target.formCloseDateSelect = Utils.castView(view, R.id.formCloseDateSelect, "field 'formCloseDateSelect'", TD_TextView.class);
        formCloseDateSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These two buttons trigger onClick only and are never stored on the activity.
        view = Utils.findRequiredView(source, R.id.returnEdit, "method 'onClick'");
        returnEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.goPublish, "method 'onClick'");
        goPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SfCreateFormCompleteConfigActivity target = this.target;
        // A second call fails at once instead of silently clearing views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets the views be collected. After this, any
        // activity code that touches them would hit null.
        target.titleBar = null;
        target.sendDateSelectRv = null;
        target.orgChild = null;
        target.orgAll = null;
        target.sendRange = null;
        target.repeatFormSwitchs = null;
        target.remindDate = null;
        target.formCloseDateSwitchs = null;
        target.formCloseDateSelect = null;

        // Each listener is detached before its reference is dropped, so no view keeps calling into
        // the released target.
        orgChildView.setOnClickListener(null);
        orgChildView = null;
        orgAllView.setOnClickListener(null);
        orgAllView = null;
        sendRangeView.setOnClickListener(null);
        sendRangeView = null;
        remindDateView.setOnClickListener(null);
        remindDateView = null;
        formCloseDateSelectView.setOnClickListener(null);
        formCloseDateSelectView = null;
        returnEditView.setOnClickListener(null);
        returnEditView = null;
        goPublishView.setOnClickListener(null);
        goPublishView = null;
    }
}
