/*
 * Shows the given clear view while the watched field holds any text, and hides it with GONE once
 * the field is empty, checking after every edit.
 */
package modules.app.core.device.ui.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 名称输入框：有内容时显示清除按钮，清空后隐藏
 */
public class NameTextWatcher implements TextWatcher {
    public final View clearView;

    public NameTextWatcher(Activity activity, View clearView) {
        this.clearView = clearView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and zero-length text alike, so both hide the view.
        clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
