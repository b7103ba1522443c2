/*
 * Opens screens through ARouter by path. String extras are attached to the Postcard before
 * navigation() is called, so the target activity receives them.
 */
package app.mine.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineRouter {

    public static void openDeviceAllOrg() {
        ARouter
                .getInstance()
                .build("/device/all/org/mActivity")
                .navigation();
    }

    /**
     * orgId goes under "nickname", orgName under "fromuser" and picUrl under "fromUserPortrait".
     */
    public static void openMemberMessage(String orgId, String orgName, String picUrl) {
        Postcard route = ARouter
                .getInstance()
                .build("/msg/member/mActivity");
        route.withString("nickname", orgId);
        route.withString("fromuser", orgName);
        route.withString("fromUserPortrait", picUrl);
        route.navigation();
    }

    public static void openFaceInfoCollect(String type) {
        Postcard route = ARouter
                .getInstance()
                .build("/mine/face/info/collect/mActivity");
        route.withString("type", type);
        route.navigation();
    }

}
