/*
 * Serves banner pages to a ViewPager in a loop: the page count is forty times the list size, and
 * each page position wraps back onto the list with a modulo. Each page inflates a layout, loads
 * the banner image with a center crop, and forwards taps to the public listener.
 */
package app.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineCommodityBannerListBean;

import app.image.CropPosition;
import app.image.CropType;
import app.image.ImageLoadUtils;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
  private List<MineCommodityBannerListBean> banners;
  public OnBannerClickListener listener;


  public interface OnBannerClickListener {
    void onBannerClick(MineCommodityBannerListBean mineCommodityBannerListBean);
  }

  // 数量放大 40 倍，用于循环滑动
  @Override
  public int getCount() {
    // With 3 banners this gives 120 pages; a null list gives 0, so no page is built.
    return banners != null ? banners.size() * 40 : 0;
  }

  public void setBanners(List<MineCommodityBannerListBean> banners) {
    this.banners = banners;
    notifyDataSetChanged();
  }

  @Override
  public Object instantiateItem(ViewGroup container, final int position) {
    View view = View.inflate(container.getContext(), R.layout.ad_mine_ponit_mall_banner, null);
    // Position 7 with 3 banners maps to banner 1 (7 % 3).
    final MineCommodityBannerListBean mineCommodityBannerListBean = banners.get(position % banners.size());

    ImageView bannerView = view.findViewById(R.id.bannerPic);
    ImageLoadUtils.loadImage(bannerView, 10, mineCommodityBannerListBean.getBannerImg(), CropPosition.DEFAULT, CropType.CENTER_CROP);
    bannerView.setOnClickListener(v -> {
      // The listener is read at tap time, so it may be set after pages already exist.
      if (listener != null) {
        listener.onBannerClick(mineCommodityBannerListBean);
      }
    });

    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }
}
