/*
 * Shows a questionnaire page in a WebView that is built in code and placed inside webViewLayout.
 * The page address is h5BaseUrl + "/answer/" + the user's token. The page reports completion by
 * calling androidJs.onSuccess(), which shows a toast and closes the screen. onDestroy blanks,
 * detaches and destroys the WebView before the base class runs.
 */
package com.briverex.tdweilaiapp.hr.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.R2;

import app.data.UserStore;
import app.api.ApiBase;
import app.common.StringConcat;
import app.view.listener.icons.IconResources;

/**
 * @describe ----------------------------------用于调查问卷
 */

public class WebViewActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.webViewLayout)
    public RelativeLayout webViewLayout;
    /**
     * Not bound from the layout. It is created in initWebView and set to null in onDestroy, which
     * also marks teardown as done.
     */
    public WebView webView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WebViewActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_web_view;
    }

    @Override
    public void initView() {
        initTitleBar();
        initWebView();
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("问卷调查");
        titleBar.setClick(view -> finish());
    }

    public final void initWebView() {
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().supportMultipleWindows();
        webView.requestFocusFromTouch();
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes this activity to page scripts as "androidJs", so the page can call the
        // @JavascriptInterface method below.
        webView.addJavascriptInterface(this, "androidJs");
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);  //提高渲染的优先级
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        // Uses a cached copy of the page when one exists, even a stale one, and goes to the
        // network only otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webViewLayout.addView(webView);
        // With base B and token T, the resulting address is "B/answer/T".
        String url = StringConcat.concat(ApiBase.h5BaseUrl, "/answer/", UserStore.INTERFACE.getToken2());
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public void onSuccess() {
        showToast("上传成功");
        finish();
    }

    @Override
    public void onDestroy() {
        // The null check lets teardown run only once, because webView is cleared at the end.
        if (webView != null) {
            // Loading an empty page stops the questionnaire's content and scripts before the view
            // is removed from its parent and destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            webViewLayout.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
