/*
 * Handles the delete-device request: both outcomes close the loading dialog, success then
 * broadcasts the deletion and closes the settings screen, and failure keeps it open and toasts the
 * server's message.
 */
package device.settings;

import app.model.TaggedValue;
import app.ui.dialog.LoadingDialog;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceSetActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 删除设备回调接口
 */
public class DeleteDeviceCallback implements INetworkHelper<String> {
    public final DeviceSetActivity activity;

    public DeleteDeviceCallback(DeviceSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String response) {
        LoadingDialog.dismissLoading();
        // The event is posted before finish() so subscribers elsewhere can react to the
        // "device_set_delete" tag.
        EventBus.getDefault().post(new TaggedValue("device_set_delete"));
        activity.finish();
    }

    @Override
    public void error(int code, String errorMsg) {
        LoadingDialog.dismissLoading();
        activity.showToast(errorMsg);
    }

}
