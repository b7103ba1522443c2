/*
 * Supplies the pages of a banner view pager from a list of banner models, repeating the list so
 * the pager has forty times as many pages as there are banners. setBanners swaps in a new list and
 * refreshes. instantiateItem builds either a banner page with a center-cropped image and a click
 * callback, or a default placeholder image when the list is null or empty. destroyItem removes the
 * page view, and because getItemPosition returns POSITION_NONE, every refresh rebuilds all live
 * pages.
 */
package app.device.notice;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.device.DeviceBannerModel;

import app.image.CropType;
import app.image.ImageLoadUtils;

import java.util.List;

public class DeviceBannerAdapter extends PagerAdapter {
    public List<DeviceBannerModel> banners;
    public OnBannerClickListener clickListener;

    public void setBanners(List<DeviceBannerModel> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View root;
        if (banners != null && banners.size() != 0) {
            root = View.inflate(container.getContext(), R.layout.ad_device_vp, null);
            root.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            // The position is reduced modulo the list size, so each repeated page maps back to a
            // real banner. For example, with 3 banners, position 7 shows banner 1.
            DeviceBannerModel model = banners.get(position % banners.size());
            AppCompatImageView icon = root.findViewById(R.id.vpImg);
            int radius = 10;
            ImageLoadUtils.loadImage(icon, radius, model.getBannerImg(), CropType.CENTER_CROP);
            // The listener field is read at click time, so a listener set after the page was built
            // still receives the click, with the model this page captured.
            icon.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onBannerClick(model);
                }
            });
        } else {
            root = View.inflate(container.getContext(), R.layout.ad_empty, null);
            root.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            AppCompatImageView iv = root.findViewById(R.id.emptyImg);
            iv.setImageResource(R.drawable.device_branner_default);
        }
        // The pager expects instantiateItem itself to attach the page; it only keeps the returned
        // view as the page key.
        container.addView(root);
        return root;
    }

    @Override
    public int getCount() {
        // the banner list is repeated 40 times so the pager can keep scrolling
        return banners != null ? banners.size() * 40 : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view as its key object, so identity comparison is
        // enough to match a view to its page.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        container.removeView((View) o);
    }

    @Override
    public int getItemPosition(Object o) {
        // POSITION_NONE makes the pager destroy and re-create every page after
        // notifyDataSetChanged, so a new banner list appears at once instead of stale pages being
        // kept.
        return POSITION_NONE;
    }

    public interface OnBannerClickListener {
        void onBannerClick(DeviceBannerModel banner);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }
}
