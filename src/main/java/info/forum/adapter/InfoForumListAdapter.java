/*
 * Shows a feed of forum posts in a RecyclerView, one row per InfoForumListModel. When the list is
 * null or empty, it shows a single full-height placeholder row instead. getItemViewType and
 * getItemCount choose between the two cases, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills avatar, name, date, title, cover, like count and comment count. Taps on
 * the title, cover and comment count reach onItemClick through dispatchItemClick, taps on the top
 * area reach onCommentClick, and taps on the like count reach onLikeClick.
 */
package info.forum.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AvatarLoader;
import app.ui.ScreenMetrics;
import app.ui.TextDrawableUtils;
import app.common.DrawableFactory;
import app.common.StringConcat;
import app.image.CropType;
import app.image.ImageLoadUtils;

import com.briverex.tdweilaiapp.information.R;
import com.briverex.tdweilaiapp.information.http.model.InfoForumListModel;

import java.util.List;

public class InfoForumListAdapter extends RecyclerView.Adapter<InfoForumListAdapter.ForumViewHolder> {

    /**
     * Held by reference from setForums; addForums appends to this same list.
     */
    public List<InfoForumListModel> forums;

    /**
     * Null until the first onCreateViewHolder; binding uses it for the like icon and the attention
     * background.
     */
    public Context context;

    public interface OnForumItemListener{

        void onItemClick(InfoForumListModel forum);

        void onCommentClick(InfoForumListModel forum);

        void onLikeClick(InfoForumListModel forum);
    }

    /**
     * Optional; each click handler checks it for null and then does nothing.
     */
    public OnForumItemListener listener;

    //更新资讯集合
    public void addForums(List<InfoForumListModel> datas){
        // Appending needs a list already set by setForums; without one, the new items are ignored.
        if (forums == null) return;
        forums.addAll(datas);
        notifyDataSetChanged();
    }

    public List<InfoForumListModel> getForums() {
        return forums;
    }

    public void setForums(List<InfoForumListModel> forums) {
        this.forums = forums;
        notifyDataSetChanged(); //刷新界面
    }

    /**
     * For the placeholder type the constructor returns after the two empty-view fields, so every
     * other field stays null on those holders.
     */
    public class ForumViewHolder extends RecyclerView.ViewHolder{

        public static AppCompatImageView getEmptyImage(ForumViewHolder holder) {
            return holder.emptyImage;
        }

        public static AppCompatTextView getEmptyText(ForumViewHolder holder) {
            return holder.emptyText;
        }

        public AppCompatImageView emptyImage;

        public AppCompatTextView emptyText;

        public static AppCompatTextView getMsgText(ForumViewHolder holder) {
            return holder.msgText;
        }

        public static ConstraintLayout getTopLayout(ForumViewHolder holder) {
            return holder.topLayout;
        }

        public static AppCompatImageView getHeadImage(ForumViewHolder holder) {
            return holder.headImage;
        }

        public static AppCompatTextView getNameText(ForumViewHolder holder) {
            return holder.nameText;
        }

        public static AppCompatTextView getDateText(ForumViewHolder holder) {
            return holder.dateText;
        }

        public static AppCompatTextView getAttentionText(ForumViewHolder holder) {
            return holder.attentionText;
        }

        public static AppCompatTextView getTitleText(ForumViewHolder holder) {
            return holder.titleText;
        }

        public static AppCompatTextView getCoverTitleText(ForumViewHolder holder) {
            return holder.coverTitleText;
        }

        public static AppCompatImageView getCoverImage(ForumViewHolder holder) {
            return holder.coverImage;
        }

        public static AppCompatTextView getLikeText(ForumViewHolder holder) {
            return holder.likeText;
        }

        public ConstraintLayout topLayout;

        public AppCompatImageView headImage;

        public AppCompatTextView nameText;

        public AppCompatTextView dateText;

        public AppCompatTextView attentionText;

        public AppCompatTextView titleText;

        public AppCompatTextView coverTitleText;

        public AppCompatImageView coverImage;

        public AppCompatTextView likeText;

        public AppCompatTextView msgText;

