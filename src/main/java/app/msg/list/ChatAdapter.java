/*
 * Renders a chat as a RecyclerView of EMMessage rows. getItemViewType encodes each message as a
 * content code from getMessageType (100–107) plus rightOffset for sent messages or leftOffset for
 * received ones. onCreateViewHolder decodes that sum into a right- or left-side
 * MessageItemViewHolder with a matching body, and onBindViewHolder decodes it again to choose the
 * avatar and bind the body. The holders read the same list back through getMessages.
 */
package app.msg.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.briverex.tdweilaiapp.base.db.model.MsgModel;
import com.briverex.tdweilaiapp.msg.R;

import app.data.MessageStore;
import app.data.UserStore;
import app.msg.list.holder.BaseMessageViewHolder;
import app.msg.list.holder.ImageViewHolder;
import app.msg.list.holder.LeftMessageViewHolder;
import app.msg.list.holder.MessageItemViewHolder;
import app.msg.list.holder.RightMessageViewHolder;
import app.msg.list.holder.TextViewHolder;
import app.msg.list.holder.UnknownMessageViewHolder;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

    public List<EMMessage> messages;
    /**
     * Content codes stay below 1000, so sent rows land in 2100–2107 and received rows in
     * 3100–3107, and the two ranges cannot overlap.
     */
    public int rightOffset = 2000;
    public int leftOffset = 3000;

    public Context context;

    public void prependMessages(List<EMMessage> messages) {
        // Before setMessages there is no list, so the messages are dropped. Otherwise they are
        // inserted at the front of the very list given to setMessages.
        if (this.messages == null) {
            return;
        }
        this.messages.addAll(0, messages);
        notifyDataSetChanged();
    }

    public void setMessages(List<EMMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public List<EMMessage> getMessages() {
        return messages;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // A sent image gives 2102, which lies between the offsets, so it gets a right holder with
        // code 102. A received text gives 3101, so it gets a left holder with code 101. The
        // empty-list code 1000 matches neither test and falls through to UnknownMessageViewHolder.
        if (viewType > rightOffset && viewType < leftOffset) {
            return new RightMessageViewHolder(View.inflate(context, R.layout.ad_msg_chat_right, null), viewType - rightOffset, this);
        } else if (viewType > leftOffset) {
            return new LeftMessageViewHolder(View.inflate(context, R.layout.ad_msg_chat_left, null), viewType - leftOffset, this);
        }
        return new UnknownMessageViewHolder(View.inflate(context, R.layout.ad_msg_chat_left, null));
    }

    //按消息类型绑定消息内容，showLeft 为 true 时是左侧消息
    public void bindMessageBody(EMMessage message, BaseMessageViewHolder holder, int position, boolean showLeft) {
        // The position argument carries the offset-stripped content code. Only 101 and 102 bind
        // anything, and the casts match the bodies that createBody builds for those codes.
        if (position == 101) {
            ((TextViewHolder) holder).bindText(((EMTextMessageBody) message.getBody()).getMessage(), showLeft);
        } else if (position == 102) {
            ((ImageViewHolder) holder).bindMessage(message);
        }
    }

    /**
     * Any type not listed, including null, maps to 100, for which no body is created.
     */
    public int getMessageType(EMMessage.Type type) {
        if (type == EMMessage.Type.TXT) {
            return 101;
        } else if (type == EMMessage.Type.IMAGE) {
            return 102;
        } else if (type == EMMessage.Type.VIDEO) {
            return 103;
        } else if (type == EMMessage.Type.LOCATION) {
            return 104;
        } else if (type == EMMessage.Type.VOICE) {
            return 105;
        } else if (type == EMMessage.Type.FILE) {
            return 106;
        } else if (type == EMMessage.Type.CMD) {
            return 107;
        }
        return 100;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Codes below rightOffset belong to UnknownMessageViewHolder and get nothing bound. Every
        // other code was created as a MessageItemViewHolder, so the cast holds.
        if (type >= rightOffset) {
            MessageItemViewHolder messageHolder = (MessageItemViewHolder) holder;
            EMMessage message = messages.get(position);
            messageHolder.bindDate(message, position);
            if (type > rightOffset && type < leftOffset) {
                //右侧消息
                messageHolder.loadHead(UserStore.INTERFACE.getCurrentUser().getPhoto());
                bindMessageBody(message, messageHolder.body, type - rightOffset, false);
            } else {
                //左侧消息
                MsgModel model = MessageStore.INTERFACE.findByPhone(message.getFrom());
                messageHolder.loadHead(model != null ? model.getPhoto() : "");
                bindMessageBody(message, messageHolder.body, type - leftOffset, true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (messages != null && messages.size() != 0) {
            int baseType = getMessageType(messages.get(position).getType());
            // For example, a received voice message gives 105 + 3000 = 3105.
            return baseType + (messages.get(position).direct() == EMMessage.Direct.SEND ? rightOffset : leftOffset);
        }
        return 1000;
    }
}
