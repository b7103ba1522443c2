/*
 * Handles the server reply to a request that makes an address the default. On success it closes
 * the loading dialog and posts a tagged event on the default EventBus. On failure it closes the
 * dialog and shows the server message as a toast.
 */
package app.mine.address.callback;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.address.MineAddAddressActivity;

import app.model.TaggedValue;
import app.ui.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Result handler for making an address the default. The loading dialog is closed on both outcomes.
 */
public class AddressDefaultCallback implements INetworkHelper<String> {

    public final MineAddAddressActivity activity;

    public AddressDefaultCallback(MineAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String s) {
        LoadingDialog.dismissLoading();
        EventBus.getDefault().post(new TaggedValue("mine_address_delete"));
    }

    @Override
    public void error(int i, String s) {
        LoadingDialog.dismissLoading();
        activity.showToast(s);
    }

}
