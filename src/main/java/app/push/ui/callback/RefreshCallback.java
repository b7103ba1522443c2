/*
 * Callback with no arguments or result, used as a refresh hook.
 */
package app.push.ui.callback;

public interface RefreshCallback {

    void onRefresh();
}
