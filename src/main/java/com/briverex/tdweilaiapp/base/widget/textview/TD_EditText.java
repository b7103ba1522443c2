/*
 * EditText that turns off long-press and selectable-text mode, and optionally selects all content
 * on focus with a configurable highlight color. The constructor reads the two attributes and
 * applies them through initSelectAll. The setters only store values, so callers must call refresh
 * afterwards for a change to take effect.
 */
package com.briverex.tdweilaiapp.base.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.briverex.tdweilaiapp.base.R;

/***
 *  可设置属性：是否全选，全选高亮颜色
 */
public class TD_EditText extends AppCompatEditText {

    //是否全选
    public boolean selectAll;

    /**
     * Highlight color, used only when selectAll is true.
     */
    public int selectAllColor;


    public TD_EditText(Context context) {
        this(context, null);
    }

    public TD_EditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TD_EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes come from the styleable named TD_EextView, with the isSelectAll and
        // isSelectAllColor entries.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TD_EextView);

        selectAll = array.getBoolean(R.styleable.TD_EextView_isSelectAll,false);

        selectAllColor = array.getColor(R.styleable.TD_EextView_isSelectAllColor,Color.parseColor("#DFDFDF"));

        array.recycle();

        // This applies the attributes once at construction; later setter calls need refresh.
        initSelectAll();

    }

    /**
     * 禁止长按选择；如果选择全选，获取焦点时全选EditText内容
     */
    public final void initSelectAll() {

        setTextIsSelectable(false);

        setLongClickable(false);

        // When selectAll is false the whole block is skipped, so a select-on-focus or highlight
        // setting from an earlier refresh stays as it was.
        if (isSelectAll()) {

            // The full-range selection is replaced right away by a caret at position 0. The
            // visible state after this block is a caret at the start, with select-all deferred to
            // focus. For empty text the range is 0 to 0.
            setSelection(0, getText().toString().length());
            /**
             * 把光标再移动到第一位
             * */
            setSelection(0);

            //获取焦点时全选内容
            setSelectAllOnFocus(true);

            setHighlightColor(getIsSelectAllColor());

        }
    }

    /**
     * 刷新方法
     */
    public void refresh() {
        // This re-runs the same setup with the current field values, so changes made through
        // setSelectAll or setIsSelectAllColor take effect.
        initSelectAll();
        invalidate();
    }

    /**
     * 是否全选
     * */
    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        // Only stores the value; refresh applies it.
        this.selectAll = selectAll;
    }

    public int getIsSelectAllColor() {
        return selectAllColor;
    }

    public void setIsSelectAllColor(int color) {
        // Expects a color value rather than a resource id, and refresh applies it.
        this.selectAllColor = color;
    }
}