        public ForumViewHolder(@NonNull View v, int viewType) {
            super(v);
            // viewType 1000 is the placeholder layout; any other value is treated as a post row.
            if (viewType == 1000){
                emptyImage = v.findViewById(R.id.emptyImg);
                emptyText = v.findViewById(R.id.emptyText);
                return;
            }
            topLayout = v.findViewById(R.id.topLayout);
            headImage = v.findViewById(R.id.infoHead);
            nameText = v.findViewById(R.id.infoName);
            dateText = v.findViewById(R.id.infoDate);
            attentionText = v.findViewById(R.id.infoAttention);
            titleText = v.findViewById(R.id.infoTitle);
            coverImage = v.findViewById(R.id.infoCoverUrl);
            likeText = v.findViewById(R.id.infoLike);
            msgText = v.findViewById(R.id.infoMsg);
            coverTitleText = v.findViewById(R.id.infoCoverUrlTitle);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ForumViewHolder holder, final int position) {

        // The placeholder row has none of the post views, so binding must stop here, before
        // reading forums, which is null or empty in this case.
        if (getItemViewType(position) == 1000){
            ForumViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            ForumViewHolder.getEmptyText(holder).setText("暂无数据");
            return;
        }

        // Positions map one-to-one to forums, with no header offset.
        final InfoForumListModel forum = forums.get(position);

        AvatarLoader.loadAvatar(ForumViewHolder.getHeadImage(holder), forum.getPhoto());
        ForumViewHolder.getNameText(holder).setText(forum.getNickname());
        ForumViewHolder.getDateText(holder).setText(forum.getCreateTime());

        //记录有无关注
        int v = forum.getCurrentLike();
        // The attention label gets its text and background from currentLike on each bind, but it
        // is set to GONE every time, so it is not displayed. A value of 0 gives "关注", and any
        // other value gives "已关注".
        ForumViewHolder.getAttentionText(holder).setVisibility(View.GONE);
        ForumViewHolder.getAttentionText(holder)
                .setText(v == 0 ? "关注" : "已关注");

        //设置关注背景
        Drawable bg = v == 0 ? DrawableFactory.INTERFACE.createDrawable(context, ScreenMetrics.INTERFACE.dpToPx(12.5f), R.color.color_1D2B3F)
                : DrawableFactory.INTERFACE.createDrawable(context, ScreenMetrics.INTERFACE.dpToPx(12.5f), R.color.color_1D2B3F);

        // setBackgroundDrawable is the older platform name for setBackground; it applies the
        // drawable chosen above.
        ForumViewHolder.getAttentionText(holder).setBackgroundDrawable(bg);

        // The title row wraps the post title in book-title marks, so a title X reads 发表了《X》, while
        // the cover overlay shows the bare title.
        ForumViewHolder.getTitleText(holder).setText(StringConcat.concat("发表了《",
                forum.getTitle(), "》"));

        ForumViewHolder.getCoverTitleText(holder).setText(forum.getTitle());
        // The cover is loaded from the post's cover URL with center-crop scaling.
        ImageLoadUtils.loadImage(ForumViewHolder.getCoverImage(holder), forum.getCoverUrl(),
                new CropType[]{CropType.CENTER_CROP});

        ForumViewHolder.getLikeText(holder).setText(StringConcat.concat(forum.getLikeTotal()));

        // A currentLike of 0 picks the default like icon; any other value picks the selected one.
        if (forum.getCurrentLike() == 0){
            TextDrawableUtils.setCompoundDrawable(context,
                    ForumViewHolder.getLikeText(holder), R.drawable.info_like_default,
                    ScreenMetrics.INTERFACE.dpToPx(8.0F),"left");
        }else {
            TextDrawableUtils.setCompoundDrawable(context,
                    ForumViewHolder.getLikeText(holder), R.drawable.info_like_select,
                    ScreenMetrics.INTERFACE.dpToPx(8.0F),"left");
        }

        ForumViewHolder.getMsgText(holder).setText(StringConcat.concat(forum.getCommentTotal()));

        //设置点击事件
        ForumViewHolder.getTopLayout(holder).setOnClickListener(v1 -> {
            // Taps on the top area report onCommentClick rather than onItemClick.
            if (listener != null){
                listener.onCommentClick(forum);
            }
        });

        // The title, the cover and the comment count share dispatchItemClick, so all three trigger
        // the same item action.
        ForumViewHolder.getTitleText(holder).setOnClickListener(v12 ->
                dispatchItemClick(forum));

        ForumViewHolder.getCoverImage(holder).setOnClickListener(v13 ->
                dispatchItemClick(forum));

        ForumViewHolder.getMsgText(holder).setOnClickListener(v14 ->
                dispatchItemClick(forum));

        // Unlike the detail and reply adapters, this like view is never disabled, so each tap
        // reaches the listener.
        ForumViewHolder.getLikeText(holder).setOnClickListener(v15 -> {
            if (listener != null){
                listener.onLikeClick(forum);
            }
        });

    }

    @NonNull
    @Override
    public ForumViewHolder onCreateViewHolder(@NonNull ViewGroup p, final int viewType) {

        // Only the first parent's context is kept.
        if (context == null){
            context = p.getContext();
        }
        View v;

        if (viewType == 1000){
            // The placeholder fills the RecyclerView's height, while post rows wrap their content.
            // Both need layout params set by hand because they were inflated without a parent.
            v = View.inflate(context, R.layout.ad_empty, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }else {
            v = View.inflate(context, R.layout.ad_info_forum, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return new ForumViewHolder(v, viewType);
    }

    /**
     * Returns 1000 only for position 0 of a null or empty list; all post rows use the default type
     * 0.
     */
    @Override
    public int getItemViewType(int position) {

        if (forums == null || forums.size() == 0){
            if (position == 0){
                return 1000;
            }
        }

        return super.getItemViewType(position);
    }

    /**
     * 统一类型分发点击事件
     */
    public final void dispatchItemClick(final InfoForumListModel forum){

        // Does nothing when no listener is set.
        if (listener != null){
            listener.onItemClick(forum);
        }
    }

    @Override
    public int getItemCount() {
        // Gives one placeholder row when the list is empty; otherwise one row per post, so 7 posts
        // give 7 rows.
        return forums == null || forums.size() == 0 ? 1 : forums.size();
    }

    /**
     * Click handlers read the field at tap time, so a later call redirects rows already bound.
     */
    public void setListener(OnForumItemListener listener) {
        this.listener = listener;
    }
}
