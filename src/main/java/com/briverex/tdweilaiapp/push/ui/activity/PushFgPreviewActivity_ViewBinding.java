/*
 * Binds PushFgPreviewActivity's views: the constructor fills the picTime and picVp fields from the
 * layout and routes clicks on the background and download views to the activity's onClick. unbind
 * reverses each of these steps and may run only once.
 */
package com.briverex.tdweilaiapp.push.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.push.R;

public class PushFgPreviewActivity_ViewBinding implements Unbinder {
    public PushFgPreviewActivity target;

    public View bgView;
    public View downloadView;

    public PushFgPreviewActivity_ViewBinding(final PushFgPreviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.picTime = Utils.findRequiredViewAsType(source, R.id.picTime, "field 'picTime'", AppCompatTextView.class);
        target.picVp = Utils.findRequiredViewAsType(source, R.id.picVp, "field 'picVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.bg, "method 'onClick'");
        bgView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap on the background calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.pushReviewDownload, "method 'onClick'");
        // The view is kept so that unbind can detach its listener later.
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a second unbind throws instead of clearing everything
        // again.
        PushFgPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picTime = null;
        target.picVp = null;

        // Removing the listeners stops the views from keeping the activity reachable after unbind.
        bgView.setOnClickListener(null);
        bgView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
