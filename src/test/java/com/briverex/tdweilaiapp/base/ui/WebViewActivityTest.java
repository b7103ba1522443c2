package com.briverex.tdweilaiapp.base.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.briverex.tdweilaiapp.base.R;
import com.briverex.tdweilaiapp.login.ui.VerificationLoginActivity;
import com.briverex.tdweilaiapp.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Web page job: a link on a screen (here 《隐私政策》 under the login button) opens WebViewActivity with
 * the extras "title" and "url"; it shows the title and loads the url.
 */
public class WebViewActivityTest extends AppTest {

    @Test
    public void privacyLinkOpensPageWithTitleAndUrl() {
        VerificationLoginActivity login = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();
        Spanned text = (Spanned) login.submit.getText();
        int at = text.toString().indexOf("《隐私政策》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(login.submit);

        Intent next = shadowOf(login).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.base_title)).getText().toString());
        assertEquals(SERVER + "doc/treaty.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
