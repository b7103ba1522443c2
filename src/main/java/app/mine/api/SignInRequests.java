/*
 * Sign-in requests. One fetches the sign-in list, filled only when the response reports no error;
 * the other performs a sign-in and returns the server's message. Both send the stored token and
 * deliver through SessionManager.handleResponse.
 */
package app.mine.api;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.mine.http.model.MineSignInListModel;

import app.account.SessionManager;
import app.api.MemberApi;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

public class SignInRequests {
    //签到列表
    public static void getSignInList(final INetworkHelper<MineSignInListModel> helper) {
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.mySignIn, args, model -> {
            MineSignInListModel signInListModel = new MineSignInListModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(signInListModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(helper, signInListModel, model);
        });
    }

    public static void getSignInMessage(final INetworkHelper<String> helper) {
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        // Only the message text is passed on; the response body is not parsed.
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.signInUrl, args, model -> {
            SessionManager.getInstance().handleResponse(helper, model.messageString, model);
        });
    }
}
