/*
 * Connects SfCreateFormNumberActivity to its layout: the constructor finds the title bar, the two
 * preview labels, the two edit boxes and the required switch in the given root view and stores
 * them in the activity's fields. It also sends clicks on both the delete and the complete view to
 * the one onClick, which tells them apart by view id. unbind clears those fields and detaches both
 * listeners, and works only once.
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

public class SfCreateFormNumberActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; the guard in unbind relies on this.
     */
    public SfCreateFormNumberActivity target;
    /**
     * Kept only so that unbind can remove the click listener from it.
     */
    public View deleteOptionView;
    public View completeView;

    public SfCreateFormNumberActivity_ViewBinding(final SfCreateFormNumberActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if the view is missing or has a different type, naming the
        // field in the error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.titlePreview = Utils.findRequiredViewAsType(source, R.id.titlePreview, "field 'titlePreview'", AppCompatTextView.class);
        target.titleSubmitPreview = Utils.findRequiredViewAsType(source, R.id.titleSubmitPreview, "field 'titleSubmitPreview'", AppCompatTextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatEditText.class);
        target.titleSubmit = Utils.findRequiredViewAsType(source, R.id.titleSubmit, "field 'titleSubmit'", AppCompatEditText.class);
        target.isRequiredSwitchs = Utils.findRequiredViewAsType(source, R.id.isRequiredSwitchs, "field 'isRequiredSwitchs'", Switch.class);
        // The same local view is reused for the second click target, which is why each view is
        // also copied into its own field.
        view = Utils.findRequiredView(source, R.id.deleteOption, "method 'onClick'");
        deleteOptionView = view;
        // Debouncing drops quick repeat taps, so one gesture cannot post the delete event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complete, "method 'onClick'");
        completeView = view;
        // Both listeners call the same onClick, which branches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SfCreateFormNumberActivity target = this.target;
        // Unbinding twice throws rather than failing later on the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.titlePreview = null;
        target.titleSubmitPreview = null;
        target.title = null;
        target.titleSubmit = null;
        target.isRequiredSwitchs = null;

        // The listeners are detached before the references are dropped, so a late click cannot
        // reach the cleared activity.
        deleteOptionView.setOnClickListener(null);
        deleteOptionView = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
