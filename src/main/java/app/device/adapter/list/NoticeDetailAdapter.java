/*
 * Builds a notice detail screen as one RecyclerView list. A header row at position 0 shows the
 * notice's title, date, text, like, read and comment counts and a nine-column grid of readers.
 * After it comes one row per comment or, when there are no comments, a placeholder row. The
 * constructor takes both lists: details feeds the header from its first element, and notices feeds
 * the comment rows. getItemViewType maps positions to the header type 1001, the empty type 1000 or
 * the default comment type; onCreateViewHolder inflates the layout for that type and
 * onBindViewHolder fills it. Taps on the like count, comment rows, comment avatars and reader
 * avatars all go to one NoticeDetailListener.
 */
package app.device.adapter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeDetailModel;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeListModel;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeMemberLogsModel;

import app.common.StringConcat;
import app.log.LogUtils;
import app.ui.AvatarLoader;
import app.ui.ScreenMetrics;
import app.ui.TextDrawableUtils;

import java.util.List;

public class NoticeDetailAdapter extends RecyclerView.Adapter<NoticeDetailAdapter.NoticeDetailViewHolder> {

    /**
     * Comment rows, shifted by the header: the row at position p shows notices.get(p - 1). Must be
     * non-null, because getItemCount calls size() on it.
     */
    public List<DeviceNoticeListModel> notices;
    /**
     * Only the first element is read, and only to fill the header.
     */
    public List<DeviceNoticeDetailModel> details;
    public Context context;
    /**
     * Every handler reads this field when tapped, so it can be set after binding.
     */
    public NoticeDetailListener listener;

