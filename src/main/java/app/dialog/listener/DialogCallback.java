package app.dialog.listener;

import android.view.View;

/**
 * Gets the custom layout once it is built, to bind its views.
 */
public interface DialogCallback {
    void onBind(View view);
}
