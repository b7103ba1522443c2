/*
 * Writes one fixed log line through LogUtils when joining a conference stream succeeds and another
 * when it fails, without touching any screen state.
 */
package device.audio;

import com.hyphenate.EMValueCallBack;
import com.briverex.tdweilaiapp.device.ui.activity.audio.AudioRecordActivity;

import app.log.LogUtils;

public class ConferenceJoinCallback implements EMValueCallBack<String> {

    public ConferenceJoinCallback(AudioRecordActivity.ConferenceListener conferenceListener) {

    }

    @Override
    public void onSuccess(String value) {
        LogUtils.infoDefaultTag("EMConferenceListener:::::加入流成功");

    }

    @Override
    public void onError(int error, String errorMsg) {
        LogUtils.infoDefaultTag("EMConferenceListener:::::加入流失败");

    }
}
