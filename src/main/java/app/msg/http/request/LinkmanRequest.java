/*
 * Fetches the friend list from FriendApi.friendUserList using only the stored token, and hands a
 * list of LinkmanModel to the helper through SessionManager.handleResponse.
 */
package app.msg.http.request;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.model.ErrorCheckModel;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.msg.http.model.LinkmanModel;

import app.account.SessionManager;
import app.api.FriendApi;
import app.data.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkmanRequest {
    public  static void getLinkmanList(INetworkHelper<List<LinkmanModel>> helper){
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(FriendApi.friendUserList, params, new BaseNetwork.BaseNetworkListener() {
            @Override
            public void success(ErrorCheckModel model) {
                List<LinkmanModel> linkmanModels = new ArrayList<>();
                // A null body yields an empty list; otherwise the body must be a JSON array, and
                // each object in it is filled into a LinkmanModel with NetworkHelper.getObject.
                if(model.jsonObject !=null ){
                    try {
                        JSONArray jsonArray =new JSONArray(model.jsonObject);
                        for(int i=0;i<jsonArray.length();i++){
                             JSONObject  itemObj = jsonArray.getJSONObject(i);
                             LinkmanModel item =new LinkmanModel();
                             NetworkHelper.getObject(item,itemObj);
                             linkmanModels.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                SessionManager.getInstance().handleResponse(helper,linkmanModels, model);
            }
        });

    }
}
