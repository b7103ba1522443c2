package com.briverex.tdweilaiapp.base.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.briverex.tdweilaiapp.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Web page job: the screens open WebViewActivity with the extras "title" and "url" (agreement,
 * privacy, rules, goods detail); it shows the title and loads the url.
 * The Application is not in the build yet, hence the plain one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {

    @Test
    public void opensWithTitleAndLoadsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "隐私政策").putExtra("url", "http://h5.app.example/doc/treaty.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
        assertEquals("http://h5.app.example/doc/treaty.html", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
