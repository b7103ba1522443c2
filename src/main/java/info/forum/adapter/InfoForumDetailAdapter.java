/*
 * Shows a forum post's detail screen as a RecyclerView. Row 0 is the post header, built from the
 * InfoForumListModel given to the constructor, and the rows after it are first-level comments from
 * details, shifted by one. When details is null or empty, one placeholder row follows the header
 * instead. Each comment row hosts its own InfoForumReplyAdapter, filled from replyMap by the
 * comment's id. Taps on likes, the "more" text, content and nested replies go out through
 * OnDetailListener, and nested reply events are tagged with the parent comment id.
 */
package info.forum.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AvatarLoader;
import app.ui.ScreenMetrics;
import app.ui.TextDrawableUtils;
import app.text.image.HtmlImageGetter;
import app.common.DrawableFactory;
import app.common.StringConcat;

import com.briverex.tdweilaiapp.information.R;
import com.briverex.tdweilaiapp.information.http.model.InfoForumDetailListModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumDetailReplyListModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumListModel;

import java.util.List;
import java.util.Map;

public class InfoForumDetailAdapter extends RecyclerView.Adapter<InfoForumDetailAdapter.DetailViewHolder> {

    /**
     * Callback surface for the host screen. Comment-level methods receive the model itself, while
     * reply-level methods also get the parent comment id and the reply's row index inside the
     * nested list.
     */
    public interface OnDetailListener{

        void onLikeClick(InfoForumDetailListModel detail);

        void onReplyLikeClick(InfoForumDetailReplyListModel reply, String parent, int position);

        /**
         * position is the index into details, which is the adapter position minus one, not the
         * adapter position itself.
         */
        void onMoreClick(InfoForumDetailListModel detail, int position);

        void onReplyContentClick(InfoForumDetailReplyListModel reply, String parent, int position);

        void onContentClick(InfoForumDetailListModel detail);

    }

    /**
     * Source for the header row at position 0; it is read on every bind of that row, so it must be
     * non-null before the list is shown.
     */
    public InfoForumListModel forum;

    /**
     * Null until onCreateViewHolder copies the parent's context; the holder constructor and the
     * drawable helpers used in binding read it after that.
     */
    public Context context;


    /**
     * Keyed by comment id. A present key means that comment's replies are shown inline; an absent
     * key with a positive replyTotal shows the "more" text instead.
     */
    public Map<String, List<InfoForumDetailReplyListModel>> replyMap;

    /**
     * May stay null; every click path checks it first and then does nothing.
     */
    public OnDetailListener listener;

    /**
     * Comment rows in adapter order; adapter position p maps to details.get(p - 1) because row 0
     * is the header.
     */
    public List<InfoForumDetailListModel> details;


    public List<InfoForumDetailListModel> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's list reference, so later addDetails calls mutate that same list, and then
     * redraws all rows.
     */
    public void setDetails(List<InfoForumDetailListModel> details, boolean more) {
        this.details = details;
        notifyDataSetChanged(); //刷新
    }

    /**
     * Appends in place to the current list. If setDetails has not supplied a list yet, the new
     * items are dropped.
     */
    public void addDetails(List<InfoForumDetailListModel> details){

        if (this.details == null) return;
        this.details.addAll(details);
        notifyDataSetChanged(); //刷新
    }

