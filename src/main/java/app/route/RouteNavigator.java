/*
 * Static helpers that open screens through ARouter: each method builds a postcard for a fixed
 * route path, attaches the caller's values and any fixed flags as extras under string keys, then
 * calls navigation() to start the target. The methods share no state and can be called in any
 * order. The real contract is between each path and key here and what the target screen registers
 * and reads, so renaming a path or key on only one side breaks that launch or leaves the extra
 * unset.
 */
package app.route;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.tdweilaiapp.base.http.model.HrQrCodeRegisterModel;

/**
 * @desc  路由跳转
 */
@SuppressWarnings("WeakerAccess")
public class RouteNavigator {

    /**
     * 采集人脸:
     * @param type 类型
     */
    public static void openFaceInfoCollect(String type){
        Postcard postcard = ARouter.getInstance().build("/mine/face/info/collect/mActivity");
        postcard.withString("type", type);
        // Every method attaches all extras before navigation(), which launches with the postcard
        // as it stands at that moment.
        postcard.navigation();
    }

    /**
     * 成员信息：
     * @param memberId 成员id
     */
    public static void openMemberInfo(String memberId){
        Postcard postcard = ARouter.getInstance().build("/msg/member/info/mActivity");
        postcard.withString("memberId", memberId);
        postcard.navigation();

    }

    /**
     * 访客登记:
     */
    public static void openHrVisitRegister(){
        Postcard postcard = ARouter.getInstance().build("/hr/visit/regist/activity");
        postcard.navigation();

    }

    /**
     * 资讯:
     */
    public static void openForumInfo(){
        Postcard postcard = ARouter.getInstance().build("/info/forum/activity");
        postcard.navigation();

    }

    /**
     * 我的机构：
     */
    public static void openOrgManage(){
        Postcard postcard = ARouter.getInstance().build("/mine/org/mActivity");
        postcard.navigation();

    }

    /**
     * sf 主页
     */
    public static void openSfMain() {
        Postcard postcard = ARouter.getInstance().build("/sf/main/activity");
        postcard.navigation();
    }


    /**
     * 机构详情（申请）
     * @param orgId 机构id
     * @param orgName 机构名称
     */
    public static void openOrgDetails(String orgId, String orgName) {
        Postcard postcard = ARouter.getInstance().build("/mine/org/details/mActivity");
        postcard.withString("orgId", orgId);
        postcard.withString("orgName", orgName);
        // Besides the caller's id and name, this route always receives showNumber=false and the
        // title "申请", so callers cannot change them.
        postcard.withBoolean("showNumber", false);
        postcard.withString("title", "申请");
        postcard.navigation();
    }

    /**
     * 自我健康申报
     */
    public static void openHealthSelf() {
        Postcard postcard = ARouter.getInstance().build("/hr/health/self/activity");
        postcard.navigation();
    }

    /**
     * 成员节点管理（扫码）
     * @param orgType 机构类型
     * @param orgId 所选机构id
     * @param orgName 机构名称
     * @param userId 用户ID
     */
    public static void openManagerNode(String orgType, String orgId, String orgName, String userId) {
        Postcard postcard = ARouter.getInstance().build("/mine/sm/member/node/manager/mActivity");
        postcard.withBoolean("qrCode", true);
        postcard.withString("orgType", orgType);
        // The org id goes under the all-lowercase key "orgid", unlike "orgId" in openOrgDetails;
        // keys match exactly, so the target must read this spelling.
        postcard.withString("orgid", orgId);
        postcard.withString("orgName", orgName);
        postcard.withString("userId", userId);
        postcard.withBoolean("showNumber", false);
        postcard.navigation();
    }

    /**
     * 申请入驻
     */
    public static void openCheckIn(String orgType, String orgId, String orgName,String houseId,String houseOwnerId, String userId) {
        Postcard postcard = ARouter.getInstance().build("/mine/sm/apply/check/in/mActivity");
        // qrCode=true is fixed here, as in openManagerNode, and the house id also uses a lowercase
        // key, "houseid".
        postcard.withBoolean("qrCode", true);
        postcard.withString("orgType", orgType);
        postcard.withString("orgid", orgId);
        postcard.withString("orgName", orgName);
        postcard.withString("houseid", houseId);
        postcard.withString("houseOwnerId", houseOwnerId);
        postcard.withString("userId", userId);
        postcard.navigation();
    }

    /**
     * 出入管控
     */
    public static void openHrControl() {
        Postcard postcard = ARouter.getInstance().build("/hr/control/activity");
        postcard.navigation();
    }

    /**
     * 二维码登记
     * @param model 登记数据
     */
    public static void openQrCodeRegister(HrQrCodeRegisterModel model) {
        Postcard postcard = ARouter.getInstance().build("/hr/qr/code/register/activity");
        // withParcelable stores the model in the bundle, so its type must be Parcelable, and the
        // target reads it back under the key "model".
        postcard.withParcelable("model", model);
        postcard.navigation();
    }

}
