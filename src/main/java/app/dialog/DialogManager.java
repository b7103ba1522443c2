package app.dialog;

import com.selradex.dialog.dialog.MulFragmentDialog;

import app.dialog.listener.DialogCallback;

/**
 * Hands out builders and holds the dialog shown last, until it is dismissed.
 */
public class DialogManager {

    public static DialogManager instance;

    public MulFragmentDialog dialog;

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public DialogBuilder newBuilder() {
        return new DialogBuilder();
    }

    public DialogBuilder createBuilder() { return newBuilder(); }

    public DialogBuilder getBuilder() { return newBuilder(); }

    public DialogBuilder builder() { return newBuilder(); }

    public DialogBuilder create() { return newBuilder(); }

    /**
     * Null when no dialog is showing.
     */
    public MulFragmentDialog getDialog() {
        return dialog;
    }

    public MulFragmentDialog getCurrentDialog() { return getDialog(); }

    /**
     * Binds the current dialog's custom layout: now if it is built already, else when it is.
     */
    public void setViewListener(DialogCallback callback) {
        dialog.builder.config.setCallback(callback);
        if (dialog.getView() != null) {
            callback.onBind(dialog.getView());
        }
    }

    public void bindView(DialogCallback callback) { setViewListener(callback); }

    public void bindCustomView(DialogCallback callback) { setViewListener(callback); }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        dialog = null;
    }
}
