/*
 * Shows a text message body styled by side: left messages get R.color.color_4A4A4A text on the
 * left bubble, and right messages get white text on the right bubble.
 */
package app.msg.list.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.briverex.tdweilaiapp.msg.R;

public class TextViewHolder extends BaseMessageViewHolder {

    public AppCompatTextView text;

    public TextViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.msgTxt);
    }

    public void bindText(String msgText, boolean showLeft) {
        text.setText(msgText);
        text.setTextColor(context.getResources().getColor(showLeft ? R.color.color_4A4A4A : android.R.color.white));
        text.setBackgroundResource(showLeft ? R.drawable.msg_chat_txt_left : R.drawable.msg_chat_txt_right);
    }
}
