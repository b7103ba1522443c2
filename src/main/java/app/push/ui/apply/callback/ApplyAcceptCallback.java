/*
 * Handles the outcome of accepting the application at one list position. On success it shows the
 * server message, sets that record's isPass to "1" and refreshes the whole adapter, so the row
 * redraws in its accepted state. On error only the error text is shown.
 */
package app.push.ui.apply.callback;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.push.http.model.msg.ApplyNotficationModel;
import com.briverex.tdweilaiapp.push.ui.activity.msg.ApplyNotficationActivity;

public class ApplyAcceptCallback implements INetworkHelper<String> {
    public final ApplyNotficationActivity activity;
    public final int position;

    public ApplyAcceptCallback(ApplyNotficationActivity activity, int position) {
        this.activity = activity;
        this.position =position;
    }

    @Override
    public void success(String object) {
        // Position must still index the same record in activity.notifications when the response
        // arrives.
        activity.showToast(object);
        ((ApplyNotficationModel) activity.notifications.get(position)).setIsPass("1");
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(int errorCode, String errorInfo) {
        activity.showToast(errorInfo);
    }
}
