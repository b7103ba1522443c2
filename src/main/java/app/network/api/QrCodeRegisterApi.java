/*
 * Submits a scanned code together with the token and the current organization id from AppContext
 * to TemperatureApi.memberByIdAndOrg asynchronously. When no error is flagged the JSON body is
 * mapped onto a new HrQrCodeRegisterModel; either way that model, blank on error, is passed with
 * the raw response to SessionManager.handleResponse.
 */
package app.network.api;

import com.briverex.tdweilaiapp.base.http.model.HrQrCodeRegisterModel;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;

import app.account.SessionManager;
import app.api.TemperatureApi;
import app.data.AppContext;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

public class QrCodeRegisterApi {
    public static void registerByQrCode(String code, final INetworkHelper<HrQrCodeRegisterModel> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        map.put("code", code);
        BaseNetwork.getInstance().networkRequestAsyn(TemperatureApi.memberByIdAndOrg, map, model -> {
            final HrQrCodeRegisterModel data = new HrQrCodeRegisterModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(data, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(listener, data, model);
        });
    }
}
