/*
 * Title bar with left, center and right text views inflated from base_view_title. Content is set
 * through chained setters that return this; -1 for an icon, color or size means "leave unchanged",
 * while text is always replaced. Left and right updates go through applyLeftView and
 * applyRightView, and the center setters end in the three-argument setCenterText. setClick wires
 * the left view for any listener and the right view only when the listener also implements
 * RightClickListener.
 */
package com.briverex.tdweilaiapp.base.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.briverex.tdweilaiapp.base.R;

import app.ui.TextDrawableUtils;
import app.view.listener.RightClickListener;
import app.view.listener.ViewClickListener;

public class TD_TitleView extends RelativeLayout {

    public AppCompatTextView leftTextView;
    public AppCompatTextView rightTextView;
    public AppCompatTextView centerTextView;
    /**
     * Stored before initViews, because inflate and TextDrawableUtils use it.
     */
    public Context context;

    /** 只处理左侧点击 */
    public interface ClickCallback extends ViewClickListener {
    }

    public TD_TitleView(Context context) {
        this(context, null);
    }

    public TD_TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TD_TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    public final void initViews() {
        inflate(context, R.layout.base_view_title, this);
        leftTextView = findViewById(R.id.leftView);
        centerTextView = findViewById(R.id.centerView);
        rightTextView = findViewById(R.id.rightView);

    }


    public void setClick(ViewClickListener listener) {
        // The right view gets a listener only when listener is a RightClickListener; otherwise
        // only the left view gets one, and a null listener clears it.
        if (listener != null && listener instanceof RightClickListener) {
            // Both lambdas capture the same listener, so one object handles both sides: onClick
            // for the left view and rightClick for the right view.
            leftTextView.setOnClickListener(v -> listener.onClick(v));
            rightTextView.setOnClickListener(v -> ((RightClickListener) listener).rightClick(v));
        } else {
            // This branch never touches the right view, so a right-click listener set by an
            // earlier call stays in place.
            leftTextView.setOnClickListener(listener == null ? null : v -> listener.onClick(v));
        }

    }

    /**
     * id is a drawable resource and is forwarded with 0 padding. The text is always set, and color
     * is a color resource id resolved through the resources. -1 skips the color or the size; for
     * example, textSize 16 sets 16sp.
     */
    public final void applyLeftView(int id, String text, int color, int textSize) {
        TextDrawableUtils.setCompoundDrawable(context, leftTextView, id, 0, "left");
        leftTextView.setText(text);
        if (-1 != color) {
            leftTextView.setTextColor(getResources().getColor(color));
        }
        if (-1 != textSize) {
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public final void applyRightView(int id, String text, int color, int textSize) {
        TextDrawableUtils.setCompoundDrawable(context, rightTextView, id, 0, "right");
        rightTextView.setText(text);
        if (-1 != color) {
            rightTextView.setTextColor(getResources().getColor(color));
        }
        if (-1 != textSize) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public TD_TitleView setLeftText(String leftText, int color, int textSize) {
        // Passes -1 as the icon id, so only the text, color and size are meant to change.
        applyLeftView(-1, leftText, color, textSize);
        return this;
    }

    public TD_TitleView setRightText(String rightText, int color, int textSize) {
        applyRightView(-1, rightText, color, textSize);
        return this;
    }


    public TD_TitleView setLeftIcon(int id) {
        // Passes "" as the text, so setting an icon clears any left text; color and size are left
        // alone.
        applyLeftView(id, "", -1, -1);
        return this;
    }

    public TD_TitleView setCenterText(String text) {
        // This chains to the three-argument overload with -1 for both color and size, so only the
        // text changes.
        setCenterText(text, -1);
        return this;
    }

    /**
     * Same as setCenterText(text).
     */
    public TD_TitleView setTitle(String text) {
        return setCenterText(text);
    }

    /**
     * Same as setCenterText(text).
     */
    public TD_TitleView centerTitleText(String text) {
        return setCenterText(text);
    }

    /**
     * Same as setLeftIcon(id).
     */
    public TD_TitleView leftIcon(int id) {
        return setLeftIcon(id);
    }

    public TD_TitleView setCenterText(String text, int color) {
        setCenterText(text, color, -1);
        return this;
    }

    public TD_TitleView setCenterText(String text, int color, int textSize) {
        centerTextView.setText(text);
        if (-1 != color) {
            centerTextView.setTextColor(getResources().getColor(color));
        }
        if (-1 != textSize) {
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        return this;
    }


    public TD_TitleView setRightContent(Object object) {
        // An Integer is taken as a drawable resource shown with empty text, and a String as text.
        // Any other type, including null, changes nothing but still returns this.
        if (object instanceof Integer) {
            applyRightView((int) object, "", -1, -1);
        } else if (object instanceof String) {
            applyRightView(-1, (String) object, -1, -1);
        }
        return this;
    }

    public TD_TitleView setRightText(String rightText, int color) {
        // Passes -1 for the icon and the size, so only the text and color are meant to change.
        applyRightView(-1, rightText, color, -1);
        return this;
    }

    public AppCompatTextView getLeftView() {
        return leftTextView;
    }

    public AppCompatTextView getCenterView() {
        return centerTextView;
    }


    public AppCompatTextView getRightView() {
        return rightTextView;
    }

}
