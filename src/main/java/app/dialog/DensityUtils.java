package app.dialog;

import android.content.res.Resources;

/**
 * Rounds half up before the int cast: 1.5 at scale 3 gives 4.5 + 0.5, so 5 px.
 */
public class DensityUtils {
    /**
     * Converts a value to pixels using the system's display density.
     */
    public static int dpToPx(float dpValue) {
        // Get device screen scale factor
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Convert and return
        return (int) (dpValue * scale + 0.5f);
    }
}
