/*
 * Body holder for content code 104; it keeps its view and binds no data.
 */
package app.msg.list.holder;

import android.view.View;

public class LocationViewHolder extends BaseMessageViewHolder {

    public LocationViewHolder(View itemView) {
        super(itemView);
    }
}
