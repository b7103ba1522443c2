/*
 * Makes a span of agreement text clickable: a tap opens WebViewActivity with a title and URL
 * chosen from the span's own text, and drawing gives the span one fixed color.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briverex.tdweilaiapp.base.R;
import com.briverex.tdweilaiapp.base.ui.WebViewActivity;

import app.api.LoginApi;

public class AgreementSpan extends ClickableSpan {
    public Context context;
    public String linkText;
    public AgreementSpan(Context context,String linkText){
        this.context = context;
        this.linkText = linkText;
    }
    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Any text ending in 用户协议》 matches here, while the privacy link must equal 《隐私政策》 exactly;
        // any other text still starts the activity, with no extras.
        if (linkText.endsWith("用户协议》")){
            intent.putExtra("title","用户协议");
            intent.putExtra("url", LoginApi.treatyUrl);
        }else if (linkText.equals("《隐私政策》")){
            intent.putExtra("title","隐私政策");
            // The base comes from the tdweilai.server system property, with the built-in default
            // used when it is unset.
            intent.putExtra("url", System.getProperty("tdweilai.server", "http://h5.company.example/") + "doc/treaty.html");
        }
        context.startActivity(intent);
    }

    /**
     * super is not called, so ClickableSpan's link color and underline are not applied; unmatched
     * text leaves the paint as it is.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        if (linkText.endsWith("用户协议》")  ){
            ds.setColor(context.getResources().getColor(R.color.color_454545));
        }else if (linkText.equals("《隐私政策》")){
            ds.setColor(context.getResources().getColor(R.color.color_454545));//设置未点击链接字体颜色
        }
    }
}
