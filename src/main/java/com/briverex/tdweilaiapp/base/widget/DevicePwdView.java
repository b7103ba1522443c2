/*
 * Shows a code as a centred horizontal row of square text cells, one per character.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.briverex.tdweilaiapp.base.R;

import app.ui.ScreenMetrics;
import app.common.StringConcat;

public class DevicePwdView extends LinearLayout {

    public DevicePwdView(Context context) {
        this(context, null);
    }

    public DevicePwdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DevicePwdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);//设置为横向排列
        setGravity(Gravity.CENTER);
    }

    //为每个字符添加一个显示格
    public void addPasswordDots(int size, char... args) {
        for (int i = 0; i < args.length; i++) {
            AppCompatTextView ivDots = new AppCompatTextView(getContext());
            ivDots.setText(StringConcat.concat(Character.valueOf(args[i])));
            ivDots.setWidth(ScreenMetrics.INTERFACE.dpToPx(size));
            ivDots.setHeight(ScreenMetrics.INTERFACE.dpToPx(size));
            ivDots.setGravity(Gravity.CENTER);
            ivDots.setTextColor(getContext().getResources().getColor(R.color.color_454545));
            ivDots.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            // Example: addPasswordDots(40, '1', '2', '3') adds three 40dp cells, and only the cell
            // for '3' uses the tail background.
            if (i == args.length - 1) {
                ivDots.setBackgroundResource(R.drawable.device_pwd_view_tail);
            } else {
                ivDots.setBackgroundResource(R.drawable.device_pwd_view_center);
            }
            addView(ivDots);
        }
        // With no characters nothing is added, though a layout is still requested.
        requestLayout();//重新布局
    }
}
