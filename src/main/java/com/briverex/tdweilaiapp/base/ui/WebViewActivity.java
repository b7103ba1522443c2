/*
 * Shows one web page with JavaScript on, loading the url extra and titling the bar from the title
 * extra.
 */
package com.briverex.tdweilaiapp.base.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briverex.tdweilaiapp.base.R;

/**
 * 网页：extras "title"（标题）与 "url"（地址），链接在本页内打开
 */
public class WebViewActivity extends BaseActivity {
    public WebView webView;

    /**
     * start passes only url, so the title extra is null and the title bar shows empty text.
     */
    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_webview;
    }

    @Override
    public void initView() {
        setActivityTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webView);
        // JavaScript is enabled before loadUrl so that scripts on the first page run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
