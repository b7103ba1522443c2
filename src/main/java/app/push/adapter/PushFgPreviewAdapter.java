/*
 * Pages through push images in a ViewPager, with one inflated page per PushFgListModel showing its
 * image. Each page view is added to the container and also returned as its key. isViewFromObject
 * then matches that key by identity, and destroyItem removes the same view.
 */
package app.push.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.http.model.PushFgListModel;

import app.image.ImageLoadUtils;

import java.util.List;

public class PushFgPreviewAdapter extends PagerAdapter {
    public List<PushFgListModel> items;

    @Override
    public int getCount() {
        // Zero pages for a null list, so instantiateItem is never asked for a page before setItems
        // has been called.
        return items != null ? items.size() : 0;
    }

    public void setItems(List<PushFgListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.ad_push_fg_proeview, null);
        PushFgListModel model = items.get(position);
        ImageView reviewPic = view.findViewById(R.id.reviewPic);
        ImageLoadUtils.loadImage(reviewPic, model.getImg());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
