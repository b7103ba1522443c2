/*
 * Caps the rejection-reason field at 30 characters: a longer edit triggers a toast, is cut to its
 * first 30 characters, and has its cursor moved to the end.
 */
package device.teacher;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.briverex.tdweilaiapp.device.ui.activity.st.DeviceStMaTeacherDetailActivity;

/**
 * Description: 拒绝原因输入框长度限制
 */
public class TeacherRemarkWatcher implements TextWatcher {
    public final DeviceStMaTeacherDetailActivity activity;
    public final AppCompatEditText editText;

    public TeacherRemarkWatcher(DeviceStMaTeacherDetailActivity activity, AppCompatEditText editText) {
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
        if (s.length() > 30) {
            activity.showToast("拒绝原因不能输入超过30个字符");
            // The re-entrant afterTextChanged from setText sees exactly 30 characters and returns
            // without acting, e.g. 35 typed characters leave characters 0 to 29.
            editText.setText(s.subSequence(0, 30));
            editText.setSelection(editText.getText().toString().length());
        }
    }
}
