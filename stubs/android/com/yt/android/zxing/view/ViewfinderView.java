package com.yt.android.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the camera QR scanner library's viewfinder (com.yt.android.zxing), which is not
 * served by Maven Central: a plain frame with corners in the given colour.
 */
public class ViewfinderView extends View {
    public final Paint paint = new Paint();
    public int cornerLength = 60;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setAnimatorDuretion(long duration) {
    }

    public void setConorColor(int color) {
        paint.setColor(color);
    }

    public void setCornorLength(int length) {
        cornerLength = length;
    }

    public void setLineColors(int[] colors) {
    }

    public void setLinePercents(float[] percents) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int s = Math.min(getWidth(), getHeight()) * 2 / 3, l = (getWidth() - s) / 2, t = (getHeight() - s) / 2;
        for (int[] c : new int[][]{{l, t, 1, 1}, {l + s, t, -1, 1}, {l, t + s, 1, -1}, {l + s, t + s, -1, -1}}) {
            canvas.drawLine(c[0], c[1], c[0] + c[2] * cornerLength, c[1], paint);
            canvas.drawLine(c[0], c[1], c[0], c[1] + c[3] * cornerLength, paint);
        }
    }
}
