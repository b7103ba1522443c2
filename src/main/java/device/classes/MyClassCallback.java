/*
 * Network callback for the class fragment that always closes the shared loading dialog first; on
 * success it then refreshes the fragment's data, while on failure it only closes the dialog and
 * shows no message.
 */
package device.classes;

import app.ui.dialog.LoadingDialog;
import com.briverex.tdweilaiapp.device.ui.fragment.st.DeviceStMyClassFragment;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

public class MyClassCallback implements INetworkHelper<String> {
    public final DeviceStMyClassFragment fragment;

    public MyClassCallback(DeviceStMyClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(String response) {
        LoadingDialog.dismissLoading();
        //更新视图
        DeviceStMyClassFragment.refreshData(fragment);
    }

    @Override
    public void error(int code, String errorMsg) {
        LoadingDialog.dismissLoading();
    }

}
