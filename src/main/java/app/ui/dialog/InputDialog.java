/*
 * Builds a modal text-entry dialog from the dialog_edittext layout at three quarters of the screen
 * width, with a title, an input field, a clear icon and two text buttons. The constructor looks up
 * the views before binding listeners, because the listeners use them. Each button hands its
 * Callback the dialog and the text read at click time. The dialog is left open for the callback to
 * dismiss.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briverex.tdweilaiapp.base.R;

import app.ui.ScreenMetrics;

public class InputDialog extends Dialog {

    public TextView titleView, cancelView, affirmView;
    public EditText inputView;
    public ImageView clearView;

    public InputDialog(Context context) {
        super(context, R.style.ConfirmDialogStyle);
        setContentView(R.layout.dialog_edittext);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (ScreenMetrics.INTERFACE.getScreenWidth() * 0.75);
        window.setAttributes(layoutParams);
        initViews();
        // This call must follow initViews, because bindListeners dereferences inputView and
        // clearView, which are null until then.
        bindListeners();
    }

    public final void bindListeners() {
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only when the field holds two or more characters; with
                // one character, for example after typing "a", it stays hidden.
                if (s.length() > 1) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
                }
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged with length 0, which hides the icon
                // again.
                inputView.setText("");
            }
        });
    }

    public final void initViews() {
        titleView = findViewById(R.id.tv_confirm_title);
        inputView = findViewById(R.id.et_confirm_msg);
        cancelView = findViewById(R.id.tv_confirm_cancel);
        affirmView = findViewById(R.id.tv_confirm_affirm);
        clearView = findViewById(R.id.iv_dialog_clear);
    }

    public String getInput() {
        return inputView.getText().toString();
    }

    public InputDialog setCancelButton(String text, Callback callback) {
        cancelView.setText(text);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also reports through onConfirm with the current text, so give each button
                // its own callback to tell them apart. A null callback makes the click do nothing.
                if (callback != null) callback.onConfirm(InputDialog.this, getInput());
            }
        });
        return this;
    }

    public InputDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public InputDialog setAffirmButton(String text, Callback callback) {
        affirmView.setText(text);
        affirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onConfirm(InputDialog.this, getInput());
            }
        });
        return this;
    }

    public interface Callback {
        void onConfirm(Dialog dialog, String value);
    }
}
