/*
 * Moves a RecyclerView so a given adapter position comes into view, choosing how to scroll from
 * where that position sits relative to the attached children. scrollIfNeeded decides: positions
 * before the first child get a position scroll, positions inside the attached range get a pixel
 * scroll that brings the item's top to the list's top, and later positions get a position scroll
 * again. scrollTo is its non-smooth shortcut.
 */
package app.common.recycler;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScroller {
    public static void scrollTo(RecyclerView recyclerView, int position) {
        scrollIfNeeded(recyclerView, position, false);
    }

    // 用于滚动到指定位置，可能会平滑滚动
    public static void scrollToPosition(RecyclerView recyclerView, int position, boolean smooth) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    public static void scrollIfNeeded(final RecyclerView recycler, final int position, final boolean smooth) {
        // With no children attached there is no range to compare against, so it goes straight to a
        // position scroll.
        if (recycler.getChildCount() == 0) {
            scrollToPosition(recycler, position, smooth);
            return;
        }
        int firstVisible = recycler.getChildLayoutPosition(recycler.getChildAt(0));
        int lastVisible = recycler.getChildLayoutPosition(recycler.getChildAt(recycler.getChildCount() - 1));

        if (position < firstVisible) {
            scrollToPosition(recycler, position, smooth);
        } else if (position <= lastVisible) {
            scrollWithinVisible(recycler, position, firstVisible, smooth);
        } else {
            jumpToPosition(recycler, position, smooth);
        }
    }

    // Scrolls a visible item up to the top of the list
    public static void scrollWithinVisible(RecyclerView recycler, int position, int firstVisible, boolean smooth) {
        // Turns the layout position into a child index, assuming attached children run in layout
        // order from firstVisible. For example, firstVisible 10 and position 13 give index 3, and
        // a child top of 240 px scrolls the content by 240 px.
        int movePosition = position - firstVisible;
        if (movePosition >= 0 && movePosition < recycler.getChildCount()) {
            int top = recycler.getChildAt(movePosition).getTop();

            if (smooth) {
                recycler.smoothScrollBy(0, top);
            } else {
                recycler.scrollBy(0, top);
            }
        }
    }

    public static void jumpToPosition(RecyclerView recycler, int position, boolean smooth) {
        if (smooth) {
            recycler.smoothScrollToPosition(position);
        } else {
            recycler.scrollToPosition(position);
        }
    }
}
