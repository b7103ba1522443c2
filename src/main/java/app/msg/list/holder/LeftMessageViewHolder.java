/*
 * Left-side chat row; MessageItemViewHolder does all the work, and ChatAdapter supplies the left
 * layout.
 */
package app.msg.list.holder;

import android.view.View;

import app.msg.list.ChatAdapter;

public class LeftMessageViewHolder extends MessageItemViewHolder {

    public LeftMessageViewHolder(View itemView, int type, ChatAdapter adapter) {
        super(itemView,type,adapter);
    }
}
