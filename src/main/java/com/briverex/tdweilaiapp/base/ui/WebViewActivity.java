package com.briverex.tdweilaiapp.base.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briverex.tdweilaiapp.base.R;

/**
 * 网页：extras title 为标题，url 为地址
 */
public class WebViewActivity extends BaseActivity {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.ac_webview;
    }

    @Override
    public void initView() {
        setActivityTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
