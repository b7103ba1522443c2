/*
 * Wraps the member-area server calls in static methods. Each one builds a string map of form
 * parameters, nearly always starting with the session token read from UserStore. It then sends
 * that map with a MemberApi endpoint through the BaseNetwork singleton, either as an asynchronous
 * request or as an image upload. The reply lambda fills a model, or a list of models, from the
 * response JSON through NetworkHelper where a typed payload is expected. It then hands the helper,
 * that payload and the raw result to SessionManager.handleResponse. Calls that only confirm an
 * action pass the result's message string as the payload, and the class keeps no state between
 * calls.
 */
package app.mine.api;

import android.graphics.Bitmap;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmAgentPeopleModel;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmCheckInMsgModel;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmHouseModel;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmHousePeopleModel;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmSelectTypeRoleModel;

import app.api.MemberApi;
import app.common.StringConcat;
import app.account.SessionManager;
import app.data.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineSmNetwork {

    /**
     * Uploads the bitmap under the form field name "file". The name, the identity value under
     * "idcard", the user type and the token go along as extra fields. The caller receives the
     * server's message string, not parsed data.
     */
    public static void uploadFace(
            final String name,
            final String userIdentity,
            final String userType,
            final Bitmap bitmap,
            final INetworkHelper<String> helper
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("idcard", userIdentity);
        params.put("type", userType);
        // The token is read fresh on every call rather than cached, so each request carries
        // whatever UserStore holds at that moment.
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().uploadImage(
                MemberApi.perfectFaceInfo,
                bitmap,
                params,
                "file",
                result -> SessionManager.getInstance().handleResponse(helper, result.messageString, result)
        );
    }

    /**
     * Requests one page of the user's houses. The index and size are turned into strings by
     * StringConcat.concat because the parameter map holds only strings.
     */
    public static void getHouseList(
            final int pageIndex,
            final int pageSize,
            final INetworkHelper<MineSmHouseModel> helper
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("pageNum", StringConcat.concat(pageIndex));
        params.put("pageSize", StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(
                MemberApi.myHouses,
                params,
                result -> {
                    MineSmHouseModel model = new MineSmHouseModel();
                    // The model is filled only when isExistError is false. On an error the helper
                    // still gets a model, never null, but it is the freshly constructed empty one.
                    if (!result.isExistError) {
                        NetworkHelper.getObjectAll(model, result.jsonObject);
                    }
                    SessionManager.getInstance().handleResponse(helper, model, result);
                }
        );
    }

    /**
     * Removes one record by id and returns only the server's message. The agent-people delete
     * dialog uses this and reloads its list on success.
     */
    public static void deleteFamilyMember(
            final String id,
            final INetworkHelper<String> helper
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("id", id);
        BaseNetwork.getInstance().networkRequestAsyn(
                MemberApi.removeFamilyById,
                params,
                result -> SessionManager.getInstance().handleResponse(helper, result.messageString, result)
        );
    }

    /**
     * Unlike uploadFace, this adds nothing to the caller's map, not even the token, and posts to
     * faceRegister instead of perfectFaceInfo. The caller's map is passed straight through.
     */
    public static void uploadFaceWithParams(
            final Map<String, String> params,
            final Bitmap bitmap,
            final INetworkHelper<String> helper
    ) {
        BaseNetwork.getInstance().uploadImage(
                MemberApi.faceRegister,
                bitmap,
                params,
                "file",
                result -> SessionManager.getInstance().handleResponse(helper, result.messageString, result)
        );
    }

    /**
     * Fetches one page of the people on a house, selected by house id and owner id.
     */
    public static void getHousePeopleList(
            final int pageIndex,
            final int pageSize,
            final String houseId,
            final String ownerId,
            final INetworkHelper<MineSmHousePeopleModel> helper
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("houseOwnerId", ownerId);
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("pageNum", StringConcat.concat(pageIndex));
        params.put("pageSize", StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(
                MemberApi.peopleByHouseId,
                params,
                result -> {
                    MineSmHousePeopleModel model = new MineSmHousePeopleModel();
                    NetworkHelper.getObjectAll(model, result.jsonObject);
                    SessionManager.getInstance().handleResponse(helper, model, result);
                }
        );
    }

    /**
     * Reads the response body as a JSON array and turns each element into one model through
     * NetworkHelper.getObject, in array order.
     */
    public static void getAgentPeopleList(
            final String houseId,
            final INetworkHelper<List<MineSmAgentPeopleModel>> helper
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(
                MemberApi.peopleAgentInRoom,
                params,
                result -> {
                    List<MineSmAgentPeopleModel> list = new ArrayList<>();
                    // On an error nothing is parsed, so the helper receives an empty list rather
                    // than null.
                    if (!result.isExistError) {
                        try {
                            JSONArray array = new JSONArray(result.jsonObject);
                            for (int i = 0, len = array.length(); i < len; i++) {
                                JSONObject json = array.getJSONObject(i);
                                MineSmAgentPeopleModel model = new MineSmAgentPeopleModel();
                                NetworkHelper.getObject(model, json);
                                list.add(model);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    SessionManager.getInstance().handleResponse(helper, list, result);
                }
        );
    }

    /**
     * Fetches one page of check-in records into a single paged model, using the same pageNum and
     * pageSize scheme as getHouseList.
     */
    public static void getCheckInMsgList(
            final int pageIndex,
            final int pageSize,
            final INetworkHelper<MineSmCheckInMsgModel> helper
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("pageNum", StringConcat.concat(pageIndex));
        params.put("pageSize", StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(
                MemberApi.checkInRecords,
                params,
                result -> {
                    MineSmCheckInMsgModel model = new MineSmCheckInMsgModel();
                    NetworkHelper.getObjectAll(model, result.jsonObject);
                    SessionManager.getInstance().handleResponse(helper, model, result);
                }
        );
    }

    /**
     * Sends a status decision for one application record to applyAgree. The int status is
     * stringified like the page values, and only the server's message comes back.
     */
    public static void updateStatus(
            final String id,
            final int status,
            final INetworkHelper<String> helper
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("id", id);
        params.put("status", StringConcat.concat(status));
        BaseNetwork.getInstance().networkRequestAsyn(
                MemberApi.applyAgree,
                params,
                result -> SessionManager.getInstance().handleResponse(helper, result.messageString, result)
        );
    }

    /**
     * Loads the roles for the given type as a list of selectable models.
     */
    public static void getSelectTypeRoleList(
            final String type,
            final INetworkHelper<List<MineSmSelectTypeRoleModel>> helper
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("type", type);
        BaseNetwork.getInstance().networkRequestAsyn(
                MemberApi.typeRoleList,
                params,
                result -> {
                    List<MineSmSelectTypeRoleModel> list = new ArrayList<>();
                    // If a JSONException occurs, the models parsed so far are still delivered to
                    // the helper.
                    try {
                        JSONArray array = new JSONArray(result.jsonObject);
                        for (int i = 0, len = array.length(); i < len; i++) {
                            JSONObject object = array.getJSONObject(i);
                            MineSmSelectTypeRoleModel model = new MineSmSelectTypeRoleModel();
                            NetworkHelper.getObjectAll(model, object);
                            // Each model is set to unselected, so a picker built from this list
                            // starts with nothing chosen, whatever the parse put in that flag.
                            model.setSelect(false);
                            list.add(model);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SessionManager.getInstance().handleResponse(helper, list, result);
                }
        );
    }

    /**
     * isExitOwner chooses both the endpoint and the fields. When it is true, the request goes to
     * invitationUser and also carries houseOwnerId and userId. When it is false, it goes to
     * houseApplyRequest with only token, room, orgId, relation and houseId, and the two owner
     * arguments are ignored.
     */
    public static void submitHouseRelation(
            boolean isExitOwner,
            final String room,
            final String orgId,
            final String relation,
            final String houseId,
            final String houseOwnerId,
            final String userId,
            final INetworkHelper<String> helper
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("room", room);
        params.put("orgId", orgId);
        params.put("relation", relation);
        params.put("houseId", houseId);
        if (isExitOwner) {
            params.put("houseOwnerId", houseOwnerId);
            params.put("userId", userId);
        }
        BaseNetwork.getInstance().networkRequestAsyn(
                isExitOwner ? MemberApi.invitationUser : MemberApi.houseApplyRequest,
                params,
                result ->
                        SessionManager.getInstance().handleResponse(helper, result.messageString, result)
        );
    }

    /**
     * Posts the id, type role id and organisation id to deleteMyHouseApply and returns only the
     * server's message.
     */
    public static void deleteMyHouse(
            final String id,
            final String typeRoleId,
            final String orgId,
            final INetworkHelper<String> helper
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("id", id);
        params.put("typeRoleId", typeRoleId);
        params.put("orgId", orgId);
        BaseNetwork.getInstance().networkRequestAsyn(
                MemberApi.deleteMyHouseApply,
                params,
                result ->
                        SessionManager.getInstance().handleResponse(helper, result.messageString, result)
        );
    }

}
