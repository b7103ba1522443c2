/*
 * Connects WebViewActivity's titleBar and webViewLayout to views in source by id, and unbind
 * clears both. The WebView itself is not bound here.
 */
package com.briverex.tdweilaiapp.hr.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or has the wrong view type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second call fails here because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.webViewLayout = null;
    }
}
