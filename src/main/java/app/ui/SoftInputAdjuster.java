/*
 * Resizes an activity's content view while the soft keyboard is up. The constructor records the
 * status bar height and the content view, then listens for global layouts. The first layout stores
 * the view's normal height, and every layout calls adjustLayout, which compares the visible window
 * height with the root height and either fits the view to the visible area or restores its normal
 * height.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * SoftInputAdjuster
 * 软键盘适配器
 * 1. 计算正常View的高度
 * 2. 获取状态栏高度
 * 3. 软键盘显示时调整View的高度
 */
public class SoftInputAdjuster
{
    ///////////////////////////////////////////////////////////////////////////
    // 变量
    ///////////////////////////////////////////////////////////////////////////

    public int statusBarHeight;                // 状态栏高度
    public int normalHeight;                   // View正常高度
    public int previousVisibleHeight;          // 之前的可见高度
    public boolean layoutPending = true;       // 是否尚未记录View正常高度

    public View contentView;                   // 内容视图
    public FrameLayout.LayoutParams contentParams;         // 内容视图参数

    ///////////////////////////////////////////////////////////////////////////
    // 构造函数
    ///////////////////////////////////////////////////////////////////////////

    public SoftInputAdjuster(Activity activity)
    {
        // Looks up the platform dimension named "status_bar_height" in the "android" package.
        int statusBarResId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarResId);
        contentView = ((FrameLayout)activity.findViewById(android.R.id.content)).getChildAt(0);
        // The anonymous listener keeps this instance reachable from the view tree, so the object
        // that attach creates and drops keeps working.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (layoutPending) {
                    // The height from the first layout pass is kept as the size to restore when
                    // the keyboard is judged hidden.
                    normalHeight = contentView.getHeight();
                    layoutPending = false;
                }
                adjustLayout();
            }
        });
        contentParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 公有函数
    ///////////////////////////////////////////////////////////////////////////

    public static void attach(Activity activity)
    {
        new SoftInputAdjuster(activity);
    }

    public final void adjustLayout()
    {
        int visibleHeight = getVisibleHeight();
        // previousVisibleHeight starts at 0, so the first layout with a non-zero visible height
        // adjusts; after that, work happens only when the visible height changes.
        if (visibleHeight != previousVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDiff = rootViewHeight - visibleHeight;

            // A gap of more than a quarter of the root height is taken to mean the keyboard is
            // showing. Example: root 2000 and visible 1100 give a gap of 900 > 500, so the height
            // becomes 2000 - 900 + statusBarHeight; a gap of 100 restores normalHeight.
            if (heightDiff > (rootViewHeight / 4)) {
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    contentParams.height = rootViewHeight - heightDiff + statusBarHeight;
                }
                else {
                    contentParams.height = rootViewHeight - heightDiff + statusBarHeight;
                }
            }
            else {
                contentParams.height = normalHeight;
            }

            contentView.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
    }

    public final int getVisibleHeight()
    {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // The frame is the window's visible area as reported by the system, and its height shrinks
        // when the keyboard covers the bottom.
        return rect.bottom - rect.top;
    }
}
