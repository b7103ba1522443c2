/*
 * A TabLayout with the default indicator removed. It marks the selected tab by giving it a custom
 * view inflated from a layout, and drops that view again when the tab loses selection.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.briverex.tdweilaiapp.base.R;

public class JKFTabLayout extends TabLayout {

    /**
    用于处理标签布局中标签选中和未选中时的视觉效果。
     */
    public OnTabSelectedListener tabSelectedListener = new OnTabSelectedListener() {

        //当标签被取消选中时调用。
        @Override
        public void onTabUnselected(Tab tab) {
            // Remove the custom view when deselected
            tab.setCustomView((View) null);
        }

        //当标签被选中时调用。
        @Override
        public void onTabSelected(Tab tab) {
            // Show the custom view when selected
            View view = LayoutInflater.from(context).inflate(R.layout.tablayout_selected, null);
            // A fresh view is inflated on every selection, with the tab's text copied in from
            // tab.getText().
            TextView textView = view.findViewById(R.id.tv_tablayout_title);
            textView.setText(tab.getText());
            tab.setCustomView(view);
        }

        //当已选中的标签再次被选中时调用。
        @Override
        public void onTabReselected(Tab tab) {

        }
    };
    /**
     * Set by init and read by the listener when it inflates the selected view.
     */
    public Context context;

    /**
     * Every constructor calls this after super. The listener registered here already exists by
     * then, because field initialisers run before the rest of the constructor body.
     */
    public final void init(Context context) {
        this.context = context;
        setSelectedTabIndicator(null);//移除默认的指示器
        addOnTabSelectedListener(tabSelectedListener);//添加tab选中状态监听
    }

    public JKFTabLayout(Context context) {
        super(context);
        init(context);
    }

    public JKFTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JKFTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
