/*
 * Builds a settings-style row: a left label, a right side that is either a TD_EditText or a
 * TextView, and an optional divider line, all configured through XML attributes. The constructor
 * first reads every attribute into a field. initViews then inflates td_text_view into this layout,
 * finds the children by id and applies those fields through initLeftText and initRightText. The
 * configuration fields are read only during that setup, so changing them later has no effect on
 * their own. The public getters and setters act directly on the child views after construction.
 */
package com.briverex.tdweilaiapp.base.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briverex.tdweilaiapp.base.R;

import app.ui.TextDrawableUtils;

/**
 * 自定义TextView
 */
public class TD_TextView extends RelativeLayout {


    //左边的文本
    public TextView leftTextView;
    //右边文本
    public TextView rightTextView;
    //右边输入框
    public TD_EditText rightEdit;
    /**
     * Divider view, shown or hidden according to isLine.
     */
    public View line;
    /**
     * Stored for inflate and the TextDrawableUtils calls; it must be set before initViews runs.
     */
    public Context context;
    public int leftDrawablePadding, rightDrawablePadding;
    /**
     * Serves as the left padding of the left text, the right padding of the right view, and the
     * side margins of the line when isLinePadding is set.
     */
    public int paddingLR;
    public int leftDrawableRes, rightDrawableRes;
    /**
     * isRightVisible overrides isRightEdit: when it is false, both right views end up GONE.
     */
    public boolean isRightVisible, isLine, isRightEdit, isLeftDrawable, isRightDrawable;
    /**
     * Stored as plain integers and later passed to setTextSize, which treats them as sp.
     */
    public int leftTextSize, rightTextSize;
    public int rightTextColor, leftTextColor;
    public int rightTextHintColor;
    public int editSelectAllColor;
    public String leftText, rightText;
    public String rightTextHint;
    public boolean isLinePadding;
    /**
     * isEditAll is passed to the edit as its select-all setting; isSingleLine restricts the edit
     * to one line and installs an editor-action listener.
     */
    public boolean isSingleLine, isEditAll;

    public TD_TextView(Context context) {
        this(context, null);
    }