    /**
     * One holder type serves all three layouts. The constructor fills only the fields of the
     * layout matching viewType, so the other fields stay null, and their static getters must only
     * be used on matching rows.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder{

        public static AppCompatImageView getEmptyImage(DetailViewHolder holder) {
            return holder.emptyImage;
        }

        public static AppCompatTextView getEmptyText(DetailViewHolder holder) {
            return holder.emptyText;
        }

        public static AppCompatTextView getFirstTimeText(DetailViewHolder holder) {
            return holder.firstTimeText;
        }

        public static AppCompatTextView getFirstLikeText(DetailViewHolder holder) {
            return holder.firstLikeText;
        }

        public static AppCompatTextView getFirstContentText(DetailViewHolder holder) {
            return holder.firstContentText;
        }

        public static ConstraintLayout getSecondLayout(DetailViewHolder holder) {
            return holder.secondLayout;
        }

        public static AppCompatTextView getFirstMoreText(DetailViewHolder holder) {
            return holder.firstMoreText;
        }

        public static InfoForumReplyAdapter getReplyAdapter(DetailViewHolder holder) {
            return holder.replyAdapter;
        }

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;

        //头布局
        public AppCompatImageView headImage;
        
        public AppCompatTextView nameText;
        
        public AppCompatTextView titleText;
        
        public AppCompatTextView contentText;
        
        public AppCompatTextView commentTotalText;
        
        public AppCompatTextView likeTotalText;

        //一级评论
        public AppCompatImageView firstHeadImage;

        public AppCompatTextView firstNameText;

        public AppCompatTextView firstTimeText;

        public AppCompatTextView firstLikeText;

        public AppCompatTextView firstContentText;

        public static AppCompatImageView getHeadImage(DetailViewHolder holder) {
            return holder.headImage;
        }

        public static AppCompatTextView getNameText(DetailViewHolder holder) {
            return holder.nameText;
        }

        public static AppCompatTextView getTitleText(DetailViewHolder holder) {
            return holder.titleText;
        }

        public static AppCompatTextView getContentText(DetailViewHolder holder) {
            return holder.contentText;
        }

        public static AppCompatTextView getCommentTotalText(DetailViewHolder holder) {
            return holder.commentTotalText;
        }

        public static AppCompatTextView getLikeTotalText(DetailViewHolder holder) {
            return holder.likeTotalText;
        }

        public static AppCompatImageView getFirstHeadImage(DetailViewHolder holder) {
            return holder.firstHeadImage;
        }

        public static AppCompatTextView getFirstNameText(DetailViewHolder holder) {
            return holder.firstNameText;
        }

        public AppCompatTextView firstMoreText;

        //二级评论
        public ConstraintLayout secondLayout;

        public RecyclerView secondRecycler;

        public InfoForumReplyAdapter replyAdapter;

        /**
         * viewType must be the value onCreateViewHolder used to inflate v; otherwise findViewById
         * looks up ids that belong to a different layout.
         */
        public DetailViewHolder(@NonNull View v, int viewType) {
            super(v);

            if (viewType == 1000){

                emptyImage = v.findViewById(R.id.emptyImg);
                emptyText = v.findViewById(R.id.emptyText);

            }else if (viewType == 1001){

                headImage = v.findViewById(R.id.infoHead);
                nameText = v.findViewById(R.id.infoName);
                titleText = v.findViewById(R.id.infoTitle);
                contentText = v.findViewById(R.id.infoContent);
                commentTotalText = v.findViewById(R.id.commentTotal);
                likeTotalText = v.findViewById(R.id.likeTotal);
            }else {

                firstHeadImage = v.findViewById(R.id.infoFirstHead);
                firstNameText = v.findViewById(R.id.infoFirstName);
                firstTimeText = v.findViewById(R.id.infoFirstTime);
                firstLikeText = v.findViewById(R.id.infoFirstLike);
                firstContentText = v.findViewById(R.id.infoFirstContent);
                firstMoreText = v.findViewById(R.id.infoFirstMore);

                secondLayout = v.findViewById(R.id.infoSecondLayout);
                secondRecycler = v.findViewById(R.id.infoSecondRv);
                // Reads the adapter's context field, which onCreateViewHolder sets before it
                // constructs the holder.
                LinearLayoutManager manager = new LinearLayoutManager(context);

                secondRecycler.setLayoutManager(manager);
                // Each comment row owns one nested adapter, created once per holder and refilled
                // with setReplies on each bind.
                replyAdapter = new InfoForumReplyAdapter();
                secondRecycler.setAdapter(replyAdapter);

            }

        }
    }

    /**
     * replies is held by reference, so entries the caller puts into that map later appear on the
     * next bind of the matching comment.
     */
    public InfoForumDetailAdapter(InfoForumListModel forum,
                                  Map<String, List<InfoForumDetailReplyListModel>> replies) {
        this.forum = forum;
        replyMap = replies;
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup p, int viewType) {

        // Only the first parent's context is kept; later calls reuse it.
        if (context == null){
            context = p.getContext();
        }
        View v;

        if (viewType == 1000){
            // All three branches inflate without a parent and then set RecyclerView layout params
            // by hand, because a view inflated with a null root has none. Here the placeholder
            // wraps its height.
            v = View.inflate(context, R.layout.ad_empty, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }else if (viewType == 1001){
            v = View.inflate(context, R.layout.ad_info_forum_detail_head, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }else {
            v = View.inflate(context, R.layout.ad_info_forum_detail, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return new DetailViewHolder(v, viewType);
    }
    
    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, final int position) {

        // Recomputed from the position, so binding follows the same header, placeholder and
        // comment split as getItemViewType.
        final int viewType = getItemViewType(position);

        if (viewType == 1000){
            DetailViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            DetailViewHolder.getEmptyText(holder).setText("暂无数据～");
        }else if (viewType == 1001){
            // Every header field is read from forum at bind time, so a changed forum shows only
            // after the header row is rebound.
            AvatarLoader.loadAvatar(DetailViewHolder.getHeadImage(holder), forum.getPhoto());
            DetailViewHolder.getNameText(holder).setText(forum.getNickname());
            DetailViewHolder.getTitleText(holder).setText(forum.getTitle());
            // The post body is HTML. HtmlImageGetter is given the content view and context to
            // supply drawables for image tags, and no tag handler is passed.
            DetailViewHolder.getContentText(holder).setText(Html.fromHtml(forum.getContent(),
                    new HtmlImageGetter(DetailViewHolder.getContentText(holder), context),
                    null));
            DetailViewHolder.getCommentTotalText(holder).setText(StringConcat.concat("(",
                    forum.getCommentTotal(), ")"));

            DetailViewHolder.getLikeTotalText(holder).setText(StringConcat.concat("赞(",
                    forum.getLikeTotal(), ")"));
        }else {

            // Example: with three comments getItemCount is 4, and adapter position 3 binds
            // details.get(2). This branch never sees an empty list, because position 1 is the
            // placeholder in that case.
            InfoForumDetailListModel detail = details.get(position - 1);

            AvatarLoader.loadAvatar(DetailViewHolder.getFirstHeadImage(holder), detail.getPhoto());

            DetailViewHolder.getFirstNameText(holder).setText(detail.getNickname());
            DetailViewHolder.getFirstTimeText(holder).setText(detail.getCreateTime());
            DetailViewHolder.getFirstLikeText(holder).setText(StringConcat.concat(detail.getLikeTotal()));
            DetailViewHolder.getFirstContentText(holder).setText(StringConcat.concat(detail.getContent()));

            //设置喜爱
            if (detail.getCurrentLike() == 0){
                // A currentLike of 0 picks the default like icon; any other value, including a
                // negative one, picks the selected icon. Both are placed on the left with a size
                // converted from 8dp.
                TextDrawableUtils.setCompoundDrawable(context,
                        DetailViewHolder.getFirstLikeText(holder), R.drawable.info_like_default,
                        ScreenMetrics.INTERFACE.dpToPx(8.0F),"left");
            }else {
                TextDrawableUtils.setCompoundDrawable(context,
                        DetailViewHolder.getFirstLikeText(holder), R.drawable.info_like_select,
                        ScreenMetrics.INTERFACE.dpToPx(8.0F),"left");
            }

            // The nested reply area gets a drawable built from a 4dp value and the F5F5F5 color
            // resource, rebuilt on every bind.
            DetailViewHolder.getSecondLayout(holder)
                    .setBackground(DrawableFactory.INTERFACE.createDrawable(context, ScreenMetrics.INTERFACE.dpToPx(4.0F),
                            R.color.color_F5F5F5));

            //设置点击事件
            DetailViewHolder.getFirstLikeText(holder).setOnClickListener(v -> {
                if (listener != null){
                    // The like text is disabled before the host is notified, so a second tap sends
                    // nothing. The next bind calls setOnClickListener, which makes the view
                    // clickable again.
                    DetailViewHolder.getFirstLikeText(holder).setClickable(false);
                    listener.onLikeClick(detail);
                }
            });

            DetailViewHolder.getFirstMoreText(holder).setOnClickListener(v -> {
                if (listener != null){
                    // position - 1 turns the adapter position into the details index, the same
                    // mapping used to pick detail. The captured position can go stale if rows move
                    // without a rebind.
                    listener.onMoreClick(detail, position - 1);
                }
            });

            //加载二级评论
            if (detail.getReplyTotal() == 0){
                // A replyTotal of 0 hides both the "more" text and the nested area, whatever
                // replyMap holds.
                DetailViewHolder.getFirstMoreText(holder).setVisibility(View.GONE);
                DetailViewHolder.getSecondLayout(holder).setVisibility(View.GONE);
            }else {
                //如果存在二级评论
                if (!replyMap.containsKey(detail.getId())
                        && detail.getReplyTotal() > 0){
                    // Replies are counted but not yet in replyMap, so the "more" text is shown for
                    // onMoreClick, and the nested area stays hidden.
                    DetailViewHolder.getFirstMoreText(holder).setVisibility(View.VISIBLE);
                    DetailViewHolder.getSecondLayout(holder).setVisibility(View.GONE);
                }else {
                    // Reached once replyMap holds the comment's id; the "more" text gives way to
                    // the nested list.
                    DetailViewHolder.getFirstMoreText(holder).setVisibility(View.GONE);
                    DetailViewHolder.getSecondLayout(holder).setVisibility(View.VISIBLE);

                    // The mapped list is shared by reference with replyMap. A null value gives an
                    // empty nested list, because InfoForumReplyAdapter counts null as zero rows.
                    DetailViewHolder.getReplyAdapter(holder)
                            .setReplies(replyMap.get(detail.getId()));

                    // A new listener is set on each bind so its callbacks close over this row's
                    // detail. The nested position p is forwarded unchanged, with detail's id as
                    // the parent.
                    DetailViewHolder.getReplyAdapter(holder).setListener(new InfoForumReplyAdapter.OnReplyListener() {
                        @Override
                        public void onReplyLike(InfoForumDetailReplyListModel reply, int p) {
                            if (listener != null){
                                listener.onReplyLikeClick(reply, detail.getId(), p);
                            }
                        }

                        @Override
                        public void onReplyContentClick(InfoForumDetailReplyListModel reply, int p) {
                            if (listener != null){
                                listener.onReplyContentClick(reply, detail.getId(), p);
                            }
                        }
                    });
                }
            }

            // Content taps hand the whole comment model to the host.
            DetailViewHolder.getFirstContentText(holder).setOnClickListener(v -> {
                if (listener != null){
                    listener.onContentClick(detail);
                }
            });

        }
    }

    /**
     * Position 0 is always the header (1001), and position 1 is the placeholder (1000) only when
     * details is null or empty. Every other case falls to RecyclerView's default of 0, which
     * selects the comment layout in onCreateViewHolder and the holder constructor.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0){
            return 1001;
        }else if (position == 1){

            if (details == null || details.size() == 0){
                return 1000;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Counts the header plus either the placeholder or one row per comment: an empty list gives 2,
     * and five comments give 6.
     */
    @Override
    public int getItemCount() {
        return details == null || details.size() == 0 ? 2
                : details.size()+1;
    }

    /**
     * Click handlers read the field at tap time, so a listener set later also receives events from
     * rows already bound.
     */
    public void setListener(OnDetailListener listener) {
        this.listener = listener;
    }
}
