/*
 * Shows a product's detail page in a WebView, with a button that opens the order screen for that
 * product. start passes the page address and the product object as intent extras. initView wires
 * the title bar and the button, then calls initWebView, which reads the address back and closes
 * the screen unless it begins with "http"; otherwise it loads the page. A loading dialog is shown
 * when each page starts and dismissed when it finishes. The back key steps back through the
 * WebView's history before it leaves the screen.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineCommodityListBean;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.order.MinePmOrderActivity;

import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;

public class MinePmaDetailActivity extends BaseActivity {

    @BindView(R2.id.title)
    TD_TitleView title;
    @BindView(R2.id.nowConvert)
    AppCompatTextView nowConvert;

    /**
     * Extra keys shared by start and by the reads in initWebView and the button listener; if the
     * keys on the two sides differ, the read returns null.
     */
    public static String EXTRA_URL = "url";
    public static String EXTRA_COMMODITY_BEAN = "mineCommodityListBean";

    String url;

    @BindView(R2.id.wv_banner_ad)
    WebView wv_banner_ad;

    /**
     * The bean is stored with putExtra and read back with getParcelableExtra, so
     * MineCommodityListBean must be Parcelable.
     */
    public static void start(Context context, String url, MineCommodityListBean commodityListBean) {
        Intent intent = new Intent(context, MinePmaDetailActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_COMMODITY_BEAN, commodityListBean);
        context.startActivity(intent);
    }

    private void initWebView() {
        wv_banner_ad = (WebView) findViewById(R.id.wv_banner_ad);
        url = getIntent().getStringExtra(EXTRA_URL);
        // indexOf returning 0 means the address starts with "http", which covers both http and
        // https; null or any other start shows an error toast and closes the screen.
        if (url == null || url.indexOf("http") != 0) {
            Toast.makeText(this, "地址错误~", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here leaves the WebView without clients and without a page.
            return;
        }

        // 1. 设置WebViewClient和WebChromeClient客户端
        wv_banner_ad.setWebChromeClient(new WebChromeClient());
        wv_banner_ad.loadUrl(url);
        // 2. 启用javascript
        wv_banner_ad.getSettings().setJavaScriptEnabled(true);

        wv_banner_ad.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                LoadingDialog.showLoading(MinePmaDetailActivity.this);
            }

            // Each link the page follows is loaded in this same WebView instead of being handed to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_point_mall_detail;
    }

    @Override
    public void initView() {
        title.setLeftIcon(IconResources.returnWhite);
        title.setClick(v -> finish());
        nowConvert.setOnClickListener(v -> {
            // The bean is read from the intent on each tap, so it is whatever start put there.
            MineCommodityListBean commodityListBean = getIntent().getParcelableExtra(EXTRA_COMMODITY_BEAN);
            MinePmOrderActivity.start(this, commodityListBean);
        });
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources when the activity is destroyed.
        wv_banner_ad.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise the default handling runs
        // and closes the activity.
        if (keyCode == event.KEYCODE_BACK && wv_banner_ad.canGoBack()) {  //表示按返回键
            wv_banner_ad.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
