/*
 * Body holder for content code 105; it keeps its view and binds no data.
 */
package app.msg.list.holder;

import android.view.View;

public class VoiceViewHolder extends BaseMessageViewHolder {

    public VoiceViewHolder(View itemView) {
        super(itemView);
    }
}
