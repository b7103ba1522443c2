/*
 * Supplies one full-image page per URL to a view pager and reports a tap on any page through a
 * single no-argument callback. setImages keeps the given list and refreshes. instantiateItem
 * inflates the page, starts loading its image, adds the page to the container and returns the view
 * itself as the page key, which isViewFromObject and destroyItem both rely on.
 */
package app.device.repair;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.briverex.tdweilaiapp.device.R;

import app.image.ImageLoadUtils;

import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {
    public List<String> imageUrls;
    public OnPreviewClickListener clickListener;

    public void setImages(List<String> urls) {
        this.imageUrls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so instantiateItem is never asked for a position while
        // the list is null.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View root = View.inflate(container.getContext(), R.layout.ad_device_pr_proeview, null);
        String url = imageUrls.get(position);
        ImageLoadUtils.loadImage((ImageView) root.findViewById(R.id.reviewPic), url);
        container.addView(root);

        // The listener field is read at click time. No position is passed, so a receiver cannot
        // tell which page was tapped.
        root.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPreviewClick();
            }
        });

        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        // The key object is the page view returned by instantiateItem, so it can be cast and
        // removed directly.
        container.removeView((View) o);
    }

    public interface OnPreviewClickListener {
        void onPreviewClick();
    }

    public void setListener(OnPreviewClickListener listener) {
        this.clickListener = listener;
    }
}
