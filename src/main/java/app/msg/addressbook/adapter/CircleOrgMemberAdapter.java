/*
 * Renders CircleOrgMemberModel entries as rows showing a name and a photo loaded through
 * AvatarLoader. When the list is null or empty it shows one placeholder row with the no_person
 * image and "暂无人员～". The empty check shared by getItemCount and getItemViewType yields that single
 * row of type 1000. onCreateViewHolder then inflates the empty layout for it, and the holder fills
 * only the two empty views. setOrgMemberList replaces the data and rebinds everything, and taps
 * are forwarded to the listener from setClickListener.
 */
package app.msg.addressbook.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgMemberModel;
import com.briverex.tdweilaiapp.msg.R;

import app.ui.AvatarLoader;
import app.log.LogUtils;

import java.util.List;

/**
 * 聚群机构人员列表
 */
public class CircleOrgMemberAdapter extends RecyclerView.Adapter<CircleOrgMemberAdapter.OrgMemberViewHolder> {

    /**
     * Cached from the first parent in onCreateViewHolder unless assigned earlier.
     */
    public Context context;
    public List<CircleOrgMemberModel> orgMemberList;
    public OrgMemberClickListener clickListener;

    /**
     * Stores the given list object, not a copy; passing null or an empty list switches the adapter
     * to its single placeholder row.
     */
    public void setOrgMemberList(List<CircleOrgMemberModel> orgMemberList) {
        this.orgMemberList = orgMemberList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OrgMemberViewHolder holder, int position) {
        // Type 1000 means the holder was built from the empty layout, so only the empty views are
        // non-null here.
        if (getItemViewType(position) == 1000) {
            OrgMemberViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_person);
            OrgMemberViewHolder.getEmptyText(holder).setText("暂无人员～");
        } else {
            CircleOrgMemberModel orgMemberModel = orgMemberList.get(position);
            OrgMemberViewHolder.getNameText(holder).setText(orgMemberModel.getName());
            // Logs the photo value under the tag "networkRequest" on every bind, including rebinds
            // that happen while scrolling.
            LogUtils.info("networkRequest", "onBindViewHolder========" + orgMemberModel.getPhoto());
            // The row's image view and the model's photo value are handed to AvatarLoader, which
            // does the loading.
            AvatarLoader.loadAvatar(OrgMemberViewHolder.getPhotoImage(holder), orgMemberModel.getPhoto());

            // The click listener is looked up at tap time, so one set after this bind still
            // receives the tapped model.
            holder.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(orgMemberModel);
                }
            });
        }
    }

    @Override
    public OrgMemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        // The null parent passed to inflate discards the XML root's layout params, which is why
        // params are set by hand below; the annotation only silences the lint warning.
        @SuppressLint("InflateParams") View view;
        if (i == 1000) {
            //空布局
            view = View.inflate(context, R.layout.ad_empty, null);
            // Fills the list in both directions, so the placeholder image and text take the whole
            // area.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_msg_ab_memeber_list, null);
            // Member rows are full width and as tall as their content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new OrgMemberViewHolder(view, i);
    }

    @Override
    public int getItemViewType(int position) {
        //决定元素的布局使用哪种类型
        if (orgMemberList == null || orgMemberList.size() == 0) {
            // The list is either null or empty, so every position gets the placeholder type; there
            // is only position 0 because getItemCount returns 1.
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, three members give 3 rows; null or an empty list gives the single
        // placeholder row.
        return (orgMemberList != null && orgMemberList.size() > 0) ? orgMemberList.size() : 1;
    }

    public void setClickListener(OrgMemberClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OrgMemberClickListener {
        void onItemClick(CircleOrgMemberModel orgMemberModel);
    }

    public class OrgMemberViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        public TextView nameText;
        public ImageView photoImage;

        /**
         * viewType decides which views exist: the placeholder layout has emptyImg and emptyText,
         * and a member row has orgMemberName and orgMemberImg.
         */
        public OrgMemberViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                nameText = itemView.findViewById(R.id.orgMemberName);
                photoImage = itemView.findViewById(R.id.orgMemberImg);
            }
        }

        public static AppCompatImageView getEmptyImage(OrgMemberViewHolder holder) {
            return holder.emptyImage;
        }

        public static AppCompatTextView getEmptyText(OrgMemberViewHolder holder) {
            return holder.emptyText;
        }

        /**
         * Static accessors return the field as is, so on a placeholder holder the name and photo
         * getters return null.
         */
        public static TextView getNameText(OrgMemberViewHolder holder) {
            return holder.nameText;
        }

        public static ImageView getPhotoImage(OrgMemberViewHolder holder) {
            return holder.photoImage;
        }
    }

}
