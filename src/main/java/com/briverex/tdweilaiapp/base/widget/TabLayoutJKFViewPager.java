/*
 * Adds tab highlighting on top of JKFViewPager: a second page-change listener, registered after
 * the height listener, moves the selected tab in a JKFTabLinearLayout from the old page to the new
 * one.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.LogUtils;

public class TabLayoutJKFViewPager extends JKFViewPager {

    public JKFTabLinearLayout tabLayout;

    public TabLayoutJKFViewPager(@NonNull Context context) {
        super(context);
        initPageListener2(context);
    }

    public TabLayoutJKFViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPageListener2(context);
    }

    public void setTabLayout(JKFTabLinearLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * Starts at 0 to match the pager's first page; selecting the page already recorded does
     * nothing.
     */
    public int currentPosition = 0;
    private void initPageListener2(Context context){
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == currentPosition){
                    return;
                }
                LogUtils.infoDefaultTag("onPageSelected:"+position+","+currentPosition);
                // tabLayout must be set through setTabLayout before the first change to another
                // page, since it is used here without a null check.
                tabLayout.setTabSelected(false,currentPosition);
                tabLayout.setTabSelected(true,position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
