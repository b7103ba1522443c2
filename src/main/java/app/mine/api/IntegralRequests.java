/*
 * Requests for points data: the monthly points detail, the list of task point sources, claiming
 * points of one type, and creating a QR code. Each method sends the token from UserStore plus its
 * own arguments through BaseNetwork asynchronously. It then hands its result and the raw response
 * to SessionManager.handleResponse, which delivers them to the helper. Parsed results start empty
 * and are filled only when the response reports no error.
 */
package app.mine.api;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.mine.http.model.integral.MineIntegralListModel;
import com.briverex.tdweilaiapp.mine.http.model.integral.MineTaskPointModel;

import app.account.SessionManager;
import app.api.MemberApi;
import app.data.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralRequests {
    //积分明细列表
    public static void getIntegralList(String year, String month, final INetworkHelper<MineIntegralListModel> helper) {
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        args.put("year", year);
        args.put("month", month);
        // Year and month are passed through unchanged as strings.
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.scoreDetailByMember, args, model -> {
            MineIntegralListModel integralModel = new MineIntegralListModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(integralModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(helper, integralModel, model);
        });
    }

    public static void getTaskPoints(final INetworkHelper<List<MineTaskPointModel>> helper) {
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.scoreSourceTypes, args, model -> {
            List<MineTaskPointModel> pointModels = new ArrayList<>();
            if (!model.isExistError) {
                try {
                    // The response body is parsed as a JSON array of objects, and each object is
                    // copied into its own model in order.
                    JSONArray array = new JSONArray(model.jsonObject);
                    int i = 0;
                    while (i < array.length()) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        MineTaskPointModel item = new MineTaskPointModel();
                        NetworkHelper.getObjectAll(item, jsonObject);
                        pointModels.add(item);
                        i++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(helper, pointModels, model);
        });
    }

    public static void receiveIntegral(String type, final INetworkHelper<String> helper) {
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        args.put("type", type);
        // The result is the server's message text.
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.scoreAdd, args, model -> {
            SessionManager.getInstance().handleResponse(helper, model.messageString, model);
        });
    }

    public static void createQrCode(final INetworkHelper<String> helper) {
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.createQrCode, args, model -> {
            // The raw response body string is handed on without parsing.
            SessionManager.getInstance().handleResponse(helper, model.jsonObject, model);
        });
    }
}
