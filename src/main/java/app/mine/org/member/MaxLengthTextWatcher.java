/*
 * Limits the refusal-reason text box on the member-review screen to 255 characters, warning with a
 * toast and cutting off anything beyond.
 */
package app.mine.org.member;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.briverex.tdweilaiapp.mine.ui.activity.org.MineOrgMemberReviewActivity;

public class MaxLengthTextWatcher implements TextWatcher {

    public final MineOrgMemberReviewActivity activity;
    public final AppCompatEditText editText;

    public MaxLengthTextWatcher(MineOrgMemberReviewActivity activity, AppCompatEditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Pasting 300 characters keeps the first 255. The setText call fires this watcher again,
        // but the new length is exactly 255, so the check fails and there is no loop.
        int length = editable.length();
        if (length > 255) {
            activity.showToast("拒绝原因不能输入超过255个字符");
            editText.setText(editable.subSequence(0, 255));
            // Moves the cursor to the end of the trimmed text so typing continues there.
            editText.setSelection(editText.getText().toString().length());
        }
    }

}
