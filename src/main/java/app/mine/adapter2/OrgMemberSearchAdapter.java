/*
 * Shows organisation member search results in a RecyclerView, with one full-size placeholder row
 * of view type 1000 when the list is null or empty. In that case getItemCount returns 1 and
 * getItemViewType returns 1000, so onCreateViewHolder inflates the empty layout and the holder
 * looks up only the placeholder views. Otherwise each row shows a member's nickname and avatar.
 * Taps on a member row go to the optional listener set through setClickListener.
 */
package app.mine.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgMemberInfoModel;

import app.log.LogUtils;
import app.ui.AvatarLoader;

import java.util.List;

/**
 * 单位成员
 */
public class OrgMemberSearchAdapter extends RecyclerView.Adapter<OrgMemberSearchAdapter.MemberViewHolder> {

    public Context context;
    public List<MineOrgMemberInfoModel> members;
    /**
     * Appends in place to the list given to setData and does nothing while no list is set, so
     * setData must come first and its list must accept additions.
     */
    public void addData(List<MineOrgMemberInfoModel> nlist) {
        if (members == null) {
            return;
        } else {
            members.addAll(nlist);
            notifyDataSetChanged();
        }
    }

    public List<MineOrgMemberInfoModel> getData() {
        return members;
    }
    /**
     * Keeps the given reference, so later addData calls also change the caller's list.
     */
    public void setData(List<MineOrgMemberInfoModel> nlist) {
        members = nlist;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        // Type 1000 means the list is null or empty, so position 0 is the placeholder and members
        // is not read.
        if (getItemViewType(position) == 1000) {
            MemberViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            MemberViewHolder.getEmptyText(holder).setText("暂无数据～");
        } else {
            MineOrgMemberInfoModel item = members.get(position);
            MemberViewHolder.getMemberName(holder).setText(item.getNickname());
            LogUtils.info("networkRequest", "onBindViewHolder========" + item.getPhoto());

            AvatarLoader.loadAvatar(MemberViewHolder.getMemberImage(holder), item.getPhoto());

            // The listener field is read at tap time, so a listener set after binding still
            // receives clicks.
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onMemberClick(item);
                }
            });
        }
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the parent's context only when none was assigned, then reuses it for every later
        // inflation.
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            // Inflated without a parent, so layout params are set by hand; MATCH_PARENT height
            // lets the placeholder fill the list.
            view = View.inflate(context, R.layout.ad_empty, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        } else {
            view = View.inflate(context, R.layout.ad_mine_org_search, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        return new MemberViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Non-empty lists fall back to the default type 0, which never equals 1000.
        if (members == null || members.size() == 0)
            return 1000;
        else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (members != null && members.size() > 0) {
            return members.size();
        }
        // One row for the placeholder: e.g. an empty list gives count 1 and type 1000 at position
        // 0, while five members give 5.
        return 1;
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {

        public TextView memberName;
        public ImageView memberImage;
        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        /**
         * Only the views for the given type are looked up; the rest stay null, so bind code must
         * check the type before touching them.
         */
        public MemberViewHolder(View itemView,int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                memberName = itemView.findViewById(R.id.orgMemberName);
                memberImage = itemView.findViewById(R.id.orgMemberImg);
            }
        }
        public static AppCompatImageView getEmptyImage(MemberViewHolder holder) {
            return holder.emptyImage;
        }
        public static AppCompatTextView getEmptyText(MemberViewHolder holder) {
            return holder.emptyText;
        }

        public static TextView getMemberName(MemberViewHolder holder) {
            return holder.memberName;
        }
        public static ImageView getMemberImage(MemberViewHolder holder) {
            return holder.memberImage;
        }
    }

    /**
     * Optional; while null, taps on member rows do nothing.
     */
    public OnMemberClickListener clickListener;
    public interface OnMemberClickListener{
        void onMemberClick(MineOrgMemberInfoModel model);
    }
    public void setClickListener(OnMemberClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
