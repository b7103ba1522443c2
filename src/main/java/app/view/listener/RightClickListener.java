/*
 * Adds a rightClick callback to the plain onClick inherited from ViewClickListener.
 */
package app.view.listener;

import android.view.View;

public interface RightClickListener extends ViewClickListener{

    void rightClick(View view);

}
