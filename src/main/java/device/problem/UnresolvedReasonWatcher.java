/*
 * Caps the unresolved-reason field at 300 characters: any edit that makes it longer shows a toast,
 * cuts the text to its first 300 characters, and puts the cursor at the end.
 */
package device.problem;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.briverex.tdweilaiapp.device.ui.activity.pr.DevicePrDetailActivity;

/**
 * Description: 未解决原因文本框
 */
public class UnresolvedReasonWatcher implements TextWatcher {
    public final DevicePrDetailActivity activity;
    public final AppCompatEditText editText;

    public UnresolvedReasonWatcher(DevicePrDetailActivity activity, AppCompatEditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 300) {
            activity.showToast("未解决原因不能输入超过300个字符");
            // The nested afterTextChanged call from setText sees exactly 300 characters and does
            // nothing, so truncation runs once per oversized edit.
            editText.setText(s.subSequence(0, 300));
            editText.setSelection(editText.getText().toString().length());
        }
    }
}
