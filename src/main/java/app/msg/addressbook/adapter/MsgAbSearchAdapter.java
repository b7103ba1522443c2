/*
 * Shows address book search results (MsgAbSearchListModel) as rows with a member name and an
 * avatar loaded by AvatarLoader. When there are no results it shows one placeholder row with the
 * no_person image and "暂无人员～". A null or empty list makes getItemCount return 1 and
 * getItemViewType return 1000. onCreateViewHolder then inflates the empty layout, and the holder
 * finds only its two views. setSearchList replaces the results and rebinds every row, and tapped
 * results go to the listener from setClickListener.
 */
package app.msg.addressbook.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.http.model.addressBook.MsgAbSearchListModel;

import app.ui.AvatarLoader;

import java.util.List;

/**
 * 地址簿查询适配器
 */
public class MsgAbSearchAdapter extends RecyclerView.Adapter<MsgAbSearchAdapter.MsgAbSearchViewHolder> {

    /**
     * Set from the first parent in onCreateViewHolder if still null.
     */
    public Context context;
    public List<MsgAbSearchListModel> searchList;
    public MsgAbSearchClickListener clickListener;

    /**
     * Keeps the caller's list object; passing null or an empty list shows the "no person"
     * placeholder.
     */
    public void setSearchList(List<MsgAbSearchListModel> searchList) {
        this.searchList = searchList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MsgAbSearchViewHolder holder, int position) {
        // The holder for type 1000 was built from the empty layout, so memberName and memberImage
        // are null here.
        if (getItemViewType(position) == 1000) {
            MsgAbSearchViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_person);
            MsgAbSearchViewHolder.getEmptyText(holder).setText("暂无人员～");
        } else {
            MsgAbSearchListModel searchModel = searchList.get(position);
            MsgAbSearchViewHolder.getMemberName(holder).setText(searchModel.getName());
            // The photo value goes to AvatarLoader along with the row's image view, and
            // AvatarLoader does the loading.
            AvatarLoader.loadAvatar(MsgAbSearchViewHolder.getMemberImage(holder), searchModel.getPhoto());

            // The listener field is checked on tap, not on bind, so a later setClickListener still
            // applies to rows already shown.
            holder.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(searchModel);
                }
            });
        }
    }

    @Override
    public MsgAbSearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        // A null parent in inflate means the root's XML layout params are lost; explicit
        // RecyclerView params follow, and the annotation mutes the lint warning.
        @SuppressLint("InflateParams") View view;
        if (i == 1000) {
            //空布局
            view = View.inflate(context, R.layout.ad_empty, null);
            // Match parent in both directions, so the placeholder covers the list.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_msg_ab_search, null);
            // Result rows are full width and sized to their content vertically.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new MsgAbSearchViewHolder(view, i);
    }

    @Override
    public int getItemViewType(int position) {
        //决定元素的布局使用哪种类型
        if (searchList == null || searchList.size() == 0) {
            // Every position is the placeholder when there are no results; getItemCount limits
            // that to position 0.
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, an empty search gives 1 placeholder row and seven results give 7 rows.
        return (searchList != null && searchList.size() > 0) ? searchList.size() : 1;
    }

    public void setClickListener(MsgAbSearchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface MsgAbSearchClickListener {
        void onItemClick(MsgAbSearchListModel msgAbSearchListModel);
    }

    public class MsgAbSearchViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        public AppCompatImageView memberImage;
        public AppCompatTextView memberName;

        /**
         * Looks up memberImg and memberName only for result rows; placeholder holders get only
         * emptyImg and emptyText.
         */
        public MsgAbSearchViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                memberImage = itemView.findViewById(R.id.memberImg);
                memberName = itemView.findViewById(R.id.memberName);
            }
        }

        public static AppCompatImageView getEmptyImage(MsgAbSearchViewHolder holder) {
            return holder.emptyImage;
        }

        public static AppCompatTextView getEmptyText(MsgAbSearchViewHolder holder) {
            return holder.emptyText;
        }

        /**
         * The static getters return the field directly, so on a placeholder holder the member
         * getters return null.
         */
        public static AppCompatTextView getMemberName(MsgAbSearchViewHolder holder) {
            return holder.memberName;
        }

        public static AppCompatImageView getMemberImage(MsgAbSearchViewHolder holder) {
            return holder.memberImage;
        }
    }
}
