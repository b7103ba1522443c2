/*
 * Base for message body holders. It keeps the item view's context so subclasses can read resources
 * and size their content.
 */
package app.msg.list.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseMessageViewHolder extends RecyclerView.ViewHolder{

    public Context context;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
        if(context == null){
            context = itemView.getContext();
        }
    }

}
