/*
 * Shows announcements as a RecyclerView list and falls back to a single placeholder row with an
 * image and text when there are none; taps are reported through OnAnnouncementClickListener.
 * setNotices replaces the list and appendNotices adds to it, and both refresh the whole view.
 * getItemViewType picks the placeholder type 1000 for a null or empty list, onCreateViewHolder
 * inflates the matching layout, and the holder looks up only that layout's views. onBindViewHolder
 * fills them, splitting the creation time into a year part and a month-day part.
 */
package app.device.adapter.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeListModel;

import app.common.StringConcat;

import java.util.List;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder> {

    public List<DeviceNoticeListModel> notices;
    public Context context;
    public OnAnnouncementClickListener listener;

    /**
     * Does nothing until setNotices has supplied a list. Otherwise it adds to that same list
     * object, so the list the caller passed to setNotices grows as well.
     */
    public void appendNotices(List<DeviceNoticeListModel> notices) {
        if (this.notices == null) {
            return;
        }
        this.notices.addAll(notices);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<DeviceNoticeListModel> getNotices() {
        return notices;
    }

    public void setNotices(List<DeviceNoticeListModel> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AnnouncementViewHolder holder, int i) {
        int viewType = getItemViewType(i);
        // 1000 is the empty placeholder view type
        if (viewType == 1000) {
            // A placeholder holder has only the empty image and text views. The early return keeps
            // binding away from its null title, content and date fields.
            AnnouncementViewHolder.getEmptyImageView(holder).setImageResource(R.drawable.no_data);
            AnnouncementViewHolder.getEmptyTextView(holder).setText("暂无公告～");
            return;
        }
        DeviceNoticeListModel model = notices.get(i);
        AnnouncementViewHolder.getTitleView(holder).setText(StringConcat.concat(model.getTitle()));
        AnnouncementViewHolder.getContentView(holder).setText(StringConcat.concat(model.getDesc()));
        // A time is split only when it holds both a space and a hyphen. The part before the first
        // space is split on hyphens; piece 0 goes to the year view, and pieces 1 and 2 are joined
        // with "-" into the date view. For "YYYY-MM-DD hh:mm" the year view gets "YYYY" and the
        // date view "MM-DD". A time that fails the check leaves both date views as they were.
        if (!TextUtils.isEmpty(model.getCreateTime()) && model.getCreateTime().contains(" ") && model.getCreateTime().contains("-")) {
            String[] split = model.getCreateTime().split(" ")[0].split("-");
            AnnouncementViewHolder.getDateYearView(holder).setText(split[0]);
            AnnouncementViewHolder.getDateView(holder).setText(StringConcat.concat(split[1], "-", split[2]));
        }
        // The lambda captures this row's model but reads the listener field only when tapped.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNoticeClick(model);
            }
        });
    }

    @NonNull
    @Override
    public AnnouncementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        // The placeholder fills the whole list, while announcement rows are full width and wrap
        // their height. Explicit params are needed because inflating with a null root drops the
        // layout's root size.
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        } else {
            view = View.inflate(context, R.layout.ad_device_org_announcement, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        return new AnnouncementViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (notices == null || notices.size() == 0) {
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // There is always at least one row: a null or empty list yields 1 so the placeholder
        // shows, otherwise the count equals the list size. Three notices give 3 rows; none give 1.
        return notices != null && notices.size() > 0 ? notices.size() : 1;
    }

    public void setListener(OnAnnouncementClickListener listener) {
        this.listener = listener;
    }

    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImageView;
        public AppCompatTextView emptyTextView;
        public AppCompatTextView dateYearView;
        public AppCompatTextView dateView;
        public AppCompatTextView titleView;
        public AppCompatTextView contentView;

        public AnnouncementViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // Only the views of the inflated layout are looked up, so the fields for the other
            // type stay null.
            if (viewType == 1000) {
                emptyImageView = itemView.findViewById(R.id.emptyImg);
                emptyTextView = itemView.findViewById(R.id.emptyText);
            } else {
                dateYearView = itemView.findViewById(R.id.announcementDateYear);
                dateView = itemView.findViewById(R.id.announcementDate);
                titleView = itemView.findViewById(R.id.announcementTitle);
                contentView = itemView.findViewById(R.id.announcementContent);
            }
        }

        /**
         * These static accessors take a holder and return its field as is. The result is null for
         * views that the holder's type did not look up.
         */
        public static AppCompatImageView getEmptyImageView(AnnouncementViewHolder holder) {
            return holder.emptyImageView;
        }

        public static AppCompatTextView getEmptyTextView(AnnouncementViewHolder holder) {
            return holder.emptyTextView;
        }

        public static AppCompatTextView getTitleView(AnnouncementViewHolder holder) {
            return holder.titleView;
        }

        public static AppCompatTextView getContentView(AnnouncementViewHolder holder) {
            return holder.contentView;
        }

        public static AppCompatTextView getDateYearView(AnnouncementViewHolder holder) {
            return holder.dateYearView;
        }

        public static AppCompatTextView getDateView(AnnouncementViewHolder holder) {
            return holder.dateView;
        }
    }

    public interface OnAnnouncementClickListener {
        /**
         * 公告点击
         *
         * @param model
         */
        void onNoticeClick(DeviceNoticeListModel model);
    }
}
