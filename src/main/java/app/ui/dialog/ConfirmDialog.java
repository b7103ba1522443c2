/*
 * Builds a modal confirmation dialog from the dialog_confirm layout, sized to three quarters of
 * the screen width, with a title, a message and two text buttons. The constructor inflates the
 * layout and then looks up the four views, so the fluent setters, each returning the dialog for
 * chaining, can be called right after construction. Each button click goes to the Callback given
 * for that button. The dialog does not dismiss itself, so the callback receives the dialog in
 * order to close it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.briverex.tdweilaiapp.base.R;

import app.ui.ScreenMetrics;

public class ConfirmDialog extends Dialog {

    public TextView titleView, messageView, cancelView, affirmView;

    public ConfirmDialog(Context context) {
        super(context, R.style.ConfirmDialogStyle);
        setContentView(R.layout.dialog_confirm);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The cast truncates; for example, a 1080-pixel-wide screen gives a dialog width of 810.
        layoutParams.width = (int) (ScreenMetrics.INTERFACE.getScreenWidth() * 0.75);
        window.setAttributes(layoutParams);
        initViews();
    }

    public final void initViews() {
        titleView = findViewById(R.id.tv_confirm_title);
        messageView = findViewById(R.id.tv_confirm_msg);
        cancelView = findViewById(R.id.tv_confirm_cancel);
        affirmView = findViewById(R.id.tv_confirm_affirm);
    }

    public ConfirmDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public ConfirmDialog setMessage(String text) {
        messageView.setText(text);
        return this;
    }

    public ConfirmDialog setAffirmButton(String text, Callback callback) {
        affirmView.setText(text);
        affirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onConfirm(ConfirmDialog.this);
            }
        });
        return this;
    }

    public ConfirmDialog setCancelButton(String text, Callback callback) {
        cancelView.setText(text);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button also reports through onConfirm, and a null callback makes the
                // click do nothing and leaves the dialog open.
                if (callback != null) callback.onConfirm(ConfirmDialog.this);
            }
        });
        return this;
    }

    public interface Callback {
        void onConfirm(Dialog dialog);
    }

}
