/*
 * Lists organisation invitation and application messages in a RecyclerView, falling back to one
 * full-size "no messages" placeholder row of view type 1000 when the list is null or empty.
 * getItemCount and getItemViewType agree on that case, so onCreateViewHolder picks the empty
 * layout and the holder fetches only the placeholder views. Message rows show a circle-cropped
 * image, the organisation name, a type name and a status label worked out from the status code and
 * the admin flag. setData replaces the list and addData appends to it.
 */
package app.mine.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgMsgListModel;

import app.image.CropType;
import app.image.ImageLoadUtils;

import java.util.List;

/**
 * 邀请/申请
 */
public class OrgMsgListAdapter extends RecyclerView.Adapter<OrgMsgListAdapter.MsgViewHolder> {

    public Context context;
    public List<MineOrgMsgListModel> messages;

    /**
     * Appends to the list given to setData and is ignored while no list is set, so setData must be
     * called first with a list that accepts additions.
     */
    public void addData(List<MineOrgMsgListModel> nlist) {
        if (messages == null) {
            return;
        } else {
            messages.addAll(nlist);
            notifyDataSetChanged();
        }
    }

    public List<MineOrgMsgListModel> getData() {
        return messages;
    }
    /**
     * Stores the reference as is, so addData later mutates this same list.
     */
    public void setData(List<MineOrgMsgListModel> nlist) {
        messages = nlist;
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        // Placeholder case: only position 0 exists and messages is not read.
        if (getItemViewType(position) == 1000) {
            MsgViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_msg);
            MsgViewHolder.getEmptyText(holder).setText("暂无消息～");
        } else {
            MineOrgMsgListModel item = messages.get(position);

            ImageLoadUtils.loadImage(MsgViewHolder.getMsgImage(holder), item.getImgUrl(), CropType.CIRCLE_CROP);
            MsgViewHolder.getNameText(holder).setText(item.getOrgName());
            // The type name goes into the view with id msgAddress.
            MsgViewHolder.getAddressText(holder).setText(item.getTypeName());

            //根据状态显示不同内容
            if (item.getStatus() == 0) {
                // Status 0 shows the pending-application label, 1 and 2 both show the joined
                // label, and 9 shows the rejected label.
                MsgViewHolder.getStatusText(holder).setText("加入申请中");

            } else if (item.getStatus() == 1 || item.getStatus() == 2) {

                MsgViewHolder.getStatusText(holder).setText("已加入");

            } else if(item.getStatus() == 9){
                MsgViewHolder.getStatusText(holder).setText("已拒绝");
            }

            //是否创建者
            if (item.getIsAdmin() == 1) {
                // Runs after the status mapping, so an admin flag of 1 overrides it: e.g. status 0
                // with isAdmin 1 ends up showing the creation-success label.
                MsgViewHolder.getStatusText(holder).setText("创建成功");
            }

        }
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the parent's context only when none was assigned, then reuses it for every later
        // inflation.
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            // Inflated without a parent, so params are set by hand; MATCH_PARENT height lets the
            // placeholder fill the whole list.
            view = View.inflate(context, R.layout.ad_empty, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        } else {
            // Message rows size to their content height but span the full width.
            view = View.inflate(context, R.layout.ad_mine_org_msg, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        return new MsgViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Non-empty lists use the default type 0, which never equals 1000.
        if (messages == null || messages.size() == 0)
            return 1000;
        else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, a null or empty list gives 1 for the placeholder, and three messages give
        // 3.
        int itemCount = messages != null && messages.size() != 0 ? messages.size() : 1;
        return itemCount;
    }

    public class MsgViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView msgImage;
        public AppCompatTextView nameText;
        public AppCompatTextView addressText;
        public AppCompatTextView statusText;
        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;

        /**
         * Only the views for the given type are looked up; the others stay null, so binding must
         * check the type first.
         */
        public MsgViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                msgImage = itemView.findViewById(R.id.msgImg);
                statusText = itemView.findViewById(R.id.msgStatus);
                nameText = itemView.findViewById(R.id.msgName);
                addressText = itemView.findViewById(R.id.msgAddress);
            }
        }

        public static AppCompatTextView getEmptyText(MsgViewHolder holder) {
            return holder.emptyText;
        }

        public static AppCompatImageView getEmptyImage(MsgViewHolder holder) {
            return holder.emptyImage;
        }

        public static AppCompatImageView getMsgImage(MsgViewHolder holder) {
            return holder.msgImage;
        }

        public static AppCompatTextView getNameText(MsgViewHolder holder) {
            return holder.nameText;
        }

        public static AppCompatTextView getAddressText(MsgViewHolder holder) {
            return holder.addressText;
        }

        public static AppCompatTextView getStatusText(MsgViewHolder holder) {
            return holder.statusText;
        }
    }
}
