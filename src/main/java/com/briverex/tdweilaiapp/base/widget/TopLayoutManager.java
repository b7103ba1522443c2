/*
 * A LinearLayoutManager whose smooth scrolls end with the target item's start edge at the start of
 * the RecyclerView.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * @desc 让 recyclerview 平滑的滚动到顶部
 */
public class TopLayoutManager extends LinearLayoutManager {
    public TopLayoutManager(Context context) {
        super(context);
    }

    public TopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Builds a TopSmoothScroller from the RecyclerView's context and lets the manager drive it
        // to the target position.
        TopSmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    //继承一个平滑滚动，让滚动到顶部
    public class TopSmoothScroller extends LinearSmoothScroller {
        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores snapPreference and both end edges: an item starting at 300px in a box
            // starting at 0 gives -300, moving it up until the two starts meet.
            return (boxStart - viewStart);
        }

    }
    @Override
    public void scrollToPosition(int position) {
        // Instant jumps keep the base behaviour; only smooth scrolls are aligned to the top.
        super.scrollToPosition(position);
    }
}
