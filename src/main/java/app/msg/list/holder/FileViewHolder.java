/*
 * Body holder for content code 106; it keeps its view and binds no data.
 */
package app.msg.list.holder;

import android.view.View;

public class FileViewHolder extends BaseMessageViewHolder {

    public FileViewHolder(View itemView) {
        super(itemView);
    }
}
