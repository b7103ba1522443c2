package app.dialog.listener;

import android.view.View;

/**
 * A click on a list row, with its position, or on the positive button.
 */
public interface DialogItemListener {
    void onItemClick(View v, int position);
}
