/*
 * Draws a horizontal progress bar as two rounded rectangles: a full-width track in unSelectBg,
 * then a fill in selectBg whose width is progress percent of the view's width. The constructor
 * reads the corner radius and both colors from XML attributes once. setProgress stores the value
 * and invalidates the view so that onDraw repaints with the new width.
 */
package com.briverex.tdweilaiapp.base.widget.progress;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.briverex.tdweilaiapp.base.R;

public class CustomProgressView extends View {
    public Paint paint;
    /**
     * Read by onDraw as a percentage of the width and used as given. For example, 50 on a
     * 300px-wide view fills 150px, and 0 draws no visible fill.
     */
    public float progress;//进度
    /**
     * Corner radius in dp, default 5. It is converted to pixels through dpToPx on every draw.
     */
    public int radius;//圆角
    public int selectBg;
    public int unSelectBg;

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the one- and two-argument constructors, attrs may be null, and each getter below
        // then returns its default.
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.CustomProgressView);
        radius = array.getInt(R.styleable.CustomProgressView_radius,5);
        selectBg = array.getColor(R.styleable.CustomProgressView_selectBg, Color.parseColor("#4A90E2"));
        unSelectBg = array.getColor(R.styleable.CustomProgressView_unSelectBg, Color.parseColor("#E5E5E5"));
        // Recycling must come after all reads, because the TypedArray cannot be used afterwards.
        array.recycle();
        // The color set in initPaint is replaced in onDraw before each rectangle is drawn, so only
        // the style and anti-aliasing settings last.
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.color_ECECEC));
        paint.setStyle(Paint.Style.FILL);
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("动画", "" + getWidth() + getHeight());
        paint.setStrokeWidth(getHeight());

        paint.setColor(unSelectBg);
        // The track is drawn first so that the progress fill paints over it.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()),dpToPx(radius),dpToPx(radius),paint);

        paint.setColor(selectBg);
        // The right edge is progress * width / 100; with progress 40 and a width of 500 it is 200.
        canvas.drawRoundRect(new RectF(0, 0, progress*getWidth()/100, getHeight()),dpToPx(radius),dpToPx(radius),paint);

    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public final int dpToPx(float dp) {
        Context context = getContext();
        Resources r = context.getResources();
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, which becomes 14.
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }
}
