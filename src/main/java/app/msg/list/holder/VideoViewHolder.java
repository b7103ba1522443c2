/*
 * Body holder for content code 103; it keeps its view and binds no data.
 */
package app.msg.list.holder;

import android.view.View;

public class VideoViewHolder extends BaseMessageViewHolder {

    public VideoViewHolder(View itemView) {
        super(itemView);
    }
}
