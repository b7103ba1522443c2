package com.yt.android.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the QR scanner library's viewfinder (the library is not served): draws the four
 * corners of the scan frame; the scan line (its colours, stops and duration) is not drawn.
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
        int w = getWidth(), h = getHeight(), l = cornerLength;
        for (int x : new int[]{0, w}) {
            for (int y : new int[]{0, h}) {
                canvas.drawLine(x, y, x == 0 ? l : w - l, y, paint);
                canvas.drawLine(x, y, x, y == 0 ? l : h - l, paint);
            }
        }
    }
}
