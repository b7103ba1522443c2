/*
 * Shows toasts through one shared static Toast. The first call creates it with the application
 * context, so the static field holds no activity and context must be non-null then. Later calls
 * reuse it and only change its text and duration.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static Toast toast;

    /**
     * 统一弹窗；
     *
     * @param context  次帧应该都有入参；
     * @param text     描述文本；
     * @param duration 弹窗时长；
     */
    public static void showToast(Context context, String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
