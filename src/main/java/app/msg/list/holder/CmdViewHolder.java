/*
 * Body holder for content code 107; it keeps its view and binds no data.
 */
package app.msg.list.holder;

import android.view.View;

public class CmdViewHolder extends BaseMessageViewHolder {

    public CmdViewHolder(View itemView) {
        super(itemView);
    }
}
