/*
 * Sends the username and password, and no token, to the login endpoint asynchronously; when no
 * error is flagged the JSON body is mapped onto a new UserModel, and that model, blank on error,
 * is passed with the response to SessionManager.handleResponse.
 */
package app.network.api;

import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;

import app.account.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class LoginApi {
    /**登录*/
    public static void login(String username, String password, final INetworkHelper<UserModel> listener){
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);

        // The fully qualified name is needed because this class shares the simple name LoginApi
        // with the endpoint holder in app.api.
        BaseNetwork.getInstance().networkRequestAsyn(app.api.LoginApi.login, map, model -> {
            final UserModel data = new UserModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(data, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(listener, data, model);
        });
    }

}
