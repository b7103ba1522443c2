/*
 * Rebuilds a vertical list of check boxes from a form's options, pre-checks the boxes named in the
 * answer, and keeps the live set of checked names in the public checked field. Each box's change
 * listener updates that set and then passes the registered listener a copy, so changes the
 * receiver makes do not reach checked.
 */
package com.briverex.tdweilaiapp.sf.weight.form;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgOptionListModel;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 多选题：每个选项一个复选框；答案是逗号分隔的选项名，editMode 不为 1 时只读
 */
public class SfFormMoreView extends LinearLayout {

    /**
     * LinkedHashSet keeps names in the order they were checked. Duplicate option names collapse
     * into one entry, so unchecking either box removes the shared name.
     */
    public Set<String> checked = new LinkedHashSet<>();
    public OnMoreListener listener;

    public SfFormMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFormData(SfCreateOrgFormListModel form, int drawable, int color, int editMode) {
        removeAllViews();
        // The set is cleared before the null check, so a form with no options leaves it empty.
        checked.clear();
        if (form.getOption() == null) return;
        // A null or empty answer pre-checks nothing. Otherwise the answer is split on commas
        // without trimming, so "A, B" matches "A" and " B" but not "B".
        List<String> answers = TextUtils.isEmpty(form.getAnswer()) ? Arrays.asList() : Arrays.asList(form.getAnswer().split(","));
        for (SfCreateOrgOptionListModel option : form.getOption()) {
            AppCompatCheckBox box = new AppCompatCheckBox(getContext());
            box.setText(option.getName());
            box.setTextColor(ContextCompat.getColor(getContext(), color));
            box.setButtonDrawable(drawable);
            box.setEnabled(editMode == 1);
            // The box is pre-checked before its listener is attached, so pre-checking fires no
            // callback.
            box.setChecked(answers.contains(option.getName()));
            if (box.isChecked()) checked.add(option.getName());
            box.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) checked.add(option.getName());
                else checked.remove(option.getName());
                // The listener field is read at click time, so a listener set after setFormData
                // still receives changes.
                if (listener != null) listener.onMoreChanged(new LinkedHashSet<>(checked));
            });
            addView(box);
        }
    }

    public void setOnMoreListener(OnMoreListener listener) {
        this.listener = listener;
    }

    public interface OnMoreListener {
        void onMoreChanged(Set<String> checked);
    }
}
