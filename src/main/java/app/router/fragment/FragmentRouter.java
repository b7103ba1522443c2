/*
 * Resolves the app's tab fragments and the answer-call screen through ARouter path strings rather
 * than through class references.
 */
package app.router.fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.tdweilaiapp.base.ui.BaseFragment;

public class FragmentRouter {
    public  static BaseFragment getDeviceFragment(){
        // Each getter casts the result of navigation() to BaseFragment, so a route bound to
        // another type throws ClassCastException in the caller.
        return (BaseFragment) ARouter.getInstance().build("/device/fragment").navigation();
    }

    public  static BaseFragment getFindFragment(){
        return (BaseFragment) ARouter.getInstance().build("/find/fragment").navigation();
    }

    public static BaseFragment  getMineFragment(){
        return  (BaseFragment) ARouter.getInstance().build("/mine/fragment").navigation();
    }

    public  static BaseFragment getMsgFragment(){
        return (BaseFragment) ARouter.getInstance().build("/msg/fragment").navigation();
    }

    public  static  BaseFragment getPushFragment(){
        return  (BaseFragment) ARouter.getInstance().build("/push/fragment").navigation();
    }

    public static void navigateToAnswerCall(String from,String type){
        Postcard postcard = ARouter.getInstance().build("/msg/answer/call/mActivity");
        // Both values go into the postcard as string extras named from and type before navigation
        // starts.
        postcard.withString("from",from);
        postcard.withString("type", type);
        postcard.navigation();
    }
}
