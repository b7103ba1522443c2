/*
 * A horizontal row of page-indicator dots. addPoints builds count image views from one drawable
 * resource, each with 4dp margins on both sides, and marks the first one selected.
 * setSelectedPoint then marks only the dot at the given index as selected and requests a new
 * layout.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.luck.picture.lib.tools.ScreenUtils;

public class VpPointView extends LinearLayout {

    public VpPointView(Context context) {
        this(context, null);
    }

    public VpPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    public final void initOrientation() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 需要用到几个点;
     */
    public void addPoints(int count, int pointId) {
        // Clears the previous dots so that a second call replaces them instead of adding to them.
        removeAllViews();
        // A count of 0 or less leaves the row empty after the removal above.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                AppCompatImageView imageView = new AppCompatImageView(getContext());
                imageView.setImageResource(pointId);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Both margins use ScreenUtils.dip2px(getContext(), 4), the same as in setSelectedPoint.
                params.setMarginEnd(ScreenUtils.dip2px(getContext(), 4));
                params.setMarginStart(ScreenUtils.dip2px(getContext(), 4));
                imageView.setLayoutParams(params);
                if (i == 0) {
                    imageView.setSelected(true);
                }
                addView(imageView);
            }
        }

    }

    public void setSelectedPoint(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Fresh layout params with the same 4dp margins are applied to each child on every
            // call.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(ScreenUtils.dip2px(getContext(), 4));
            params.setMarginStart(ScreenUtils.dip2px(getContext(), 4));
            getChildAt(i).setLayoutParams(params);
            // An index outside 0 to childCount-1 leaves every dot unselected.
            getChildAt(i).setSelected(index == i);
        }
        invalidate();
        requestLayout();
    }
}
