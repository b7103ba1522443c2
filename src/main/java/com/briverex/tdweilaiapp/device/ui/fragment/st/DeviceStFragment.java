/*
 * Base class for the device-st pages: it keeps a typed reference to the host activity while
 * attached and drops it on detach.
 */
package com.briverex.tdweilaiapp.device.ui.fragment.st;

import android.content.Context;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.device.ui.activity.st.DeviceStActivity;

public abstract class DeviceStFragment extends BaseFragment {
    public DeviceStActivity activity2;

    @Override
    public void initData() {
        getArguments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a DeviceStActivity, or this cast throws ClassCastException.
        activity2 = (DeviceStActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity2 = null;
    }
}
