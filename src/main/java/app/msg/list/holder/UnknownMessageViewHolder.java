/*
 * Row for codes ChatAdapter cannot map; onBindViewHolder never binds it.
 */
package app.msg.list.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UnknownMessageViewHolder extends RecyclerView.ViewHolder {

    public UnknownMessageViewHolder(View itemView) {
        super(itemView);
    }
}
