/*
 * A SwipeRefreshLayout that leaves mostly horizontal drags to its children instead of treating
 * them as a pull. It sums the absolute X and Y movement of the gesture in progress and declines to
 * intercept while the X sum is larger.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    public float lastX;
    public float lastY;
    public float accumulatedDx;
    public float accumulatedDy;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        final int mTouchSlop = viewConfiguration.getScaledTouchSlop();
    }

    //定义一个自定义事件拦截器
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The sums restart with each new gesture, so earlier drags do not sway the
                // comparison.
                accumulatedDy = 0;
                accumulatedDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //先获取当前滑动的具体位置
                float currentX = ev.getX();
                float currentY = ev.getY();
                //累计X、Y方向的滑动距离，如果X方向累计距离大于Y方向累计距离，则不拦截
                accumulatedDx += Math.abs(currentX - lastX);
                accumulatedDy += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                // Example: a move of 8 right and then 2 down gives dx 8 and dy 2, so the event is
                // left to the child; ties fall through to the parent class's check.
                if (accumulatedDx > accumulatedDy) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        //否则交给父类判断是否拦截
        return super.onInterceptTouchEvent(ev);
    }
}
