package app.router.fragment;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;

public class FragmentRouter {
    /**
     * Each path string must match the route registered for that fragment. The cast throws
     * ClassCastException if the result is not a BaseFragment.
     */
    public  static BaseFragment getDeviceFragment(){
        return (BaseFragment) d.a.a.a.e.a_2.b().a("/device/fragment").t();
    }

    public  static BaseFragment getFindFragment(){
        return (BaseFragment) d.a.a.a.e.a_2.b().a("/find/fragment").t();
    }

    public static BaseFragment  getMineFragment(){
        return  (BaseFragment) d.a.a.a.e.a_2.b().a("/mine/fragment").t();
    }

    public  static BaseFragment getMsgFragment(){
        return (BaseFragment) d.a.a.a.e.a_2.b().a("/msg/fragment").t();
    }

    public  static  BaseFragment getPushFragment(){
        return  (BaseFragment) d.a.a.a.e.a_2.b().a("/push/fragment").t();
    }

    public static void navigateToAnswerCall(String from,String type){
        d.a.a.a.d.a_2 postcard = d.a.a.a.e.a_2.b().a("/msg/answer/call/mActivity");
        // Both extras are set on the postcard before the final call.
        postcard.a("from",from);
        postcard.a("type", type);
        postcard.t();
    }
}
