/*
 * Caps the class introduction field at 200 characters: after each edit, longer text is cut to its
 * first 200 characters, a toast is shown, and the cursor moves to the end.
 */
package device.classes;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.briverex.tdweilaiapp.device.ui.fragment.st.DeviceStMyClassFragment;

/**
 * Description: 过滤班级介绍的字符数不能超过200个
 */
public class ClassIntroWatcher implements TextWatcher {
    public final DeviceStMyClassFragment fragment;
    public final AppCompatEditText editText;

    public ClassIntroWatcher(DeviceStMyClassFragment fragment, AppCompatEditText editText) {
        this.fragment = fragment;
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
        if (s.length() > 200) {
            DeviceStMyClassFragment.showToastMessage(fragment, "班级介绍不能输入超过200个字符");
            // setText re-enters afterTextChanged, but the text is then exactly 200 long, so the
            // check fails and no loop occurs; pasting 250 characters keeps characters 0 to 199.
            editText.setText(s.subSequence(0, 200));
            editText.setSelection(editText.getText().toString().length());
        }
    }
}
