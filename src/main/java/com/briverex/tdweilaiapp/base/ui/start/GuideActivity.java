/*
 * Shows a swipeable guide of three full-screen images and, from the last page, sends the user on
 * to one of two login screens. initView builds the image list and its ImageViews first, then wires
 * the ViewPager, because the adapter and the page listener both read those lists.
 * ImagePagerAdapter hands out the same prebuilt ImageView for a position each time.
 * PageChangeListener shows the enter button when the last image is selected and hides it on any
 * other. Tapping the button picks the target screen by login state and finishes this activity.
 */
package com.briverex.tdweilaiapp.base.ui.start;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briverex.tdweilaiapp.base.R;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;

import app.data.AppContext;
import app.data.UserStore;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    //引导页图片资源

    public List<Integer> imageResIds;

    /**
     * One ImageView per resource id, kept at matching indexes, so pager position n shows
     * imageResIds entry n.
     */
    public List<ImageView> imageViews;

    public ViewPager viewPager;

    public AppCompatTextView enterButton;

    /**
     * 初始化图片资源和 ImageView 视图。
     */
    public final void initImages() {
        imageResIds = new ArrayList<>();

        imageResIds.add(R.drawable.ac_splash_1);
        imageResIds.add(R.drawable.ac_splash_2);
        imageResIds.add(R.drawable.ac_splash_3);

        imageViews = new ArrayList<>();
        for (int i = 0; i < imageResIds.size(); i++) {
            ImageView imageView = new ImageView(this);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Each view gets a distinct id, the base value plus its index 0, 1 or 2.
            imageView.setId(268090586 + i);

            imageView.setImageResource(imageResIds.get(i));

            imageViews.add(imageView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_guide;
    }

    @Override
    public void initView() {
        // Order matters: initPager installs the adapter, whose getCount reads imageResIds, so the
        // lists must exist first.
        initImages();
        initPager();
    }

    /**
     * 设置并初始化 ViewPager，包括设置适配器、页面切换监听器以及进入应用按钮的点击事件。
     */
    public void initPager() {
        viewPager = findViewById(R.id.vp_guide);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new PageChangeListener());
        enterButton = findViewById(R.id.btn_enterApp);
        enterButton.setOnClickListener(v -> {
            Intent intent;
            if (UserStore.INTERFACE.isLoggedIn()) {
                intent = new Intent(GuideActivity.this, AppContext.INTERFACE.getLoginActivity2());
            } else {
                intent = new Intent(GuideActivity.this, AppContext.INTERFACE.getLoginActivity());
            }
            startActivity(intent);
            // Finishing takes the guide off the back stack, so Back from the login screen does not
            // come back here.
            finish(); // 结束当前 Activity
        });
    }

    // 图片适配器
    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            return imageResIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The prebuilt view is added as it is; destroyItem removes it again, so it has no
            // parent when this position is next instantiated.
            container.addView(imageViews.get(position));

            return imageViews.get(position);
        }

        // 移除页面视图
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // 判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    // 页面改变监听
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        //主要用于处理页面切换时的视觉效果，如控制指示器的位置、调整页面的透明度或缩放等。
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }


        @Override
        public void onPageSelected(int position) {

            // With three images the button appears on position 2 and is hidden again when the user
            // swipes back to 0 or 1.
            if (position == imageResIds.size() - 1) {

                enterButton.setVisibility(View.VISIBLE);
            } else {

                enterButton.setVisibility(View.GONE);
            }
        }

        // 当ViewPager的状态发生变化时，这个方法会被调用。
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