    public TD_TextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TD_TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TD_TextView);
        //左右间距
        paddingLR = array.getDimensionPixelSize(R.styleable.TD_TextView_textPaddLR, 11);
        //右边输入框
        isRightEdit = array.getBoolean(R.styleable.TD_TextView_isRightEdit, false);
        //左边字样
        leftText = array.getString(R.styleable.TD_TextView_leftText);
        //左边字颜色
        leftTextColor = array.getColor(R.styleable.TD_TextView_leftTextColor, Color.parseColor("#333333"));
        //左边字体大小
        leftTextSize = array.getInteger(R.styleable.TD_TextView_leftTextSize, 18);
        //左边图标
        isLeftDrawable = array.getBoolean(R.styleable.TD_TextView_isLeftDrawable, false);
        //左边图标样式
        leftDrawableRes = array.getResourceId(R.styleable.TD_TextView_leftDrawable, R.mipmap.next);
        //左边图标padding
        leftDrawablePadding = array.getDimensionPixelSize(R.styleable.TD_TextView_leftDrawablePadd, 11);
        //右边文字是否显示
        isRightVisible = array.getBoolean(R.styleable.TD_TextView_isRightVisiable, true);
        //右边文字
        rightText = array.getString(R.styleable.TD_TextView_rightText);
        //右边文字hint
        rightTextHint = array.getString(R.styleable.TD_TextView_rightTextHint);
        //右边文字颜色
        rightTextColor = array.getColor(R.styleable.TD_TextView_rightTextColor, Color.parseColor("#333333"));
        //右边文字hint颜色
        rightTextHintColor = array.getColor(R.styleable.TD_TextView_rightTextHintColor, Color.parseColor("#333333"));
        //右边文字大小
        rightTextSize = array.getInteger(R.styleable.TD_TextView_rightTextSize, 18);
        //右边图片是否需要显示
        isRightDrawable = array.getBoolean(R.styleable.TD_TextView_isRightDrawable, false);
        //右边图片
        rightDrawableRes = array.getResourceId(R.styleable.TD_TextView_rightDrawable, R.mipmap.next);
        //右边图片padding
        rightDrawablePadding = array.getDimensionPixelSize(R.styleable.TD_TextView_rightDrawablePadd, 11);
        //是否显示线
        isLine = array.getBoolean(R.styleable.TD_TextView_isLine, true);
        //线是否有间距
        isLinePadding = array.getBoolean(R.styleable.TD_TextView_isLinePadd, true);
        //是否单行
        isSingleLine = array.getBoolean(R.styleable.TD_TextView_isSingleLine, false);
        //是否点击全选
        isEditAll = array.getBoolean(R.styleable.TD_TextView_isEditAll, false);
        editSelectAllColor = array.getColor(R.styleable.TD_TextView_editSelectAllColor, Color.parseColor("#DFDFDF"));
        array.recycle();
        // Assigned before initViews, because inflate and the drawable helper both use this field.
        this.context = context;
        initViews();
    }

    /**
     * 初始化view
     */
    public final void initViews() {
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // calls below can find them.
        inflate(context, R.layout.td_text_view, this);
        leftTextView = findViewById(R.id.leftText);
        rightTextView = findViewById(R.id.rightText);
        rightEdit = findViewById(R.id.rightEdit);
        line = findViewById(R.id.line);
        initLeftText();
        initRightText();
        if (isLine) {
            line.setVisibility(VISIBLE);
            if (isLinePadding) {
                // The cast requires the line's parent to use RelativeLayout.LayoutParams.
                LayoutParams params = (LayoutParams) line.getLayoutParams();
                params.setMargins(paddingLR, 0, paddingLR, 0);
                line.setLayoutParams(params);
            }
        } else {
            // GONE also frees the space the line would take up.
            line.setVisibility(GONE);
        }
    }

    /**
     * 设置左边文本
     */
    public final void initLeftText() {
        leftTextView.setText(leftText);
        leftTextView.setTextColor(leftTextColor);
        // setTextSize with a bare number uses sp, so the default 18 means 18sp.
        leftTextView.setTextSize(leftTextSize);
        leftTextView.setPadding(paddingLR, 0, 0, 0);
        if (isLeftDrawable) {
            TextDrawableUtils.setCompoundDrawable(context, leftTextView, leftDrawableRes, leftDrawablePadding, "left");
        }
    }


    /**
     * 设置右边文字
     */
    public final void initRightText() {
        // Exactly one of rightEdit and rightTextView stays visible, chosen by isRightEdit.
        if (isRightEdit) {
            rightTextView.setVisibility(GONE);
            rightEdit.setTextColor(rightTextColor);
            rightEdit.setTextSize(rightTextSize);
            rightEdit.setHint(rightTextHint);
            rightEdit.setHintTextColor(rightTextHintColor);
            rightEdit.setPadding(0, 0, paddingLR, 0);
            // These two calls only store values in the edit; refresh below applies them, so it has
            // to stay after them.
            rightEdit.setSelectAll(isEditAll);
            rightEdit.setIsSelectAllColor(editSelectAllColor);
            if (isSingleLine) {
                rightEdit.setSingleLine(true);
                rightEdit.setMaxLines(1);
                // Any editor action moves the caret to the end and turns off select-on-focus.
                // Returning true marks the action as handled, so the default IME action handling
                // does not run.
                rightEdit.setOnEditorActionListener((v, actionId, event) -> {
                    rightEdit.setSelection(rightEdit.getText().length());
                    rightEdit.setSelectAllOnFocus(false);
                    return true;
                });
            }
            // Applies the select-all settings stored above and redraws the edit.
            rightEdit.refresh();
        } else {
            rightEdit.setVisibility(GONE);
            rightTextView.setText(rightText);
            rightTextView.setTextColor(rightTextColor);
            rightTextView.setTextSize(rightTextSize);
            rightTextView.setHint(rightTextHint);
            rightTextView.setHintTextColor(rightTextHintColor);
            rightTextView.setPadding(0, 0, paddingLR, 0);
        }

        if (isRightDrawable) {
            // The drawable goes on whichever right view is in use.
            TextDrawableUtils.setCompoundDrawable(context, isRightEdit ? rightEdit : rightTextView, rightDrawableRes, rightDrawablePadding, "right");
        }
        // This runs last so that it overrides any visibility set above.
        if (!isRightVisible) {
            rightTextView.setVisibility(GONE);
            rightEdit.setVisibility(GONE);
        }
    }

    public EditText getEdit() {
        return rightEdit;
    }

    public String getEditText() {
        // Reads the edit's text even when the row is in plain-text mode and the edit is hidden.
        return rightEdit.getText().toString();
    }

    public void setEditText(String text) {
        rightEdit.setText(text);
        // Moves the caret to the end of the new text; for "abc" it lands at 3.
        rightEdit.setSelection(rightEdit.getText().length());
    }

    public void setEditTextHint(String hint) {
        rightEdit.setHint(hint);
        // Re-places the caret at the end of the current text; the hint does not change its length.
        rightEdit.setSelection(rightEdit.getText().length());
    }

    public void setLeftDrawable(int id) {
        TextDrawableUtils.setCompoundDrawable(context,leftTextView, id, leftDrawablePadding, "left");
    }

    public void setLeftTextView(String leftText) {
        leftTextView.setText(leftText);
    }

    public TextView getRightText() {
        return rightTextView;
    }

    public String getTextView() {
        return rightTextView.getText().toString();
    }

    public void setRightDrawable(int id) {
        // This always targets rightTextView, even in edit mode, where rightEdit is the visible
        // view.
        TextDrawableUtils.setCompoundDrawable(context, rightTextView, id, rightDrawablePadding, "right");
    }

    public void setRightTextViewColor(int id) {
        // Expects a color resource id, which is resolved through the resources, rather than a
        // color value.
        rightTextView.setTextColor(getResources().getColor(id));
    }

    public void setTextView(String text) {
        rightTextView.setText(text);
    }

    public void setTextViewHint(String hint) {
        rightTextView.setHint(hint);
    }


}
