/*
 * Holds one chat row: an avatar, a date header, and a content frame that receives a body holder's
 * view. The constructor builds the body once from the offset-stripped content code, so a recycled
 * row keeps its body kind. ChatAdapter then calls bindDate and loadHead and binds the body.
 * bindDate reads the previous message through the adapter, so the adapter's list must match the
 * positions it binds.
 */
package app.msg.list.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.briverex.tdweilaiapp.msg.R;

import app.common.model.DateUtils2;
import app.msg.list.ChatAdapter;
import app.ui.AvatarLoader;

public class MessageItemViewHolder extends RecyclerView.ViewHolder {

    public AppCompatImageView headImage;
    public AppCompatTextView dateText;
    public FrameLayout contentLayout;

    public BaseMessageViewHolder body;

    public ChatAdapter adapter;
    public Context context;

    public MessageItemViewHolder(View itemView, int viewType, ChatAdapter adapter) {
        super(itemView);
        // The context must be set before createBody runs, because createBody inflates the body
        // layouts with it.
        if (context == null) {
            context = itemView.getContext();
        }
        headImage = itemView.findViewById(R.id.msgHead);
        dateText = itemView.findViewById(R.id.date);
        contentLayout = itemView.findViewById(R.id.contentLayout);
        this.adapter = adapter;
        createBody(viewType);
    }

    public void loadHead(String url) {
        AvatarLoader.loadAvatar(headImage, url);
    }

    // 类型值与 ChatAdapter.getMessageType 的返回值对应
    public final void createBody(int viewType) {
        // Codes outside 101–107, such as 100, leave body null and the frame untouched, so the row
        // shows only the avatar and the date.
        switch (viewType) {
            case 101:
                body = new TextViewHolder(View.inflate(context, R.layout.ad_msg_chat_txt, null));
                break;
            case 102:
                body = new ImageViewHolder(View.inflate(context, R.layout.ad_msg_chat_image, null));
                break;
            case 103:
                body = new VideoViewHolder(View.inflate(context, R.layout.ad_msg_chat_video, null));
                break;
            case 104:
                body = new LocationViewHolder(View.inflate(context, R.layout.ad_msg_chat_location, null));
                break;
            case 105:
                body = new VoiceViewHolder(View.inflate(context, R.layout.ad_msg_chat_voice, null));
                break;
            case 106:
                body = new FileViewHolder(View.inflate(context, R.layout.ad_msg_chat_file, null));
                break;
            case 107:
                body = new CmdViewHolder(View.inflate(context, R.layout.ad_msg_chat_cmd, null));
                break;
            default:
                break;
        }
        // The body view is added at wrap-content size and centered, after the frame's existing
        // views are removed.
        if (body != null) {
            contentLayout.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.CENTER;
            contentLayout.addView(body.itemView, params);
        }
    }

    public void bindDate(EMMessage message, int position) {
        // The first row always shows its time. Each later row shows its time only when
        // DateUtils.isCloseEnough finds it not close to the previous message's time, so a run of
        // nearby messages shares one header.
        if (position == 0) {
            dateText.setText(DateUtils2.INTERFACE.formatTime(message.getMsgTime()));
            dateText.setVisibility(View.VISIBLE);
        } else {
            EMMessage previous = adapter.getMessages().get(position - 1);
            if(previous != null && DateUtils.isCloseEnough(message.getMsgTime(), previous.getMsgTime())){
                dateText.setVisibility(View.GONE);
            }else{
                dateText.setText(DateUtils2.INTERFACE.formatTime(message.getMsgTime()));
                dateText.setVisibility(View.VISIBLE);
            }
        }
    }
}
