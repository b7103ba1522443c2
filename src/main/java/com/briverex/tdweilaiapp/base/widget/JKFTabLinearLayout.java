/*
 * A LinearLayout that keeps an array of tab TextViews and switches one tab at a time between a
 * selected and a normal text colour and background. setTitles sizes the array to the number of
 * titles, and setTabSelected then changes the view at a given index along with its selected state.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class JKFTabLinearLayout extends LinearLayout {
    public Context context;


    /**
     * Resource ids rather than resolved values; all four stay 0 until assigned from outside.
     */
    public int selectedTextColor;
    public int selectedBackground;
    public int normalTextColor;

    public int normalBackground;

    public TextView[] tabViews;

    public interface OnTabClickListener{
       }

    public final void init(Context context) {
        this.context = context;
       }

    public void setOnTabClickListener(OnTabClickListener listener){
    }

    public void setTitles(String[] titles){
        tabViews = new TextView[titles.length];
    }

    /**
     * index must be below the length given to setTitles. The text colours are passed with context
     * to ContextCompat.getColor, while the backgrounds are used directly as resource ids.
     */
    public void setTabSelected(boolean selected,int index){
        tabViews[index].setSelected(selected);
        if(selected){
            tabViews[index].setTextColor(ContextCompat.getColor(context, selectedTextColor));
            tabViews[index].setBackgroundResource(selectedBackground);
        }else{
            tabViews[index].setTextColor(ContextCompat.getColor(context,normalTextColor));
            tabViews[index].setBackgroundResource(normalBackground);
        }
    }

    public JKFTabLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public JKFTabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JKFTabLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
