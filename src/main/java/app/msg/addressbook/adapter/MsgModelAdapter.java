/*
 * Shows MsgModel entries as person rows with a nickname and an avatar loaded by AvatarLoader. When
 * the list is null or empty it shows one placeholder row with the no_person image and "暂无人员～". It
 * reuses the search row layout ad_msg_ab_search, so its holder reads the same memberImg and
 * memberName views. The shared empty check in getItemCount and getItemViewType creates the single
 * type-1000 placeholder, which onCreateViewHolder inflates from ad_empty. setMsgList rebinds all
 * rows after swapping data, and taps go to the listener from setClickListener.
 */
package app.msg.addressbook.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.db.model.MsgModel;
import com.briverex.tdweilaiapp.msg.R;

import app.ui.AvatarLoader;

import java.util.List;

/**
 * 人员搜索列表适配器
 */
public class MsgModelAdapter extends RecyclerView.Adapter<MsgModelAdapter.MsgModelViewHolder> {

    /**
     * Captured from the first parent in onCreateViewHolder if nothing set it earlier.
     */
    public Context context;
    public List<MsgModel> msgList;
    public MsgModelClickListener clickListener;

    /**
     * The adapter keeps this list object itself; null or an empty list switches to the
     * placeholder.
     */
    public void setMsgList(List<MsgModel> msgList) {
        this.msgList = msgList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MsgModelViewHolder holder, int position) {
        // Only the empty views exist on a type-1000 holder, so this branch must not touch the
        // member views.
        if (getItemViewType(position) == 1000) {
            MsgModelViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_person);
            MsgModelViewHolder.getEmptyText(holder).setText("暂无人员～");
        } else {
            MsgModel msgModel = msgList.get(position);
            // Each row shows the nickname, not a full name.
            MsgModelViewHolder.getMemberName(holder).setText(msgModel.getNickName());
            AvatarLoader.loadAvatar(MsgModelViewHolder.getMemberImage(holder), msgModel.getPhoto());

            // The listener is read on each tap, so it can be set before or after binding; the
            // model captured at bind time is passed.
            holder.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(msgModel);
                }
            });
        }
    }

    @Override
    public MsgModelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        // Inflating with a null parent drops the root params from XML, so explicit RecyclerView
        // params are set below; the annotation silences the lint warning.
        @SuppressLint("InflateParams") View view;
        if (i == 1000) {
            //空布局
            view = View.inflate(context, R.layout.ad_empty, null);
            // Placeholder is full width and full height of the list.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            // Same row layout as the address book search adapter, which is why the holder reads
            // memberImg and memberName.
            view = View.inflate(context, R.layout.ad_msg_ab_search, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new MsgModelViewHolder(view, i);
    }

    @Override
    public int getItemViewType(int position) {
        //决定元素的布局使用哪种类型
        if (msgList == null || msgList.size() == 0) {
            // onCreateViewHolder, onBindViewHolder and the holder constructor all check this exact
            // 1000.
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives one placeholder row; otherwise there is one row per MsgModel.
        return (msgList != null && msgList.size() > 0) ? msgList.size() : 1;
    }

    public void setClickListener(MsgModelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface MsgModelClickListener {
        void onItemClick(MsgModel msgModel);
    }

    public class MsgModelViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        public AppCompatImageView memberImage;
        public AppCompatTextView memberName;

        /**
         * Only the views of the inflated layout are looked up; the fields for the other layout
         * stay null.
         */
        public MsgModelViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                memberImage = itemView.findViewById(R.id.memberImg);
                memberName = itemView.findViewById(R.id.memberName);
            }
        }

        public static AppCompatImageView getEmptyImage(MsgModelViewHolder holder) {
            return holder.emptyImage;
        }

        public static AppCompatTextView getEmptyText(MsgModelViewHolder holder) {
            return holder.emptyText;
        }

        /**
         * Returns the field as stored, so it is null on a placeholder holder.
         */
        public static AppCompatTextView getMemberName(MsgModelViewHolder holder) {
            return holder.memberName;
        }

        public static AppCompatImageView getMemberImage(MsgModelViewHolder holder) {
            return holder.memberImage;
        }
    }
}
