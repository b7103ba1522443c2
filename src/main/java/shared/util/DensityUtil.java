/*
 * Converts dp to pixels with the display density, rounded to the nearest pixel, and reads the
 * screen width in pixels.
 */
package shared.util;

import android.app.Activity;
import android.content.Context;

/**
 * dp 与 px 换算，屏幕宽度（px）
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds the result, so 10dp at density 2.75 gives 27.5 and
        // then 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenSize(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
