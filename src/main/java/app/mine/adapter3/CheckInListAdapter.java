/*
 * Shows check-in applications in a RecyclerView and shows a single placeholder row when the list
 * is null or empty. getItemCount and getItemViewType handle that case the same way: each treats a
 * null or empty list as one row of type 1000. onCreateViewHolder inflates that row from the empty
 * layout, and onBindViewHolder fills it with an image and text without reading the list. For real
 * rows, the status field decides the status view: it is either a clickable button that passes the
 * row's model to the listener or a grey label. setItems must supply a list before appendItems can
 * add anything.
 */
package app.mine.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmCheckInListModel;

import app.ui.AvatarLoader;
import app.common.StringConcat;

import java.util.List;

public class CheckInListAdapter extends RecyclerView.Adapter<CheckInListAdapter.CheckInViewHolder> {

    /**
     * Kept by reference, not copied, so appendItems adds into the caller's own list.
     */
    public List<MineSmCheckInListModel> items;
    /**
     * Taken from the parent on the first onCreateViewHolder if nothing set it earlier;
     * onBindViewHolder reads colours through it.
     */
    public Context context;
    public CheckInActionListener listener;

    /**
     * Does nothing until setItems has supplied a list; otherwise adds the given items at the end
     * and redraws every row.
     */
    public void appendItems(List<MineSmCheckInListModel> items) {
        if (this.items == null) return;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<MineSmCheckInListModel> getItems() {
        return items;
    }

    public void setItems(List<MineSmCheckInListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CheckInViewHolder holder, int position) {
        // The placeholder row is bound without touching items, which may be null at this point.
        if (getItemViewType(position) == 1000) {
            CheckInViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_msg);
            CheckInViewHolder.getEmptyText(holder).setText("暂无消息～");
        } else {
            final MineSmCheckInListModel model = items.get(position);
            AvatarLoader.loadAvatar(CheckInViewHolder.getMsgImage(holder), model.getPhoto());
            CheckInViewHolder.getNameText(holder).setText(model.getName());
            CheckInViewHolder.getAddressText(holder).setText(StringConcat.concat(model.getAddress()));
            CheckInViewHolder.getAddressSubmitText(holder).setText(StringConcat.concat("申请成为", model.getRelation()));
            // Cleared first because holders are recycled: a row that last showed status 0 would
            // otherwise keep a click handler for an older model.
            CheckInViewHolder.getStatusText(holder).setOnClickListener(null);
            // Status 0 makes the view a dark button with white text. Status 1 and 2 both show the
            // agreed label, and 9 shows the rejected label; each of these uses a white background
            // with grey text.
            if (model.getStatus() == 0) {
                CheckInViewHolder.getStatusText(holder).setText("通过");
                CheckInViewHolder.getStatusText(holder).setBackgroundResource(R.drawable.color_1d2b3f_12);
                CheckInViewHolder.getStatusText(holder).setTextColor(context.getResources().getColor(R.color.white));
                // The lambda captures the final model from this bind, so a tap reports the item
                // that was shown when the row was bound.
                CheckInViewHolder.getStatusText(holder).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(model);
                    }
                });
            } else if (model.getStatus() == 1 || model.getStatus() == 2) {
                CheckInViewHolder.getStatusText(holder).setText("已同意");
                CheckInViewHolder.getStatusText(holder).setBackgroundResource(R.color.white);
                CheckInViewHolder.getStatusText(holder).setTextColor(context.getResources().getColor(R.color.color_999999));
            } else if (model.getStatus() == 9) {
                CheckInViewHolder.getStatusText(holder).setText("已拒绝");
                CheckInViewHolder.getStatusText(holder).setBackgroundResource(R.color.white);
                CheckInViewHolder.getStatusText(holder).setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }
    }

    @Override
    public CheckInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only filled when empty, so a context set before the first row is created is kept.
        if (context == null) {
            context = parent.getContext();
        }
        View v;
        if (viewType == 1000) {
            // Inflated with no parent, so layout params are set by hand here; the placeholder
            // fills the whole list area.
            v = View.inflate(context, R.layout.ad_empty, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            // Item rows take the full width and are as tall as their content.
            v = View.inflate(context, R.layout.ad_mine_sm_check_in_msg, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new CheckInViewHolder(v, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // 1000 marks the placeholder row shown for an empty list
        if (items == null || items.size() == 0) {
            return 1000;
        } else {
            // Real rows get the base adapter's default type, 0, which keeps them apart from 1000.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still counts as one row, the placeholder: 3 items give 3, and 0
        // items give 1.
        return items != null && items.size() > 0 ? items.size() : 1;
    }

    public void setListener(CheckInActionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds views for one of two layouts. Only the fields for its view type are looked up, so the
     * others stay null.
     */
    public class CheckInViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;

        public AppCompatImageView msgImage;
        public AppCompatTextView nameText;
        public AppCompatTextView addressText;
        public AppCompatTextView addressSubmitText;
        public AppCompatTextView statusText;

        public CheckInViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                msgImage = itemView.findViewById(R.id.msgImg);
                statusText = itemView.findViewById(R.id.msgStatus);
                nameText = itemView.findViewById(R.id.msgName);
                addressText = itemView.findViewById(R.id.msgAddress);
                addressSubmitText = itemView.findViewById(R.id.msgAddressSubmit);
            }
        }

        /**
         * These static accessors just read the holder's fields. On an item-row holder the
         * empty-row ones return null, and the reverse holds on a placeholder holder.
         */
        public static AppCompatImageView getEmptyImage(CheckInViewHolder viewHolder) {
            return viewHolder.emptyImage;
        }

        public static AppCompatTextView getEmptyText(CheckInViewHolder viewHolder) {
            return viewHolder.emptyText;
        }

        public static AppCompatImageView getMsgImage(CheckInViewHolder viewHolder) {
            return viewHolder.msgImage;
        }

        public static AppCompatTextView getNameText(CheckInViewHolder viewHolder) {
            return viewHolder.nameText;
        }

        public static AppCompatTextView getAddressText(CheckInViewHolder viewHolder) {
            return viewHolder.addressText;
        }

        public static AppCompatTextView getAddressSubmitText(CheckInViewHolder viewHolder) {
            return viewHolder.addressSubmitText;
        }

        public static AppCompatTextView getStatusText(CheckInViewHolder viewHolder) {
            return viewHolder.statusText;
        }
    }

    /**
     * Receives the model of a row whose status-0 button was tapped.
     */
    public interface CheckInActionListener {
        void onItemClick(MineSmCheckInListModel model);
    }
}
