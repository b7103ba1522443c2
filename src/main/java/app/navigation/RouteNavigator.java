/*
 * Opens the main screen by building the ARouter route "/app/main/mActivity" and navigating to it.
 */
package app.navigation;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouteNavigator
{
    public static void openMainActivity()
    {
        ARouter.getInstance().build("/app/main/mActivity").navigation();
    }
}
