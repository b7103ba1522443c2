/*
 * An ImageView that clips its drawing to a rectangle with 10dp rounded top corners and square
 * bottom corners. The constructor chain sets the radius and allocates the path and rectangle once.
 * onDraw rebuilds the path for the current size and clips the canvas before the image is drawn.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TopRoundImageView extends AppCompatImageView {

    public float[] cornerRadii;
    public int cornerRadius;
    public RectF roundRect;
    public Path clipPath;

    public TopRoundImageView(Context context) {
        this(context, null);
    }

    public TopRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Converted to pixels once at construction, so the radius does not follow later density
        // changes.
        cornerRadius = dpToPx(10);

        // Path.addRoundRect reads these as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left; the top four are equal and the bottom four are zero.
        cornerRadii = new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
        initShapes();
    }

    public final int dpToPx(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public final void initShapes() {
        clipPath = new Path();
        roundRect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        roundRect.set(0, 0, width, height);
        // 每次重绘前清空路径，避免圆角矩形不断叠加
        clipPath.reset();
        clipPath.addRoundRect(roundRect, cornerRadii, Path.Direction.CW);
        // Clipping before super.onDraw confines the image to the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
