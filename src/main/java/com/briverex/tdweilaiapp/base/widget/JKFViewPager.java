/*
 * Sizes a ViewPager to the natural height of its current page and can switch off swiping. Callers
 * register page views by position with addPageView. On each page selection, the listener set up in
 * the constructors stores the position, writes the last measured height into the layout params,
 * and then forwards the position to an optional PageChangeListener. The layout pass that follows
 * runs onMeasure, which measures the view stored for currentPage with no height limit and forces
 * that height as an exact spec. The scrollable flag gates both touch handlers.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class JKFViewPager extends ViewPager {

    /**
     * Height taken from the last measure of the current page; 0 means nothing has been measured
     * yet, and onMeasure then passes the parent's height spec through unchanged.
     */
    public int pageHeight = 0;
    /**
     * Keyed by page position; the size checks below treat the keys as 0 to size-1, so a map
     * holding 0, 1 and 2 accepts currentPage 2 but not 3.
     */
    public HashMap<Integer,View> pageViews = new LinkedHashMap<>();
    public int currentPage;

    public JKFViewPager(@NonNull Context context) {
        super(context);
        initPageListener(context);
    }

    public JKFViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPageListener(context);
    }

    /**
     * 当前页面高度发生改变
     */
    public void updatePageHeight(int position) {
        this.currentPage = position;
        if(pageViews.size() > position){
            ViewGroup.LayoutParams params = this.getLayoutParams();
            if(params == null){
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,this.pageHeight);
            }else{
                params.height = this.pageHeight;
            }
            // This still carries the height measured for the previous page; setLayoutParams asks
            // for a new layout, and that onMeasure pass measures the newly selected page and
            // replaces the height.
            this.setLayoutParams(params);


        }
    }



    /**
     * 重新计算viewPager的高
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(pageViews.size() > this.currentPage){
            View view = pageViews.get(this.currentPage);
            if(view != null){
                // An UNSPECIFIED height spec lets the page report its full content height instead
                // of being capped by the pager's own height.
                view.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0,
                                MeasureSpec.UNSPECIFIED));
                this.pageHeight = view.getMeasuredHeight();
            }
        }
        if(this.pageHeight != 0){
            heightMeasureSpec =  MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    //是否可滑动，实现不可滑动功能
    public boolean scrollable = true;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Consuming the event without handing it to ViewPager stops drag paging while swiping
            // is off.
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Returning false leaves touches with the child views, so they still receive taps
            // while paging is off.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public PageChangeListener pageChangeListener;
    public interface  PageChangeListener{
        void onPageSelected(int position);
    }

    public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Called from both constructors, so the height update runs on every page selection before the
     * outside listener hears about it.
     */
    public final void initPageListener(Context context){
        this.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePageHeight(position);
                if(pageChangeListener != null){
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void addPageView(View view,int position) {
        pageViews.put(position,view);
    }
}
