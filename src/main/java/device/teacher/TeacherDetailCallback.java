/*
 * Callback for a teacher-detail request: both outcomes close the loading dialog first; success
 * then reloads the activity's data with the flag true, and failure toasts the server's message.
 */
package device.teacher;

import app.ui.dialog.LoadingDialog;
import com.briverex.tdweilaiapp.device.ui.activity.st.DeviceStMaTeacherDetailActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

public class TeacherDetailCallback implements INetworkHelper<String> {
    public final DeviceStMaTeacherDetailActivity activity;

    public TeacherDetailCallback(DeviceStMaTeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String response) {
        LoadingDialog.dismissLoading();
        DeviceStMaTeacherDetailActivity.reloadData(activity, true);
    }

    @Override
    public void error(int code, String errorMsg) {
        LoadingDialog.dismissLoading();
        activity.showToast(errorMsg);
    }

}
