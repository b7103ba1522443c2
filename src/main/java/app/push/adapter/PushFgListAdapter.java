/*
 * Feeds a RecyclerView with push records, binding each PushFgListModel's image, member name,
 * device name, organization name and the date part of its creation time into one card row. When
 * the list is null or empty, getItemCount reports one row and getItemViewType gives it type 1000.
 * For that type, onCreateViewHolder inflates the full-size empty layout and onBindViewHolder fills
 * its image and text instead of reading a model. Rows report clicks to an OnItemClickListener if
 * one has been set. The adapter keeps the caller's list reference and redraws the whole list on
 * every change.
 */
package app.push.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.http.model.PushFgListModel;

import app.image.CropPosition;
import app.image.ImageLoadUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class PushFgListAdapter extends RecyclerView.Adapter<PushFgListAdapter.PushFgViewHolder> {
    /**
     * Filled from the parent view on the first onCreateViewHolder call unless a caller has already
     * set it; it is then used for inflation and for the dp-to-pixel margin.
     */
    public Context context;
    public List<PushFgListModel> items;

    /**
     * Appends to the current list in place and redraws it. While no list has been set the call
     * does nothing, so setItems must come first.
     */
    public void addItems(List<PushFgListModel> models) {
        if (items == null) {
            return;
        }
        items.addAll(models);
        notifyDataSetChanged();
    }

    public List<PushFgListModel> getItems() {
        return items;
    }

    public void setItems(List<PushFgListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PushFgViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Type 1000 only arises for the single placeholder row, so this branch never reads items.
        if (getItemViewType(position) == 1000)//代表无更新
        {
            PushFgViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            PushFgViewHolder.getEmptyText(holder).setText("暂无数据～");
        } else {
            PushFgListModel model = items.get(position);

            ImageLoadUtils.loadImage(holder.pushPic, 8, model.getImg(), CropPosition.CROP_TOP_LR);
            holder.memberName.setText(model.getMemberName());
            holder.deviceName.setText(model.getDeviceName());
            holder.orgName.setText(model.getOrgName());
            // Shows only the part before the first space, e.g. "D T" gives "D". A null or empty
            // time shows blank instead of reaching split.
            holder.time.setText(TextUtils.isEmpty(model.getCreateTime()) ? "" : model.getCreateTime().split(" ")[0]);


            // The lambda keeps the position from this bind, so the listener gets that index rather
            // than one read at click time.
            holder.itemView.setOnClickListener(v -> {
                if (PushFgListAdapter.this.listener != null) {
                    PushFgListAdapter.this.listener.onItemClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public PushFgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();
        View view = null;
        if (viewType == 1000)//代表无更新时候
        {
            view = View.inflate(context, R.layout.ad_empty, null);
            RecyclerView.LayoutParams paramsMe =
                    new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(paramsMe);

        } else {
            view = View.inflate(context, R.layout.ad_push_fg, null);
            RecyclerView.LayoutParams paramsMe =
                    new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // Cards are spaced by a 10dp top margin converted to pixels; the empty view has no
            // margin.
            paramsMe.topMargin = ScreenUtils.dip2px(context, 10.0F);
            view.setLayoutParams(paramsMe);

        }
        PushFgViewHolder holder = new PushFgViewHolder(view, viewType);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-empty list uses the default type 0 for every row, so 1000 always means the list
        // is empty.
        if (items == null || items.size() == 0)
            return 1000;
        else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder row is shown; e.g. 0 items gives 1
        // row and 3 items give 3 rows.
        return items != null && items.size() > 0 ? items.size() : 1;
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public class PushFgViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        public ImageView pushPic;
        public TextView deviceName;
        public TextView orgName;
        public TextView memberName;
        public TextView time;

        public static AppCompatImageView getEmptyImage(PushFgViewHolder viewHolder) {
            return viewHolder.emptyImage;
        }

        public static AppCompatTextView getEmptyText(PushFgViewHolder viewHolder) {
            return viewHolder.emptyText;
        }

        /**
         * Looks up only the views of the layout that matches viewType, so the other group of
         * fields stays null. Binding must therefore use the same type the holder was created with.
         */
        public PushFgViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = (AppCompatImageView) itemView.findViewById(R.id.emptyImg);
                emptyText = (AppCompatTextView) itemView.findViewById(R.id.emptyText);
            } else {
                pushPic = itemView.findViewById(R.id.pushPic);
                deviceName = itemView.findViewById(R.id.deviceName);
                orgName = itemView.findViewById(R.id.orgName);
                memberName = itemView.findViewById(R.id.memName);
                time = itemView.findViewById(R.id.time);
            }
        }
    }
}
