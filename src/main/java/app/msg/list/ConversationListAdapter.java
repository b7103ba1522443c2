/*
 * Shows conversation summaries as rows, or one full-size empty placeholder when there are none.
 * getItemCount and getItemViewType produce the placeholder together: an empty or unset list yields
 * one item of type 1000, which onCreateViewHolder inflates from ad_empty and the ViewHolder wires
 * with only its empty views. Otherwise each row shows content, time, unread count, nickname and
 * avatar, and a tap passes its model to the OnItemClickListener.
 */
package app.msg.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.widget.TopRoundImageView;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.http.model.msg.EMConversationListModel;

import app.image.ImageLoadUtils;

import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ViewHolder> {

    public List<EMConversationListModel> conversations;
    public OnItemClickListener listener;
    public Context context;

    public void setConversations(List<EMConversationListModel> conversations){
        this.conversations = conversations;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Type 1000 means the list is empty, so conversations must not be indexed on this branch.
        if(getItemViewType(position) == 1000){
            holder.emptyImage.setImageResource(R.drawable.no_msg);
            holder.emptyText.setText("暂无消息～");
        }else{
            EMConversationListModel model = conversations.get(position);
            holder.content.setText(model.getLastMessageContent());
            holder.time.setText(model.getLastMessageTime());
            // The unread count is a string. An empty or null count hides the badge instead of
            // showing zero, and the explicit GONE also clears the badge on recycled rows.
            if(!TextUtils.isEmpty(model.getUnReadMessageCount())){
                holder.unread.setVisibility(View.VISIBLE);
                holder.unread.setText(model.getUnReadMessageCount());
            }else{
                holder.unread.setVisibility(View.GONE);
            }
            holder.nickName.setText(model.getNickname());
            // Only the top row whose sender equals the literal system-message label gets the fixed
            // R.mipmap.xtxx icon. Every other row loads its portrait, passing R.drawable.head to
            // ImageLoadUtils.
            if(position == 0 && TextUtils.equals(model.getFromUser(),"系统消息")){
                holder.head.setImageResource(R.mipmap.xtxx);
            }else{
                ImageLoadUtils.loadImage(holder.head,model.getPortrait(), R.drawable.head);
            }
            holder.itemView.setOnClickListener(v -> {
                if(listener != null){
                    listener.onItemClick(model);
                }
            });
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(context == null){
            context = parent.getContext();
        }
        View view;
        if(viewType == 1000){
            view = View.inflate(context, R.layout.ad_empty,null);
            // The placeholder fills the parent in both directions (-1, -1). Normal rows span the
            // width and wrap their height (-2).
            view.setLayoutParams(new RecyclerView.LayoutParams(-1,-1));
        }else{
            view = View.inflate(context,R.layout.ad_msg,null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1,-2));
        }
        return new ViewHolder(view,viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if(conversations == null || conversations.size() == 0){
            return 1000;
        }
        // Non-empty lists use the default type 0 for every row.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Reports one row when the list is empty, so the placeholder appears.
        return conversations != null && conversations.size() > 0 ? conversations.size() : 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;

        public TextView unread, time, nickName, content;
        public TopRoundImageView head;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Only the views for this holder's type are looked up and the other group stays null,
            // so a holder must be bound only with the type it was created for.
            if(viewType == 1000){
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            }else{
                head = itemView.findViewById(R.id.msgHead);
                nickName = itemView.findViewById(R.id.msgNickName);
                content = itemView.findViewById(R.id.msgContent);
                time = itemView.findViewById(R.id.msgTime);
                unread = itemView.findViewById(R.id.msgUnRead);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(EMConversationListModel model);
    }
}
