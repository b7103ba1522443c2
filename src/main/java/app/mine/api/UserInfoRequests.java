/*
 * Reads and updates the user's profile. getUserInfo fills a model from the response only when no
 * error is reported, and otherwise passes an empty one. The update methods each send the stored
 * token with one changed field and return the server's message. All of them deliver through
 * SessionManager.handleResponse.
 */
package app.mine.api;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.mine.http.model.MineInfoModel;

import app.account.SessionManager;
import app.api.MemberApi;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

public class UserInfoRequests {
    // 获取个人信息
    public static void getUserInfo(final INetworkHelper<MineInfoModel> helper) {
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.myBasicInfo, args, model -> {
            MineInfoModel infoModel = new MineInfoModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(infoModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(helper, infoModel, model);
        });
    }

    // 修改昵称
    public static void updateNickName(String nickName, final INetworkHelper<String> helper) {
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        // Formatting with %s turns a null name into the text "null" rather than putting a null
        // value in the map.
        args.put("nickName", String.format("%s", nickName));
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.updateNickName, args, model -> {
            SessionManager.getInstance().handleResponse(helper, model.messageString, model);
        });
    }

    // 修改性别
    public static void updateSex(int sex, final INetworkHelper<String> helper) {
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        // The int is sent as its decimal text, so 1 becomes "1".
        args.put("sex", String.format("%s", sex));
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.updateSex, args, model -> {
            SessionManager.getInstance().handleResponse(helper, model.messageString, model);
        });
    }

    // 修改头像
    public static void updatePhoto(String photo, final INetworkHelper<String> helper) {
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        // The photo value is sent unchanged.
        args.put("photo", photo);
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.updatePhoto, args, model -> {
            SessionManager.getInstance().handleResponse(helper, model.messageString, model);
        });
    }
}
