package app.mine.router;

public class MineRouter {

    public static void openDeviceAllOrg() {
        d.a.a.a.e.a_2
                .b()
                .a("/device/all/org/mActivity")
                .t();
    }

    /**
     * orgId goes under the key "nickname" and orgName under "fromuser"; the key strings, not the
     * parameter names, are what the route carries.
     */
    public static void openMemberMessage(String orgId, String orgName, String picUrl) {
        d.a.a.a.d.a_2 route = d.a.a.a.e.a_2
                .b()
                .a("/msg/member/mActivity");
        route.a("nickname", orgId);
        route.a("fromuser", orgName);
        route.a("fromUserPortrait", picUrl);
        route.t();
    }

    public static void openFaceInfoCollect(String type) {
        d.a.a.a.d.a_2 route = d.a.a.a.e.a_2
                .b()
                .a("/mine/face/info/collect/mActivity");
        route.a("type", type);
        route.t();
    }

}
