/*
 * Shows notice strings in a ViewFlipper that slides each one in from the bottom and out at the
 * top. initView inflates the flipper layout, sets the animations and starts flipping. showMessages
 * then clears the stored groups and rebuilds them with groupMessages. It turns each string into a
 * single-line TextView child of the flipper through addMessageViews and decides whether flipping
 * should run. The messages list is created in initView and shared by these three methods.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.briverex.tdweilaiapp.base.R;

import app.ui.ScreenMetrics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MarqueeTextView extends LinearLayout {
    public ViewFlipper flipper;
    /**
     * Each entry is one group of strings; groupMessages fills it and addMessageViews reads it.
     */
    public List<String[]> messages;
    public View layoutView;
    public Context context;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MarqueeTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void showMessages(String[] textStrs, int judgeHavaVersion) {
        // Clearing first keeps repeated calls from stacking old groups on top of the new ones.
        if (messages != null) {
            messages.clear();
        }
        groupMessages(textStrs);
        addMessageViews();
        // A single string, or either of two fixed notice texts in the first slot, leaves the
        // flipper still; otherwise it rotates through its children.
        if (textStrs.length == 1 || "您未加入组织，暂时无法查看公告".equals(textStrs[0]) || "当前组织暂无公告".equals(textStrs[0])) {

            flipper.setAutoStart(false);
            flipper.stopFlipping();

        } else {
            flipper.setAutoStart(true);
            flipper.startFlipping();
        }

    }

    public void addMessageViews() {
        // With no groups, the flipper keeps whatever children it already has.
        if (messages.size() == 0) {
            return;
        }
        // Old children are removed so that each call shows only the current strings.
        flipper.removeAllViews();
        for (String[] strings : messages) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.marquee_linearlayout, null);
            for (int i = 0; i < strings.length; i++) {
                String text = strings[i];
                TextView tv = new TextView(context);

                tv.setText(text);
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                tv.setTextSize(14);
                if (i > 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = ScreenMetrics.INTERFACE.dpToPx( 4);
                    tv.setLayoutParams(layoutParams);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // Every string becomes its own flipper child, so the flipper shows one line at a
                // time and ellipsizes longer text at the end.
                flipper.addView(tv,layoutParams);
            }
        }

    }

    public final void groupMessages(String[] textStrs) {
        LinkedList<String> linked = new LinkedList<>();
        for (String s :
                textStrs) {
            linked.addLast(s);
        }
        // The group size equals the input length, so the inner loop takes every string in one
        // pass: for {"a","b","c"} messages receives the single array {"a","b","c"}.
        int length = textStrs.length;
        String[] groupStrs = new String[length];
        while (!linked.isEmpty()) {
            for (int i = 0; i < length; i++) {
                groupStrs[i] = linked.removeFirst();
            }
            messages.add(groupStrs);
        }

    }

    public void initView() {
        messages = new ArrayList<>();
        layoutView = LayoutInflater.from(context).inflate(R.layout.marquee_textview_layout, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        addView(layoutView, layoutParams);

        // The flipper is looked up in the inflated layout, so that layout must contain a
        // ViewFlipper with this id.
        flipper = (ViewFlipper) layoutView.findViewById(R.id.viewFlipper);
        //设置从外边和外边退出时的效果
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_top));
        //设置自动播放
        flipper.setAutoStart(true);
        flipper.showNext();
        //开始轮播
        flipper.startFlipping();
    }

}
