/*
 * Scroller that scales each explicit-duration scroll by scaleFactor, truncated to int. At 2.0 a
 * 250 ms scroll runs 500 ms, and at 0.5 it runs 125 ms. The default 1.0 leaves durations
 * unchanged.
 */
package app.view.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

    public double scaleFactor = 1.0D;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    // 滚动时长按比例缩放
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int)((double)duration * this.scaleFactor));
    }
}
