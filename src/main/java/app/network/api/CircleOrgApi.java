/*
 * Static wrappers that each build a parameter map, always including the token from
 * UserStore.INTERFACE.getToken2(), and fire an asynchronous request through BaseNetwork to an
 * OrgApi endpoint. Each callback turns the response's JSON body into model objects with
 * NetworkHelper and passes the result, together with the raw response, to
 * SessionManager.handleResponse, which is the only path back to the caller's listener. Result
 * objects and lists are created before any parsing, so an error response or a parse failure still
 * delivers a blank model or an empty or partly filled list rather than null.
 */
package app.network.api;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleHouseListModel;
import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgGroupModel;
import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgHouseRoleModel;
import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgMemberModel;
import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgMemberReviewModel;
import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgModel;
import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgNodeModel;
import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgTypeModel;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;

import app.account.SessionManager;
import app.api.OrgApi;
import app.data.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleOrgApi {
    /**
     * Fetches one organization's basic record by id; the body is mapped onto a fresh
     * CircleOrgModel only when no error is flagged, and on an error the blank model is still
     * passed on, so the listener always receives a non-null object.
     */
    public static void getCircleOrg(String orgId, final INetworkHelper<CircleOrgModel> listener){
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("id", orgId);
        BaseNetwork.getInstance().networkRequestAsyn(OrgApi.orgBasicById, map, model ->{
            CircleOrgModel data = new CircleOrgModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(data, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(listener, data, model);
        });
    }

    /**
     * Expects the body to be a bare JSON array of group objects; each element is mapped onto its
     * own CircleOrgGroupModel and added in array order.
     */
    public static void getOrgGroups(String orgId, final INetworkHelper<List<CircleOrgGroupModel>> listListener){
        Map<String, String> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(OrgApi.groupListByOrg, map, model ->{
            List<CircleOrgGroupModel> data = new ArrayList<>();
            if (!model.isExistError){
                try {
                    // model.jsonObject is treated as the text of an array; if it is an object or
                    // malformed, the constructor throws and the loop never runs.
                    JSONArray array = new JSONArray(model.jsonObject);
                    for (int i = 0; i<array.length();i++){
                        JSONObject object = array.getJSONObject(i);
                        CircleOrgGroupModel item = new CircleOrgGroupModel();
                        NetworkHelper.getObject(item, object);
                        data.add(item);
                    }
                } catch (JSONException e) {
                    // Elements parsed before a failure stay in the list, so a bad third element
                    // yields a list of two, which is still delivered below.
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(listListener, data, model);
        });
    }

    /**
     * Same array parsing as getOrgGroups, but keyed by a type string instead of an org id,
     * producing CircleOrgHouseRoleModel entries.
     */
    public static void getOrgHouseRoles(String type, final INetworkHelper<List<CircleOrgHouseRoleModel>> listListener){
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(OrgApi.typeRoleList, map, model ->{
            List<CircleOrgHouseRoleModel> data = new ArrayList<>();
            if (!model.isExistError){
                try {
                    JSONArray array = new JSONArray(model.jsonObject);
                    for (int i = 0; i<array.length();i++){
                        JSONObject object = array.getJSONObject(i);
                        CircleOrgHouseRoleModel item = new CircleOrgHouseRoleModel();
                        NetworkHelper.getObject(item, object);
                        data.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(listListener, data, model);
        });
    }

    /**
     * isOrg selects both the parameter name and the endpoint together: true sends orgId to
     * housesByOrg, false sends parentId to housesByParent. For example getOrgNodes(false, "42", l)
     * sends parentId=42 to housesByParent.
     */
    public static void getOrgNodes(boolean isOrg,String id, final INetworkHelper<List<CircleOrgNodeModel>> nodeListener){
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put(isOrg?"orgId":"parentId", id);
        BaseNetwork.getInstance().networkRequestAsyn(isOrg?OrgApi.housesByOrg:OrgApi.housesByParent, map, model ->{
            List<CircleOrgNodeModel> data = new ArrayList<>();
            if (!model.isExistError){
                try {
                    JSONArray array = new JSONArray(model.jsonObject);
                    for (int i = 0; i<array.length();i++){
                        JSONObject object = array.getJSONObject(i);
                        CircleOrgNodeModel item = new CircleOrgNodeModel();
                        NetworkHelper.getObject(item, object);
                        data.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(nodeListener, data, model);
        });
    }

    /**
     * Unlike the array endpoints, this body is an object whose "list" field holds the members; a
     * missing "list" key throws JSONException and an empty list is delivered. houseId is sent
     * under the key id.
     */
    public static void getOrgMembers(String houseId, final INetworkHelper<List<CircleOrgMemberModel>> listListener){
        Map<String, String> map = new HashMap<>();
        map.put("id", houseId);
        map.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(OrgApi.familiesByOwner, map, model ->{
            List<CircleOrgMemberModel> data = new ArrayList<>();
            if (!model.isExistError){
                try {
                    JSONObject object1 = new JSONObject(model.jsonObject);
                    JSONArray array = object1.getJSONArray("list");
                    for (int i = 0; i<array.length();i++){
                        JSONObject object = array.getJSONObject(i);
                        CircleOrgMemberModel item = new CircleOrgMemberModel();
                        NetworkHelper.getObject(item, object);
                        data.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(listListener, data, model);
        });
    }

    /**
     * Asks for page 1 with pageSize 1000 in a single call, so rows past the first 1000 are never
     * requested. Rows are read from the "list" field as in getOrgMembers, but each is mapped with
     * getObjectAll rather than getObject.
     */
    public static void getHouseList(String orgId, String houseId, final INetworkHelper<List<CircleHouseListModel>> listListener){
        Map<String, String> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("houseId", houseId);
        map.put("pageNum", "1");
        map.put("pageSize", "1000");
        map.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(OrgApi.ownersByOrgAndHouse, map, model ->{
            List<CircleHouseListModel> data = new ArrayList<>();
            if (!model.isExistError){
                try {
                    JSONObject object1 = new JSONObject(model.jsonObject);
                    JSONArray array = object1.getJSONArray("list");
                    for (int i = 0; i<array.length();i++){
                        JSONObject object = array.getJSONObject(i);
                        CircleHouseListModel item = new CircleHouseListModel();
                        NetworkHelper.getObjectAll(item, object);
                        data.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(listListener, data, model);
        });
    }

    /**
     * Array body, parsed the same way as getOrgGroups, yielding CircleOrgMemberReviewModel entries
     * for the given orgId.
     */
    public static void getOrgMemberReviews(String orgId, final INetworkHelper<List<CircleOrgMemberReviewModel>> listListener){
        Map<String, String> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(OrgApi.applyList, map, model ->{
            List<CircleOrgMemberReviewModel> data = new ArrayList<>();
            if (!model.isExistError){
                try {
                    JSONArray array = new JSONArray(model.jsonObject);
                    for (int i = 0; i<array.length();i++){
                        JSONObject object = array.getJSONObject(i);
                        CircleOrgMemberReviewModel item = new CircleOrgMemberReviewModel();
                        NetworkHelper.getObject(item, object);
                        data.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(listListener, data, model);
        });
    }

    /**
     * Sends the four arguments under the keys room, orgId, relation and houseId in that pairing
     * and parses nothing: the listener's result is the response's messageString, passed on whether
     * or not an error is flagged.
     */
    public static void bindHouseMember(String hourseId,String orgId,String roleId,String mobile, final INetworkHelper<String> listener){
        Map<String, String> map = new HashMap<>();
        map.put("room", hourseId);
        map.put("orgId", orgId);
        map.put("relation",roleId);
        map.put("houseId",mobile);
        map.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(OrgApi.houseApply, map, model ->{
            SessionManager.getInstance().handleResponse(listener, model.messageString, model);
        });
    }

    /**
     * Takes no id; the token is the only parameter.
     */
    public static void getOrgTypes(final INetworkHelper<List<CircleOrgTypeModel>> listener){
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(OrgApi.orgTypeList, map, model ->{
            List<CircleOrgTypeModel> data = new ArrayList<>();
            // Parsing is gated on a non-null body rather than on isExistError, so a response
            // flagged as an error but still carrying a body is parsed as an array too.
            if (model.jsonObject!=null) {
                try {
                    JSONArray array = new JSONArray(model.jsonObject);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        CircleOrgTypeModel item = new CircleOrgTypeModel();
                        NetworkHelper.getObject(item, object);
                        data.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(listener, data, model);
        });
    }
}
