/*
 * Shows news items in a RecyclerView with two row layouts, chosen by how many image URLs a
 * NewsModel's semicolon-separated imgUrl holds. getItemViewType counts separators to pick the
 * single-image or three-image type, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder then fills the title, a creator/source/view-count line and the images loaded
 * with Glide. The list passed to the constructor is kept as is and read by position on each call.
 */
package app.push.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.http.model.dynamic.NewsModel;

import app.adapter.ItemClickAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewsAdapter extends ItemClickAdapter {

    /**
     * View types returned by getItemViewType: 0 for one picture and 1 for three.
     */
    private final int TYPE_SINGLE_IMG = 0x00000000;//代表单张图片
    private final int TYPE_THREE_IMG = 0x00000001;//代表三张图片

    public Context context;
    public List<NewsModel> newsList;


    public NewsAdapter(Context context, List<NewsModel> news) {
        this.context = context;
        this.newsList = news;
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_SINGLE_IMG: {
                // Inflated against the parent with attachToRoot false, so the row gets the
                // RecyclerView's layout params without being added to it yet.
                View item = LayoutInflater.from(context).inflate(R.layout.ad_dynamic_list, parent, false);
                viewHolder = new NewsSingleImageViewHolder(item);
            }
            break;
            case TYPE_THREE_IMG: {
                View item2 = LayoutInflater.from(context).inflate(R.layout.ad_dynamic_list2, parent, false);
                viewHolder = new NewsThreeImageViewHolder(item2);
            }
            break;
            default:
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch follows the holder class created in onCreateViewHolder, so it agrees with
        // getItemViewType for this position. The three-image meta line joins creator, source and
        // count with bare slashes, while the single-image line adds spaces and a viewer suffix.
        if (holder instanceof NewsThreeImageViewHolder) {
            ((NewsThreeImageViewHolder) holder).title.setText(newsList.get(position).getTitle());
            ((NewsThreeImageViewHolder) holder).meta.setText(String.format("%s/%s/%s", newsList.get(position).getCreater(), newsList.get(position).getSource(), newsList.get(position).getViewCount()));
            // The -1 limit keeps trailing empty parts: "a;b;" gives "a", "b" and "". Any value
            // with at least two separators therefore yields the three entries read below.
            String[] split = newsList.get(position).getImgUrl().split(";", -1);
            Glide.with(context).load(split[0]).into(((NewsThreeImageViewHolder) holder).image1);
            Glide.with(context).load(split[1]).into(((NewsThreeImageViewHolder) holder).image2);
            Glide.with(context).load(split[2]).into(((NewsThreeImageViewHolder) holder).image3);
        } else {
            ((NewsSingleImageViewHolder) holder).title.setText(newsList.get(position).getTitle());
            ((NewsSingleImageViewHolder) holder).meta.setText(String.format("%s / %s / %s人浏览", newsList.get(position).getCreater(), newsList.get(position).getSource(), newsList.get(position).getViewCount()));
            // Without a limit, trailing empty parts are dropped, so "a;" gives just "a"; only the
            // first URL is shown.
            String[] split = newsList.get(position).getImgUrl().split(";");
            Glide.with(context).load(split[0]).into(((NewsSingleImageViewHolder) holder).image);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int firstIndex = newsList.get(position).getImgUrl().indexOf(";");
        int lastIndex = newsList.get(position).getImgUrl().lastIndexOf(";");
        // No separator, or exactly one, gives the single-image type, e.g. "a" (-1) or "a;b" (1 and
        // 1). Two or more separators, as in "a;b;c" (1 and 3), give the three-image type.
        if (firstIndex == -1 || lastIndex == firstIndex) {
            return TYPE_SINGLE_IMG;
        } else
            return TYPE_THREE_IMG;
    }

    public class NewsSingleImageViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView meta;
        public ImageView image;

        public NewsSingleImageViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_dynamic_title);
            meta = (TextView) itemView.findViewById(R.id.tv_dynamic_time);
            image = (ImageView) itemView.findViewById(R.id.iv_dynamic_img);
        }
    }

    public class NewsThreeImageViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView meta;
        public ImageView image1, image2, image3;

        public NewsThreeImageViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_dynamic_title);
            meta = (TextView) itemView.findViewById(R.id.tv_dynamic_time);
            image1 = (ImageView) itemView.findViewById(R.id.iv_dynamic_img1);
            image2 = (ImageView) itemView.findViewById(R.id.iv_dynamic_img2);
            image3 = (ImageView) itemView.findViewById(R.id.iv_dynamic_img3);
        }
    }

}
