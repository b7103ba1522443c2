/*
 * Wraps the guest-invitation calls to the member API. Each method builds a string map of form
 * arguments and starts an asynchronous request through BaseNetwork. In the callback it turns the
 * response into a result, which it passes with the raw response to SessionManager's handleResponse
 * for delivery to the caller's helper. The device and history calls fill their models only when
 * the response reports no error, so on an error the helper gets an empty model.
 */
package app.mine.api;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.model.ErrorCheckModel;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.mine.http.model.guestInvitation.MineGiAddModel;
import com.briverex.tdweilaiapp.mine.http.model.guestInvitation.MineGiDeviceModel;
import com.briverex.tdweilaiapp.mine.http.model.guestInvitation.MineGiHistoryModel;

import app.account.SessionManager;
import app.api.MemberApi;
import app.data.UserStore;
import app.common.StringConcat;

import java.util.HashMap;
import java.util.Map;

public class GuestInvitationRequests {
    public static void getGuestInvitationDevices(final INetworkHelper<MineGiDeviceModel> helper) {
        Map<String, String> args = new HashMap<>();
        // The token is read from UserStore at the moment the request is built.
        args.put("token", UserStore.INTERFACE.getToken2());
        // Asks for page 1 with a page size of 10000, so up to 10000 houses come back in one
        // response instead of being paged.
        args.put("pageNum", "1");
        args.put("pageSize", "10000");
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.myHouseList, args, model -> {
            MineGiDeviceModel deviceModel = new MineGiDeviceModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(deviceModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(helper, deviceModel, model);
        });
    }

    // 添加访客邀请
    public static void addGuestInvitation(Map<String, String> args, final INetworkHelper<MineGiAddModel> helper) {
        // The caller's map is sent as given, with no token added here. Unlike the device and
        // history calls, the model is filled even when the response reports an error.
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.guestInsertRequest, args, new BaseNetwork.BaseNetworkListener() {
            @Override
            public void success(ErrorCheckModel model) {
                MineGiAddModel addModel = new MineGiAddModel();
                NetworkHelper.getObjectAll(addModel, model.jsonObject);
                SessionManager.getInstance().handleResponse(helper, addModel, model);
            }
        });
    }

    // 获取访客邀请历史记录
    public static void getGuestInvitationHistory(int pageNum, int pageSize, final INetworkHelper<MineGiHistoryModel> helper) {
        // Page number and page size are sent as text alongside the token.
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        args.put("pageNum", StringConcat.concat(pageNum));
        args.put("pageSize", StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.myGuests, args, new BaseNetwork.BaseNetworkListener() {
            @Override
            public void success(ErrorCheckModel model) {
                MineGiHistoryModel giHistoryModel = new MineGiHistoryModel();
                if (!model.isExistError) {
                    NetworkHelper.getObjectAll(giHistoryModel, model.jsonObject);
                }
                SessionManager.getInstance().handleResponse(helper, giHistoryModel, model);
            }
        });
    }

    // 删除访客邀请
    public static void deleteGuestInvitation(String id, final INetworkHelper<String> helper) {
        Map<String, String> args = new HashMap<>();
        // The invitation id is sent together with the stored token.
        args.put("id", id);
        args.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.guestCancel, args, new BaseNetwork.BaseNetworkListener() {
            @Override
            public void success(ErrorCheckModel model) {
                // The result handed on is the server's message text, not a parsed model.
                SessionManager.getInstance().handleResponse(helper, model.messageString, model);
            }
        });
    }
}
