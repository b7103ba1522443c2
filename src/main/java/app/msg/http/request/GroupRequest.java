/*
 * Wraps three FriendApi calls for friend groups: listing them, adding a friend to a group, and
 * creating one. Each call sends the stored token plus its own parameters through BaseNetwork
 * asynchronously. In the listener it turns the reply into the helper's data type, then hands that
 * and the raw response model to SessionManager.handleResponse.
 */
package app.msg.http.request;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.model.ErrorCheckModel;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.msg.http.model.EMGroupListModel;

import app.account.SessionManager;
import app.api.FriendApi;
import app.data.UserStore;
import app.ui.Utils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupRequest {
    public  static void  getGroupList(INetworkHelper<List<EMGroupListModel>> helper){
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(FriendApi.friendGroupList, params, new BaseNetwork.BaseNetworkListener() {
            @Override
            public void success(ErrorCheckModel model) {
                List<EMGroupListModel> results=new ArrayList<>();
                // A null body leaves the list empty; a body that is an array of objects becomes
                // one EMGroupListModel per element.
                if(model.jsonObject !=null){
                    try {
                        JSONArray jsonArray =new JSONArray(model.jsonObject);
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject itemJson = jsonArray.getJSONObject(i);
                            EMGroupListModel item =new EMGroupListModel();
                            NetworkHelper.getObject(item,itemJson);
                            results.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                SessionManager.getInstance().handleResponse(helper,results, model);
            }
        });

    }

    public  static  void addGroupMember(String groupId,String friendId,INetworkHelper<String> helper){
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("groupId",groupId);
        params.put("friendId",friendId);
        BaseNetwork.getInstance().networkRequestAsyn(FriendApi.friendGroupUserInsert, params, new BaseNetwork.BaseNetworkListener() {
            @Override
            public void success(ErrorCheckModel model) {
                // No body is parsed here; the server's message string is the data passed on.
                SessionManager.getInstance().handleResponse(helper,model.messageString, model);
            }
        });

    }
    public  static  void  createGroup(String name,String photo,INetworkHelper<String> helper){
        Map<String,String> params = new HashMap<>();
        params.put("token",UserStore.INTERFACE.getToken2());
        params.put("name",name);
        params.put("photo",photo);
        BaseNetwork.getInstance().networkRequestAsyn(FriendApi.friendGroupCreate, params, new BaseNetwork.BaseNetworkListener() {
            @Override
            public void success(ErrorCheckModel model) {
                String groupId =null;
                // A blank body leaves groupId null, and that null is what the helper gets.
                if(!Utils2.isBlank(model.jsonObject)){
                    try {
                        JSONObject object=new JSONObject(model.jsonObject);
                        // getString throws when "id" is absent, so a body without it ends with
                        // groupId still null, the same as a body that is not a JSON object.
                        groupId=object.getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // marker id when the response carries no readable id
                    if(groupId==null){
                        // This is substituted only for a non-blank body whose id could not be
                        // read, so callers can tell that case apart from a blank body, which stays
                        // null.
                        groupId="-99";
                    }
                }
                SessionManager.getInstance().handleResponse(helper,groupId, model);
            }
        });
    }
}
