/*
 * Handles the verification-code request: success starts a 60-second countdown on the code label,
 * and failure only toasts the server message, leaving the label unchanged.
 */
package device.settings;

import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.StringConcat;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceSetActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

/**
 * Description: 验证码回调接口
 */
public class VerifyCodeCallback implements INetworkHelper<String> {
    public final DeviceSetActivity activity;
    public final AppCompatTextView codeView;

    public VerifyCodeCallback(DeviceSetActivity activity, AppCompatTextView codeView) {
        this.activity = activity;
        this.codeView = codeView;
    }

    @Override
    public void success(String response) {
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive every 1000 ms and integer division floors the remaining time, e.g.
                // 59400 ms shows "验证码\t59S".
                codeView.setText(
                        StringConcat.concat("验证码\t",
                                millisUntilFinished / 1000,
                                "S")
                );
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label returns to its request text.
                codeView.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void error(int code, String errorMsg) {
        activity.showToast(errorMsg);
    }

}
