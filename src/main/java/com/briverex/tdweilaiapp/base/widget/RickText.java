/*
 * A LinearLayout that starts with no children: every constructor calls resetViews, which removes
 * all child views, and callers can call it again to empty the layout.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RickText extends LinearLayout {
    public RickText(Context context) {
        super(context);
        resetViews();
    }

    public RickText(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetViews();
    }

    public RickText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetViews();
    }

    public void resetViews() {
        removeAllViews();
        new ArrayList<>();
        new ArrayList<>();
    }


}
