/*
 * Submits a suggestion with the stored token and the current user's id, and passes the server's
 * message to the helper through SessionManager.
 */
package app.mine.api;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;

import app.account.SessionManager;
import app.api.MemberApi;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

public class SuggestRequests {

    // 提交建议
    public static void submitSuggestion(String id, final INetworkHelper<String> helper) {
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        // The suggestion text arrives as the parameter named id and is sent under the suggest key.
        args.put("suggest", id);
        args.put("memberId", UserStore.INTERFACE.getCurrentUser().getId());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.suggest, args, model -> {
            SessionManager.getInstance().handleResponse(helper, model.messageString, model);
        });
    }
}
