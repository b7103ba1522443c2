/*
 * Animates a bar drawn as a thick line along the view's vertical middle, from x = 0 to x =
 * progress pixels. An ObjectAnimator targets the "progress" property of this view, so on each
 * frame it calls setProgress, which invalidates the view and triggers onDraw. Callers set progress
 * first; startAnimation then runs it from 0 to that value over 3 seconds.
 */
package com.briverex.tdweilaiapp.base.widget.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.briverex.tdweilaiapp.base.R;

public class ProgressView extends View {
    public Paint paint;
    public float progress;
    /**
     * Bound to the "progress" property, so it depends on the public setProgress(float) setter
     * keeping that name.
     */
    public ObjectAnimator animator;

    public ProgressView(Context context) {
        super(context);
        initPaint();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator = new ObjectAnimator();
        animator.setPropertyName("progress");
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.color_ECECEC));
        paint.setStyle(Paint.Style.FILL);
        animator.setTarget(this);
    }

    public void startAnimation() {
        if (animator.isRunning()) {
            // Ending a running animation writes its final value into progress, and the next line
            // reads that value as the new end.
            animator.end();
        }
        // The end value is taken from progress, which the animator itself keeps overwriting. A
        // call made mid-animation, after end(), therefore restarts toward the previous end value.
        animator.setFloatValues(0, progress);
        animator.setDuration(3000);
        animator.start();
        Log.i("动画", "开始");
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("动画", "" + getWidth() + getHeight());
        // A stroke as thick as the view and centered at height / 2 covers the full height between
        // x = 0 and x = progress.
        paint.setStrokeWidth(getHeight());
        paint.setColor(getResources().getColor(R.color.color_FFC5BD));
        // Here progress is in pixels, not a percentage; 120 draws to x = 120 whatever the width.
        canvas.drawLine(0, getHeight() / 2f, progress, getHeight() / 2f, paint);
    }

    /**
     * Called by the animator on each frame as well as by callers; invalidate schedules the redraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }


}
