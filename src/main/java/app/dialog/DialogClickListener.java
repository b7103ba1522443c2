package app.dialog;

import android.view.View;

import app.dialog.listener.DialogItemListener;

/**
 * The positive button and list rows call onItemClick(v, position); the negative button and the
 * cancel row call onClick(v). The other names are the same two callbacks under the names callers
 * implement, handed on down the chain.
 */
public interface DialogClickListener extends DialogItemListener {
    @Override
    default void onItemClick(View v, int position) { onConfirm(v, position); }

    default void onConfirm(View v, int position) { }

    default void onClick(View v) { onCancel(v); }

    default void onCancel(View v) { onCancelClick(v); }

    default void onCancelClick(View v) { onBackClick(v); }

    default void onBackClick(View v) { }
}