    /**
     * Both lists are stored by reference. Changes the caller makes to them appear once the adapter
     * is notified, and getNotices hands back the same comment list.
     */
    public NoticeDetailAdapter(List<DeviceNoticeDetailModel> details, List<DeviceNoticeListModel> notices) {
        this.details = details;
        this.notices = notices;
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeDetailViewHolder holder, int i) {
        int viewType = getItemViewType(i);
        // 1000 is the empty placeholder view type, 1001 the header
        if (viewType == 1000) {
            return;
        }
        if (viewType == 1001) {
            // Logs, on each header bind, whether details is null.
            LogUtils.infoDefaultTag("头" + (details == null));
            // With no detail data the header keeps its inflated texts and gets no click handlers.
            if (details == null || details.size() == 0) {
                return;
            }
            DeviceNoticeDetailModel detailModel = details.get(0);
            DeviceNoticeListModel tdNotice = detailModel.getTdNotice();
            if (tdNotice != null) {
                NoticeDetailViewHolder.getTitleView(holder).setText(tdNotice.getTitle());
                NoticeDetailViewHolder.getDateView(holder).setText(tdNotice.getCreateTime());
                NoticeDetailViewHolder.getContentView(holder).setText(tdNotice.getDesc());
                NoticeDetailViewHolder.getLikeNumView(holder).setText(StringConcat.concat(tdNotice.getPraiseNum()));
                // The like count gets its icon on the left, with a 5 dp value converted to pixels
                // passed along. The selected icon is used when the notice is praised, the
                // unselected one otherwise.
                if (tdNotice.isPraise()) {
                    TextDrawableUtils.setCompoundDrawable(context, NoticeDetailViewHolder.getLikeNumView(holder), R.drawable.announcement_detail_like_select, ScreenMetrics.INTERFACE.dpToPx(5.0F), "left");
                } else {
                    TextDrawableUtils.setCompoundDrawable(context, NoticeDetailViewHolder.getLikeNumView(holder), R.drawable.announcement_detail_like_unselect, ScreenMetrics.INTERFACE.dpToPx(5.0F), "left");
                }
                // The read count and comment count are each placed between "(" and ")".
                NoticeDetailViewHolder.getReadNumView(holder).setText(StringConcat.concat("(", tdNotice.getReadNum(), ")"));
                NoticeDetailViewHolder.getAllCommentNumView(holder).setText(StringConcat.concat("(", tdNotice.getCommentCount(), ")"));
                NoticeDetailViewHolder.getLikeNumView(holder).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onLikeClick();
                    }
                });
            }
            // setMembers is called only for a non-empty list. Otherwise the grid keeps whatever
            // members it already had, or none, and the ReadNumAdapter fills its cells with default
            // heads.
            List<DeviceNoticeMemberLogsModel> noticeMemberLogs = detailModel.getNoticeMemberLogs();
            if (noticeMemberLogs != null && noticeMemberLogs.size() > 0) {
                NoticeDetailViewHolder.getReadAdapter(holder).setMembers(noticeMemberLogs);
            }
            // The reader listener is set on every header bind, whether or not members were set,
            // and forwards each reader tap to this adapter's listener.
            NoticeDetailViewHolder.getReadAdapter(holder).setListener(model -> {
                if (listener != null) {
                    listener.onReadMemberClick(model);
                }
            });
        } else {
            // With three comments, positions 1, 2 and 3 show notices 0, 1 and 2.
            DeviceNoticeListModel model = notices.get(i - 1);
            AvatarLoader.loadAvatar(NoticeDetailViewHolder.getCommentImageView(holder), model.getPhoto());
            NoticeDetailViewHolder.getCommentNameView(holder).setText(model.getNickName());
            NoticeDetailViewHolder.getCommentContentView(holder).setText(model.getComment());
            NoticeDetailViewHolder.getCommentDateView(holder).setText(model.getCreateTime());
            // Returning true consumes the long press, so the row does not also handle it as a
            // normal click.
            holder.itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onCommentLongClick(v, model);
                }
                return true;
            });
            // A tap on the comment avatar reports the comment separately from a long press on the
            // row.
            NoticeDetailViewHolder.getCommentImageView(holder).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCommentClick(model);
                }
            });
        }
    }

    public List<DeviceNoticeListModel> getNotices() {
        return notices;
    }

    @NonNull
    @Override
    public NoticeDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            // Unlike the other placeholders in this package, this one wraps its height, so it sits
            // under the header instead of filling the list.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else if (viewType == 1001) {
            view = View.inflate(context, R.layout.ad_device_org_announcement_head, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            view = View.inflate(context, R.layout.ad_device_org_announcement_detail, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        return new NoticeDetailViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Position 1 is the placeholder only when notices is null
        // or empty. Every other position uses the default type from super, which marks a comment
        // row.
        if (position == 0) {
            return 1001;
        } else if (position == 1) {
            if (notices == null || notices.size() == 0) {
                return 1000;
            } else {
                return super.getItemViewType(position);
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per comment, or 2 when there are none (header and
        // placeholder). Five comments give 6 rows; zero give 2.
        return notices.size() != 0 ? notices.size() + 1 : 2;
    }

    public void setListener(NoticeDetailListener listener) {
        this.listener = listener;
    }

    public class NoticeDetailViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleView;
        public AppCompatTextView dateView;
        public AppCompatTextView commentDateView;
        public AppCompatTextView contentView;
        public AppCompatTextView likeNumView;
        public AppCompatTextView readNumView;
        public RecyclerView readRecyclerView;
        /**
         * Each header holder owns its own ReadNumAdapter, created once in the constructor and
         * reused across binds.
         */
        public ReadNumAdapter readAdapter;
        public AppCompatTextView allCommentNumView;
        public AppCompatImageView commentImageView;
        public AppCompatTextView commentNameView;
        public AppCompatTextView commentContentView;

        public NoticeDetailViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // The placeholder layout has no views to look up, so every field stays null for type
            // 1000.
            if (viewType == 1000) {
                return;
            } else if (viewType == 1001) {
                titleView = itemView.findViewById(R.id.announcementTitle);
                dateView = itemView.findViewById(R.id.announcementDate);
                contentView = itemView.findViewById(R.id.announcementContent);
                likeNumView = itemView.findViewById(R.id.announcementLikeNum);
                readNumView = itemView.findViewById(R.id.readNum);
                readRecyclerView = itemView.findViewById(R.id.readRv);
                // Nine columns match the nine cells ReadNumAdapter always reports, so all reader
                // cells fit on one grid row.
                readRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 9));//9列
                readAdapter = new ReadNumAdapter();
                readRecyclerView.setAdapter(readAdapter);
                allCommentNumView = itemView.findViewById(R.id.allCommentNum);
            } else {
                commentImageView = itemView.findViewById(R.id.commentImg);
                commentNameView = itemView.findViewById(R.id.commentName);
                commentContentView = itemView.findViewById(R.id.commentContent);
                commentDateView = itemView.findViewById(R.id.commentDate);
            }
        }

        /**
         * These static accessors return the holder's field unchanged. Header fields are null in
         * comment holders, and comment fields are null in header holders.
         */
        public static AppCompatTextView getTitleView(NoticeDetailViewHolder holder) {
            return holder.titleView;
        }

        public static AppCompatTextView getDateView(NoticeDetailViewHolder holder) {
            return holder.dateView;
        }

        public static AppCompatTextView getCommentDateView(NoticeDetailViewHolder holder) {
            return holder.commentDateView;
        }

        public static AppCompatTextView getContentView(NoticeDetailViewHolder holder) {
            return holder.contentView;
        }

        public static AppCompatTextView getLikeNumView(NoticeDetailViewHolder holder) {
            return holder.likeNumView;
        }

        public static AppCompatTextView getReadNumView(NoticeDetailViewHolder holder) {
            return holder.readNumView;
        }

        public static AppCompatTextView getAllCommentNumView(NoticeDetailViewHolder holder) {
            return holder.allCommentNumView;
        }

        public static ReadNumAdapter getReadAdapter(NoticeDetailViewHolder holder) {
            return holder.readAdapter;
        }

        public static AppCompatImageView getCommentImageView(NoticeDetailViewHolder holder) {
            return holder.commentImageView;
        }

        public static AppCompatTextView getCommentNameView(NoticeDetailViewHolder holder) {
            return holder.commentNameView;
        }

        public static AppCompatTextView getCommentContentView(NoticeDetailViewHolder holder) {
            return holder.commentContentView;
        }
    }

    public interface NoticeDetailListener {
        /**
         * 点赞点击
         */
        void onLikeClick();

        /**
         * 评论长按点击
         *
         * @param view
         * @param model
         */
        void onCommentLongClick(View view, DeviceNoticeListModel model);

        /**
         * 评论点击
         *
         * @param model
         */
        void onCommentClick(DeviceNoticeListModel model);

        /**
         * 已读点击
         *
         * @param model
         */
        void onReadMemberClick(DeviceNoticeMemberLogsModel model);
    }
}
