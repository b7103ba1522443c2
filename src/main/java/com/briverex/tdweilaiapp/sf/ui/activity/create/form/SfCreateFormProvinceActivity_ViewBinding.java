/*
 * Connects SfCreateFormProvinceActivity to its layout: the constructor finds the title bar, the
 * title preview, the two edit boxes and the required switch in the given root view, assigns them
 * to the activity, and sends delete and complete clicks to its onClick. unbind clears the same
 * fields and detaches both listeners, and may be called only once.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create.form;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;

/**
 * @ClassName SfCreateFormProvinceActivity_ViewBinding
 */
public class SfCreateFormProvinceActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    public SfCreateFormProvinceActivity target;
    /**
     * Stored so that unbind can remove its click listener later.
     */
    public View deleteOptionView;
    public View completeView;

    public SfCreateFormProvinceActivity_ViewBinding(final SfCreateFormProvinceActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a wrong view type fails here, with the field name in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.titlePreview = Utils.findRequiredViewAsType(source, R.id.titlePreview, "field 'titlePreview'", AppCompatTextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatEditText.class);
        target.titleSubmit = Utils.findRequiredViewAsType(source, R.id.titleSubmit, "field 'titleSubmit'", AppCompatEditText.class);
        target.isRequiredSwitchs = Utils.findRequiredViewAsType(source, R.id.isRequiredSwitchs, "field 'isRequiredSwitchs'", Switch.class);
        view = Utils.findRequiredView(source, R.id.deleteOption, "method 'onClick'");
        deleteOptionView = view;
        // The debouncing wrapper ignores rapid repeat taps on delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complete, "method 'onClick'");
        completeView = view;
        // Complete goes to the same onClick as delete, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SfCreateFormProvinceActivity target = this.target;
        // A repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.titlePreview = null;
        target.title = null;
        target.titleSubmit = null;
        target.isRequiredSwitchs = null;

        // Listeners are removed before the references are nulled.
        deleteOptionView.setOnClickListener(null);
        deleteOptionView = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
