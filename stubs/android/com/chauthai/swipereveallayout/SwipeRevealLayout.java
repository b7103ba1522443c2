/*
 * A drag moves only the main view's translationX, clamped between minus the secondary view's width
 * and zero; on release it snaps open past half that width, else closed.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeRevealLayout (com.chauthai.swipe-reveal-layout, not served by Maven Central):
 * the first child is the secondary view, laid behind at the right edge; the second child is the
 * main view, which a swipe to the left slides open to show the secondary one.
 */
public class SwipeRevealLayout extends FrameLayout {
    /** told when the layout opens (true) or closes (false) */
    interface StateListener {
        void onStateChanged(SwipeRevealLayout view, boolean open);
    }

    StateListener stateListener;
    float downX, startTranslation;
    boolean dragging;
    /** opened before the first layout, when the secondary view's width is not known yet */
    boolean openOnLayout;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to FrameLayout: the library's drag edge and mode settings are not
     * read, so the secondary view always sits at the right.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (openOnLayout && openOffset() != 0) {
            openOnLayout = false;
            move(openOffset(), false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.END | Gravity.FILL_VERTICAL;
    }

    View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    int openOffset() {
        return getChildCount() > 1 ? -getChildAt(0).getWidth() : 0;
    }

    public boolean isOpened() {
        return getChildCount() > 1 && (openOnLayout || mainView().getTranslationX() != 0);
    }

    public void open(boolean animation) {
        openOnLayout = openOffset() == 0;
        move(openOffset(), animation && !openOnLayout);
        if (stateListener != null) stateListener.onStateChanged(this, true);
    }

    public void close(boolean animation) {
        openOnLayout = false;
        move(0, animation);
        if (stateListener != null) stateListener.onStateChanged(this, false);
    }

    void move(float x, boolean animation) {
        if (animation) mainView().animate().translationX(x).setDuration(200).start();
        else mainView().setTranslationX(x);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startTranslation = mainView().getTranslationX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = Math.max(openOffset(), Math.min(0, startTranslation + ev.getX() - downX));
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            mainView().setTranslationX(x);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (x < openOffset() / 2f) open(true);
            else close(true);
        }
        return true;
    }
}
