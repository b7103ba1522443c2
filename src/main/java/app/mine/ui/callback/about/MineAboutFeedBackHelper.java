/*
 * Callback for the feedback screen. Success shows a fixed confirmation toast and then finishes the
 * activity. The error method does nothing, so a failed submission leaves the screen open with no
 * message.
 */
package app.mine.ui.callback.about;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.ui.activity.about.MineAboutFeedBackActivity;

public class MineAboutFeedBackHelper implements INetworkHelper<String> {

    private final MineAboutFeedBackActivity activity;

    public MineAboutFeedBackHelper(MineAboutFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String data) {
        activity.showToast("反馈成功");
        activity.finish();
    }

    @Override
    public void error(int status, String desc) {}

}
