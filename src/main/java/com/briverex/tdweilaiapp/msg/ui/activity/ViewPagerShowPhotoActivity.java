/*
 * Pages through the image addresses in the 'BIGIMAGEPATH' string array extra, one PhotoView per
 * page loaded with Glide, inside a HackyViewPager. ImagePagerAdapter creates each page view on
 * demand, adds it to the pager and returns that view as the page key. isViewFromObject and
 * destroyItem rely on that key.
 */
package com.briverex.tdweilaiapp.msg.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.briverex.tdweilaiapp.base.widget.HackyViewPager;
import com.briverex.tdweilaiapp.msg.R;

import com.bumptech.glide.Glide;

/**
 * Description: 多图滑动展示 支持双指缩放
 */
public class ViewPagerShowPhotoActivity extends AppCompatActivity {

    public HackyViewPager viewPager;
    public String[] imageUrls;//图片列表


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_viewpager_showphoto);
        imageUrls = getIntent().getStringArrayExtra("BIGIMAGEPATH");
        viewPager = findViewById(R.id.hvp_image_all);
        viewPager.setAdapter(new ImagePagerAdapter());
    }

    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Requires the extra to be present; the page count equals the array length.
            return imageUrls.length;
        }

        @Override
        public View instantiateItem(ViewGroup view, int position) {
            PhotoView imageView = new PhotoView(view.getContext());
            Glide.with(ViewPagerShowPhotoActivity.this)
                    .load(imageUrls[position])
                    .into(imageView);
            view.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view when the pager drops it from its retained range.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the same view it adds.
            return view == object;
        }
    }


}
