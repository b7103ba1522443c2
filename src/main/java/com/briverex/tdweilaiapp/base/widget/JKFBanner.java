package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.briverex.tdweilaiapp.base.R;
import com.briverex.tdweilaiapp.base.ui.WebViewActivity;
import com.youth.banner.Banner;

import d.c.a.c_2;
import d.c.a.r.f_2;
import app.ui.Utils2;
import d.q.a.c.b_2;
import d.q.a.d.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner whose clicks open http links in WebViewActivity.
 */
public class JKFBanner extends Banner {

    public Context context;
    public List<String> images;

    public List<String> titles;

    public List<String> urls;


    public JKFBanner(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        images = new ArrayList<>();
        titles = new ArrayList<>();
        urls = new ArrayList<>();
        initBanner();
    }

    public final void initBanner() {
        // The banner gets copies taken at init, when all three lists are still empty. Later
        // additions to images or titles do not change these copies.
        List<String> imagelist = new ArrayList<>(images);
        List<String> titleList = new ArrayList<>(titles);
        this.a(new BannerImageLoader());
        b(imagelist);
        a(titleList);
        a(new BannerClickListener());
        g();
    }

    public JKFBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JKFBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public class BannerClickListener implements b_2 {

        @Override
        public void a(int position) {
            // titles and urls are read at the clicked position, so both need at least that many
            // entries or get throws IndexOutOfBoundsException.
            String title =  titles.get(position);
            String value =  urls.get(position);
            // Blank values and anything not starting with "http" are ignored; "https" passes this
            // check.
            if(Utils2.isBlank(value) || !value.startsWith("http")) return;
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", value);
            context.startActivity(intent);
        }
    }

    public class BannerImageLoader extends a_2 {

        @Override
        public void a(Context context, Object path, ImageView imageView) {
            f_2 options = new f_2()
                    .c(R.mipmap.img_banner_unloaded);
            // path is cast to String, so only string image sources load here.
            c_2.e(context).a((String) path).a(options).a(imageView);
        }
    }
}
