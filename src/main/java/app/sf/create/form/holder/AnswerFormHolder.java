/*
 * Short-answer question row: it adds an answer input under the title row from BaseFormHolder,
 * fills it from the form's answer or placeholder, and reports each change, capped at 300
 * characters, to OnAnswerChangeListener. bindForm must run before bindContent, since bindContent
 * reads form and editMode.
 */
package app.sf.create.form.holder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.briverex.tdweilaiapp.sf.R;

public class AnswerFormHolder extends BaseFormHolder {
    public AppCompatEditText answerInput;

    public OnAnswerChangeListener answerListener;

    // one watcher per holder so that rebinding does not stack listeners
    private AnswerTextWatcher answerTextWatcher;

    public AnswerFormHolder(View itemView) {
        super(itemView);
        answerInput = itemView.findViewById(R.id.questionAnswerInput);
    }

    public void bindContent() {
        // While a finger is down the parent is told not to intercept, so a drag inside the input
        // scrolls its text rather than the list; returning false leaves normal input handling in
        // place.
        answerInput.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        // The input takes focus, and so can be edited, only when editMode is 1.
        answerInput.setFocusableInTouchMode(editMode == 1);
        answerInput.setFocusable(editMode == 1);
        if (answerTextWatcher == null) {
            answerTextWatcher = new AnswerTextWatcher();
        }
        // Removing before adding keeps exactly one copy attached even when bindContent runs again
        // on the same holder.
        answerInput.removeTextChangedListener(answerTextWatcher);
        answerInput.addTextChangedListener(answerTextWatcher);

        // The watcher is already attached, so both branches report the loaded text to the
        // listener.
        if (TextUtils.isEmpty(form.getAnswer())) {
            answerInput.setText("");
            answerInput.setHint(form.getPlaceholder());
        } else {
            answerInput.setText(form.getAnswer());
        }
    }

    public void setAnswerListener(OnAnswerChangeListener listener) {
        this.answerListener = listener;
    }

    public interface OnAnswerChangeListener {
        void onAnswerChanged(String answerText, boolean isOverLimit);
    }

    public class AnswerTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isOverLimit = false;
            // Longer text is cut to 300 characters, and that setText runs afterTextChanged again;
            // for a 305-character paste the listener first gets the 300 characters with
            // isOverLimit false from the nested call, then the same text with true.
            if (s.length() > 300) {
                getAnswerInput().setText(s.subSequence(0, 300));
                getAnswerInput().setSelection(getAnswerInput().getText().toString().length());
                isOverLimit = true;
            }
            if (getAnswerListener() != null) {
                getAnswerListener().onAnswerChanged(getAnswerInput().getText().toString(), isOverLimit);
            }
        }
    }

    private AppCompatEditText getAnswerInput() {
        return answerInput;
    }

    private OnAnswerChangeListener getAnswerListener() {
        return answerListener;
    }
}
