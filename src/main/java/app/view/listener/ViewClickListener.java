/*
 * Single-method callback invoked with the Android View that was clicked.
 */
package app.view.listener;

import android.view.View;

public interface ViewClickListener {

    void onClick(View v);

}
