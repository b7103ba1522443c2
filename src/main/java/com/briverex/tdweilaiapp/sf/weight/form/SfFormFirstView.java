/*
 * Rebuilds a RadioGroup's buttons from a form's option list on every setFormData call. The
 * selection is driven by the group's check method, which works on view ids.
 */
package com.briverex.tdweilaiapp.sf.weight.form;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgOptionListModel;

/**
 * 单选题：每个选项一个单选按钮，按钮的 tag 是选项名；答案里的选项被选中，editMode 不为 1 时只读
 */
public class SfFormFirstView extends RadioGroup {

    public SfFormFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormData(SfCreateOrgFormListModel form, int drawable, int color, int editMode) {
        // 重新填充时不通知旧的监听
        setOnCheckedChangeListener(null);
        removeAllViews();
        // A null option list leaves the group empty and its listener removed.
        if (form.getOption() == null) return;
        for (SfCreateOrgOptionListModel option : form.getOption()) {
            AppCompatRadioButton button = new AppCompatRadioButton(getContext());
            // check() selects by id, so each button gets a unique generated id before it is added.
            button.setId(View.generateViewId());
            button.setTag(option.getName());
            button.setText(option.getName());
            button.setTextColor(ContextCompat.getColor(getContext(), color));
            button.setButtonDrawable(drawable);
            // Only editMode 1 enables the buttons. Any other value, 0 included, leaves them
            // disabled.
            button.setEnabled(editMode == 1);
            addView(button);
            // TextUtils.equals treats two nulls as equal, so a null option name matches a null
            // answer. If several options share a name, each match is checked in turn and the last
            // one stays selected.
            if (TextUtils.equals(option.getName(), form.getAnswer())) check(button.getId());
        }
    }
}
