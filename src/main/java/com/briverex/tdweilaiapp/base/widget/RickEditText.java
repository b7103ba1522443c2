/*
 * An EditText that keeps a StringBuilder copy of its text in step with every edit. Each
 * constructor calls setupTextWatcher, which creates the builder and registers a watcher whose
 * onTextChanged replays the edit on the copy. getContent returns that copy as a String. The left
 * and top margins use -1 to mean unset, and in that case the getters return 12.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import app.ui.ScreenMetrics;

import java.util.ArrayList;

public class RickEditText extends EditText {

    /**
     * 内容
     */
    public StringBuilder content;

    public int leftMargin = -1;

    public int topMargin = -1;

    public RickEditText(Context context) {
        super(context);
        setupTextWatcher();
    }

    public RickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTextWatcher();
    }

    public RickEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTextWatcher();
    }

    /**
     * Called from setupTextWatcher before the watcher is added, so content exists before the first
     * edit arrives.
     */
    public final void initContent() {
        content = new StringBuilder();
        new ArrayList<>();
    }

    /**
     * 设置 EditText内容的变更监听
     */
    public final void setupTextWatcher() {
        initContent();
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Drops the before characters that were replaced at start, then copies the count
                // characters that now sit there.
                CharSequence textAdd = s.subSequence(start, start + count);
                // Replacing "b" in "abc" with "xy" arrives as start 1, before 1, count 2: delete
                // gives "ac" and insert gives "axyc", matching the field.
                content.delete(start, start + before);
                content.insert(start, textAdd);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 内容
     */
    public String getContent() {
        return content.toString();
    }



    {
        new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                Drawable d = Drawable.createFromPath(s);
                int left = ScreenMetrics.INTERFACE.dpToPx(getLeftMargin());
                int top  = ScreenMetrics.INTERFACE.dpToPx(getTopMargin());
                d.setBounds(left, 0,
                        ScreenMetrics.INTERFACE.dpToPx(d.getIntrinsicWidth()) - left,
                        ScreenMetrics.INTERFACE.dpToPx(d.getIntrinsicHeight()) - top *2);
                return d;
            }
        };
    }

    public int getLeftMargin() {
        // -1 is the unset marker; any other value, including 0, is returned exactly as set.
        return this.leftMargin == -1 ? 12: this.leftMargin;
    }

    public int getTopMargin() {
        // Same rule as the left margin: 12 until a value other than -1 has been set.
        return this.topMargin == -1 ? 12: this.topMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }
}
