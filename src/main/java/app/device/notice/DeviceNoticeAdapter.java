/*
 * Lists notices in a RecyclerView as numbered rows whose number color depends on the row's place,
 * and opens the notice detail screen when a row is tapped. setNotices replaces the list and
 * refreshes. onCreateViewHolder inflates either a row or an empty placeholder layout according to
 * the view type, and the holder looks up its number and title views only for rows. The context is
 * taken from the first parent view and kept for later color lookups and navigation.
 */
package app.device.notice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeListModel;
import com.briverex.tdweilaiapp.device.ui.activity.announcement.DeviceAnnouncementDetailActivity;

import app.common.StringConcat;

import java.util.List;

public class DeviceNoticeAdapter extends RecyclerView.Adapter<DeviceNoticeAdapter.NoticeViewHolder> {
    public List<DeviceNoticeListModel> notices;
    public Context context;

    public void setNotices(List<DeviceNoticeListModel> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        // 1000 is the view type of the empty placeholder
        if (getItemViewType(position) == 1000) {
            return;
        }
        // This point is reached only for row types, which getItemViewType gives only while the
        // list is non-empty, so get cannot see a null list here.
        DeviceNoticeListModel model = notices.get(position);
        // The shown number is one-based: position 0 displays 1.
        holder.getNumberView().setText(StringConcat.concat(position + 1));
        holder.getNameView().setText(model.getTitle());
        int colorId;
        // Only the first four rows get their own colors; every later row falls back to the first
        // row's color. For example, position 5 is drawn in color_0077E6.
        if (position == 0) {
            colorId = R.color.color_0077E6;
        } else if (position == 1) {
            colorId = R.color.color_FFB54C;
        } else if (position == 2) {
            colorId = R.color.color_FF7D0F;
        } else if (position == 3) {
            colorId = R.color.color_333333;
        } else {
            colorId = R.color.color_0077E6;
        }
        // The color resource id is resolved through the context cached in onCreateViewHolder,
        // which is always set before any bind.
        holder.getNumberView().setTextColor(context.getResources().getColor(colorId));

        // 设置点击事件，跳转公告详情界面
        holder.itemView.setOnClickListener(v -> DeviceAnnouncementDetailActivity.start(context,  model.getId()));
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is cached from the first parent and reused for every later holder and bind.
        if (context == null) {
            context = parent.getContext();
        }

        View root;
        if (viewType == 1000) {
            root = View.inflate(context, R.layout.ad_empty, null);
            root.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
            ));
        } else {
            root = View.inflate(context, R.layout.ad_device_ann_list, null);
            root.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            ));
        }
        return new NoticeViewHolder(root, viewType);
    }

    @Override
    public int getItemCount() {
        return notices != null ? notices.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1000 is returned for every position while the list is null or empty; otherwise the
        // base class's default type is used for all rows.
        if (notices == null || notices.size() == 0) {
            return 1000;
        }
        return super.getItemViewType(position);
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView numberView;
        public AppCompatTextView nameView;

        public NoticeViewHolder(View itemView, int viewType) {
            super(itemView);

            // Placeholder holders leave both text fields null, so they must never be bound as
            // rows; onBindViewHolder returns early for type 1000.
            if (viewType != 1000) {
                numberView = itemView.findViewById(R.id.noticeNum);
                nameView = itemView.findViewById(R.id.noticeName);
            }
        }

        public AppCompatTextView getNumberView() {
            return numberView;
        }

        public AppCompatTextView getNameView() {
            return nameView;
        }
    }
}
