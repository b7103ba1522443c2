/*
 * A Banner set up with a Glide image loader and a click handler that opens http links in
 * WebViewActivity. Each constructor calls init, which creates empty images, titles and urls lists
 * and starts the banner at once. titles and urls are read by position when a slide is clicked, so
 * they must line up with the slides shown.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.briverex.tdweilaiapp.base.R;
import com.briverex.tdweilaiapp.base.ui.WebViewActivity;
import com.youth.banner.Banner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.ui.Utils2;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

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
        // The banner is given copies of the lists, not the fields themselves.
        List<String> imagelist = new ArrayList<>(images);
        List<String> titleList = new ArrayList<>(titles);
        this.setImageLoader(new BannerImageLoader());
        setImages(imagelist);
        setBannerTitles(titleList);
        setOnBannerListener(new BannerClickListener());
        start();
    }

    public JKFBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JKFBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public class BannerClickListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int position) {
            // Both lists need an entry at every clicked position, or get throws
            // IndexOutOfBoundsException.
            String title =  titles.get(position);
            String value =  urls.get(position);
            // Blank links and links not starting with "http" are ignored; "https" still passes
            // because it shares that prefix.
            if(Utils2.isBlank(value) || !value.startsWith("http")) return;
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", value);
            context.startActivity(intent);
        }
    }

    public class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.img_banner_unloaded);
            // Paths are expected to be strings; the placeholder shows until Glide delivers the
            // image.
            Glide.with(context).load((String) path).apply(options).into(imageView);
        }
    }
}
