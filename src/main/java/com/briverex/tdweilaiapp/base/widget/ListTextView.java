/*
 * Turns a '>'-separated string into a row of clickable segments, each reporting its zero-based
 * index to an ItemClickListener. setText computes each segment's start and end and attaches a
 * ClickableLinkSpan to it. It also enables LinkMovementMethod so that taps reach the spans, which
 * read the listener at click time.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import app.log.LogUtils;

public class ListTextView extends androidx.appcompat.widget.AppCompatTextView {

    public ItemClickListener itemClickListener;

    public interface ItemClickListener{
         void onItemClick(View v,int position);
    }

    public ListTextView(Context context) {
        super(context);
    }

    public ListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClick(ItemClickListener l){
        this.itemClickListener = l;
    }

    /**
     * Overloads rather than overrides the CharSequence setter, so only calls whose argument is
     * typed as String get the segments.
     */
    public void setText(String text) {
        SpannableString spanableInfo = new SpannableString(text);
        int leng = 0;
        String[] contents = text.split(">");
        for (int i = 0; i < contents.length; i++) {
            int start = leng;
            // Advances past the segment and its '>' separator; for "Home>News>Item" the spans
            // cover 0–4, 5–9 and 10–14, so end-1 leaves each separator unclickable.
            int end = start + contents[i].length() + 1;
            leng = end ;
            LogUtils.infoDefaultTag("第"+i+"此出现的开始坐标为："+start+"结束坐标为："+end);
            spanableInfo.setSpan(new ClickableLinkSpan(i), start, end-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        super.setText(spanableInfo);
        setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        setHighlightColor((int) Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
    }

    /**
     * 自定义ClickableSpan
     */
    public class ClickableLinkSpan extends ClickableSpan {

        public int index;
        public ClickableLinkSpan(int i){
            this.index = i;
        }

        @Override
        public void onClick(@NonNull View view) {
            // A listener set after setText still works, because the span reads the outer field on
            // every click.
            if(itemClickListener != null){
                itemClickListener.onItemClick(view,index);
            }
        }

        /**
         * 可自定义文本的颜色或下划线的有无
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);

            // The first segment is drawn darker than all later ones, and none are underlined.
            if(index == 0){
                ds.setColor(Color.parseColor("#333333"));
            }else{
                ds.setColor(Color.parseColor("#999999"));
            }
            ds.setUnderlineText(false);
        }

    }

}
