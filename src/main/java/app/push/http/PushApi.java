/*
 * Static helpers for push-related requests. Each one builds a form map holding the current token
 * and any paging or option values, then starts an asynchronous BaseNetwork request to an endpoint
 * from app.api.NewsApi. In each callback the raw response is turned into the result type, either a
 * model filled from its JSON or the response message string. Helper, result and raw response then
 * go to SessionManager.handleResponse, which decides whether the helper sees success or error.
 */
package app.push.http;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.push.http.model.PushFgModel;
import com.briverex.tdweilaiapp.push.http.model.PushSetModel;
import com.briverex.tdweilaiapp.push.http.model.PushUserDoorRecordModel;

import app.account.SessionManager;
import app.api.NewsApi;
import app.common.StringConcat;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

public class PushApi
{
    public static void getPushFgList(int pageNum , int pageSize,final INetworkHelper<PushFgModel> helper){
        Map<String,String> map = new HashMap<>();
        map.put("token" , UserStore.INTERFACE.getToken2());
        // Paging values are sent as strings; for example pageNum 2 and pageSize 20 become "2" and
        // "20".
        map.put("pageNum" , StringConcat.concat(pageNum));
        map.put("pageSize" , StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(NewsApi.deviceLogByMember, map,
                model -> {
                    // The model is created before the null check, so a response without JSON still
                    // delivers an empty PushFgModel rather than null.
                    PushFgModel bean = new PushFgModel();
                    if (model.jsonObject != null){
                        NetworkHelper.getObjectAll(bean,model.jsonObject);
                    }

                    SessionManager.getInstance().handleResponse(helper, bean, model);

                });
    }

    /**
     * The two option flags are sent as their integer text; the result handed on is the server's
     * message string, not a model.
     */
    public static void updatePushOptions(int isReceiveOtherMsg, int isPushMyMsg, final INetworkHelper<String> helper) {
        Map<String,String> map = new HashMap<>();
        map.put("token" , UserStore.INTERFACE.getToken2());
        map.put("isReceiveOtherMsg" , StringConcat.concat(isReceiveOtherMsg));
        map.put("isPushMyMsg" , StringConcat.concat(isPushMyMsg));
        BaseNetwork.getInstance().networkRequestAsyn(NewsApi.updateMsgSettings, map, model ->
                        SessionManager.getInstance().handleResponse(helper, model.messageString, model));
    }

    public static void getUserDoorRecords(int pageNum, int pageSize, final INetworkHelper<PushUserDoorRecordModel> helper) {
        Map<String,String> map = new HashMap<>();
        map.put("token" , UserStore.INTERFACE.getToken2());
        map.put("pageNum" , StringConcat.concat(pageNum));
        map.put("pageSize" , StringConcat.concat(pageSize));
        // Fills a fresh PushUserDoorRecordModel from the response JSON and passes it on with the
        // raw response.
        BaseNetwork.getInstance().networkRequestAsyn(NewsApi.opendoorLogList, map, model -> {
                    PushUserDoorRecordModel model1 = new PushUserDoorRecordModel();
                    NetworkHelper.getObjectAll(model1,model.jsonObject);

                    SessionManager.getInstance().handleResponse(helper, model1, model);
                });
    }
    /**
     * Sends only the token; the response JSON is copied into a new PushSetModel.
     */
    public static void getPushSettings(final INetworkHelper<PushSetModel> helper) {
        Map<String,String> map = new HashMap<>();
        map.put("token" , UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(NewsApi.msgSettings, map,
                model -> {
                    PushSetModel pushSetBean = new PushSetModel();
                    NetworkHelper.getObjectAll(pushSetBean,model.jsonObject);
                    SessionManager.getInstance().handleResponse(helper, pushSetBean, model);
        });
    }
}
