/*
 * Shows a confirmation dialog from a given layout through the shared DialogManager and wires its
 * two controls. The delete view closes the dialog; the confirm view shows the given text, closes
 * the dialog and passes that text to the callback.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.dialog.DialogBuilder;
import app.dialog.DialogManager;

import com.briverex.tdweilaiapp.base.R;

/**
 * ConfirmDialogHelper
 * 确认弹窗辅助类
 */
public class ConfirmDialogHelper
{
    ///////////////////////////////////////////////////////////////////////////
    // 接口定义
    ///////////////////////////////////////////////////////////////////////////

    public interface ConfirmCallback
    {
        /**
         * Receives the same text that was shown on the confirm view.
         */
        void onConfirm(String text);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 公有函数
    ///////////////////////////////////////////////////////////////////////////

    public static void showConfirmDialog(
        AppCompatActivity activity, int layout, String confirmText, ConfirmCallback callback)
    {
        // A layout of -1 means no dialog is shown and the callback is never called.
        if (layout != -1)
        {
            DialogBuilder builder = DialogManager.getInstance().getBuilder();
            builder.setActivity(activity);
            builder.setStyle(-1);
            builder.setLayoutId(layout);
            builder.setSize(37, 37);
            builder.show();
            // The layout must contain R.id.delete as an AppCompatImageView and R.id.confirm as an
            // AppCompatTextView, or the casts fail. The listener is set on the shared manager
            // after show().
            DialogManager.getInstance().setViewListener(view ->
            {
                ImageView delete = (AppCompatImageView) view.findViewById(R.id.delete);
                TextView confirm = (AppCompatTextView) view.findViewById(R.id.confirm);
                confirm.setText(confirmText);
                delete.setOnClickListener(v->
                {
                    DialogManager.getInstance().dismiss();
                });
                confirm.setOnClickListener(v->
                {
                    // The dialog is dismissed before the callback runs, and with a null callback
                    // the click only dismisses.
                    DialogManager.getInstance().dismiss();
                    if (callback != null) {
                        callback.onConfirm(confirmText);
                    }
                });
            });
        }
    }
}
