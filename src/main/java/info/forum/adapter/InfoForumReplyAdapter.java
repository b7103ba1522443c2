/*
 * Lists the second-level replies under one comment, one row per InfoForumDetailReplyListModel in
 * the list passed to setReplies. Each bind fills avatar, name, time, like count with its state
 * icon, and content, then forwards like and content taps to OnReplyListener with the reply and its
 * row position. InfoForumDetailAdapter creates one instance per comment holder, sets its listener
 * on each bind and adds the parent comment id itself.
 */
package info.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AvatarLoader;
import app.ui.ScreenMetrics;
import app.ui.TextDrawableUtils;
import app.common.StringConcat;

import com.briverex.tdweilaiapp.information.R;
import com.briverex.tdweilaiapp.information.http.model.InfoForumDetailReplyListModel;

import java.util.List;

public class InfoForumReplyAdapter extends RecyclerView.Adapter<InfoForumReplyAdapter.ReplyViewHolder>  {

    public interface OnReplyListener{

        /**
         * position is the row index within this reply list, captured at bind time.
         */
        void onReplyLike(InfoForumDetailReplyListModel reply, int position);

        void onReplyContentClick(InfoForumDetailReplyListModel reply, int position);
    }

    public List<InfoForumDetailReplyListModel> replies;


    /**
     * Captured from the first parent in onCreateViewHolder and used for the like icon.
     */
    public Context context;

    public OnReplyListener listener;

    /**
     * Keeps the caller's list by reference and redraws every row; passing null leaves the list
     * with zero rows.
     */
    public void setReplies(List<InfoForumDetailReplyListModel> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup p, int viewType) {

        if (context == null){
            context = p.getContext();
        }

        // Inflated without a parent, so RecyclerView layout params are set by hand below.
        View v = View.inflate(context, R.layout.ad_info_second, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ReplyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, final int position) {

        // Only called for positions below getItemCount, and that count is 0 when replies is null,
        // so replies is non-null here.
        final InfoForumDetailReplyListModel reply = replies.get(position);

        AvatarLoader.loadAvatar(ReplyViewHolder.getHeadImage(holder), reply.getPhoto());

        ReplyViewHolder.getNameText(holder).setText(reply.getNickname());
        ReplyViewHolder.getTimeText(holder).setText(reply.getCreateTime());
        ReplyViewHolder.getLikeText(holder).setText(StringConcat.concat(reply.getLikeTotal()));
        ReplyViewHolder.getContentText(holder).setText(StringConcat.concat(reply.getContent()));

        //设置喜爱
        if (reply.getCurrentLike() == 0){
            // A currentLike of 0 picks the default like icon; any other value picks the selected
            // icon.
            TextDrawableUtils.setCompoundDrawable(context,
                    ReplyViewHolder.getLikeText(holder), R.drawable.info_like_default,
                    ScreenMetrics.INTERFACE.dpToPx(8.0F),"left");
        }else {
            TextDrawableUtils.setCompoundDrawable(context,
                    ReplyViewHolder.getLikeText(holder), R.drawable.info_like_select,
                    ScreenMetrics.INTERFACE.dpToPx(8.0F),"left");
        }

        ReplyViewHolder.getLikeText(holder).setOnClickListener(v -> {
            if (listener != null){
                // The like view is disabled before the listener is notified, so a second tap sends
                // nothing. The next bind's setOnClickListener makes it clickable again.
                ReplyViewHolder.getLikeText(holder).setClickable(false);
                listener.onReplyLike(reply, position);
            }
        });

        ReplyViewHolder.getContentText(holder).setOnClickListener(v -> {
            if (listener != null){
                // Content taps carry the same bind-time position, which lets the host locate the
                // reply in the mapped list.
                listener.onReplyContentClick(reply, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; three replies give three rows.
        return replies != null ? replies.size() : 0;
    }

    /**
     * The five views are looked up from the ad_info_second layout, and the static getters return
     * these fields.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder{

        public AppCompatImageView headImage;

        public AppCompatTextView nameText;

        public AppCompatTextView timeText;

        public AppCompatTextView likeText;

        public AppCompatTextView contentText;

        public ReplyViewHolder(@NonNull View v) {
            super(v);
            headImage = v.findViewById(R.id.infoSecondHead);
            nameText = v.findViewById(R.id.infoSecondName);
            timeText = v.findViewById(R.id.infoSecondTime);
            likeText = v.findViewById(R.id.infoSecondLike);
            contentText = v.findViewById(R.id.infoSecondContent);
        }

        public static AppCompatImageView getHeadImage(ReplyViewHolder holder) {
            return holder.headImage;
        }

        public static AppCompatTextView getNameText(ReplyViewHolder holder) {
            return holder.nameText;
        }

        public static AppCompatTextView getTimeText(ReplyViewHolder holder) {
            return holder.timeText;
        }

        public static AppCompatTextView getLikeText(ReplyViewHolder holder) {
            return holder.likeText;
        }

        public static AppCompatTextView getContentText(ReplyViewHolder holder) {
            return holder.contentText;
        }
    }

    public void setListener(OnReplyListener listener) {
        this.listener = listener;
    }
}
