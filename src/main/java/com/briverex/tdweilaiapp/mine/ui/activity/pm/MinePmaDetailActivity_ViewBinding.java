/*
 * Connects the WebView, title bar and button fields of MinePmaDetailActivity to views found by id
 * under a root view, and clears them on unbind. The constructor throws if any id is missing or has
 * the wrong view class, and unbind may run only once.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MinePmaDetailActivity_ViewBinding implements Unbinder {
    private MinePmaDetailActivity target;

    public MinePmaDetailActivity_ViewBinding(MinePmaDetailActivity target, View source) {
        this.target = target;

        // This assignment happens before initWebView, which then looks up the same id again with
        // findViewById.
        target.wv_banner_ad = Utils.findRequiredViewAsType(source, R.id.wv_banner_ad, "field 'wv_banner_ad'", WebView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TD_TitleView.class);
        target.nowConvert = Utils.findRequiredViewAsType(source, R.id.nowConvert, "field 'nowConvert'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MinePmaDetailActivity target = this.target;
        // A second unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wv_banner_ad = null;
        target.title = null;
        target.nowConvert = null;
    }
}
