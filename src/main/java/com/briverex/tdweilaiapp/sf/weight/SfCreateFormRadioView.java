/*
 * Vertical LinearLayout that rebuilds its children from an option list each time setOptions runs,
 * adding one text row per option.
 */
package com.briverex.tdweilaiapp.sf.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgOptionListModel;

import java.util.List;

/**
 * 选择题预览：每个选项一行，左边是选择图标
 */
public class SfCreateFormRadioView extends LinearLayout {

    public SfCreateFormRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * drawable is a resource id drawn to the left of each text, and color is a color resource id
     * resolved through ContextCompat. Each call clears earlier rows first, and a null list leaves
     * the view empty.
     */
    public void setOptions(List<SfCreateOrgOptionListModel> options, int drawable, int color) {
        removeAllViews();
        if (options == null) return;
        for (SfCreateOrgOptionListModel option : options) {
            AppCompatTextView item = new AppCompatTextView(getContext());
            item.setText(option.getName());
            item.setTextColor(ContextCompat.getColor(getContext(), color));
            item.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
            // The vertical padding is in raw pixels, not dp, so it looks smaller on denser
            // screens.
            item.setPadding(0, 8, 0, 8);
            addView(item);
        }
    }
}
