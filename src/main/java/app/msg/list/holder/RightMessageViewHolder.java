/*
 * Right-side chat row; MessageItemViewHolder does all the work, and ChatAdapter supplies the right
 * layout.
 */
package app.msg.list.holder;

import android.view.View;

import app.msg.list.ChatAdapter;

public class RightMessageViewHolder extends MessageItemViewHolder {

    public RightMessageViewHolder(View itemView, int viewType, ChatAdapter adapter) {
        super(itemView,viewType,adapter);

    }
}
