/*
 * Static wrappers for organization management calls: listing and searching organizations and
 * members, editing the description, managing groups, handling join applications and reading admin
 * message history. Each method builds a string parameter map that includes the token from
 * UserStore, posts it to a MemberApi endpoint through BaseNetwork, and hands a result plus the raw
 * response model to SessionManager.handleResponse. Write operations forward only the response's
 * message string, while reads fill a fresh model object. The checks before parsing differ per
 * method, so some reads parse error responses and some do not.
 */
package app.mine.api;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgDetailModel;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgMemberInfoModel;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgModel;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgMsgModel;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgSearchModel;

import app.account.SessionManager;
import app.api.MemberApi;
import app.common.StringConcat;
import app.data.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineOrgApi {

    // 组织简介
    public static void getOrgDesc(String orgId, INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.orgDescUrl, params, model -> {
            // desc stays null when the response reports an error, or when the body has no desc
            // field (getString throws and the exception is caught). In those cases the listener
            // receives null.
            String desc = null;
            if (!model.isExistError) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(model.jsonObject);
                    desc = jsonObject.getString("desc");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(returnResult, desc, model);
        });
    }

    // 获取我的组织列表
    public static void getOrgList(int pageNum, int pageSize, INetworkHelper<MineOrgModel> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        // Page numbers and sizes are turned into strings with StringConcat.concat because the map
        // holds only strings; for example, pageNum 1 is sent as "1".
        params.put("pageNum", StringConcat.concat(pageNum));
        params.put("pageSize", StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.myOrgList, params, model -> {
            MineOrgModel orgModel = new MineOrgModel();
            if (!model.isExistError) {
                // getObjectAll fills the model from the whole response string; on an error the
                // empty MineOrgModel is still passed on.
                NetworkHelper.getObjectAll(orgModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(returnResult, orgModel, model);
        });
    }

    // 组织简介编辑提交
    public static void updateOrgDesc(String orgId, String orgDesc, INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("desc", orgDesc);
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.updateOrgDesc, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    // 搜索组织成员列表
    public static void searchOrgMembers(String orgId, String content, INetworkHelper<List<MineOrgMemberInfoModel>> returnResult) {
        Map<String, String> params = new HashMap<>();
        // The search text is sent under the name key together with the organization id.
        params.put("name", content);
        params.put("orgId", orgId);
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.userByNameAlt, params, model -> {
            // The list starts empty, so the listener gets an empty list rather than null when the
            // response reports an error.
            List<MineOrgMemberInfoModel> list = new ArrayList<>();
            if (!model.isExistError) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(model.jsonObject);
                    // Members sit under the list array of the parsed body, and getObject maps each
                    // element into its own MineOrgMemberInfoModel.
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject element = jsonArray.getJSONObject(i);
                        MineOrgMemberInfoModel memberInfoModel = new MineOrgMemberInfoModel();
                        NetworkHelper.getObject(memberInfoModel, element);
                        list.add(memberInfoModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(returnResult, list, model);
        });
    }

    /**
     * The group is identified by groupId together with orgId, and only the server message is
     * returned.
     */
    public static void deleteOrgGroup(String groupId, String orgId, INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("orgId", orgId);
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.orgGroupDelete, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    // 拒绝加入组织申请
    public static void refuseJoinApply(String orgApplyId, String reason, INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        // The application id is sent under applyId and the free-text reason under reason.
        params.put("applyId", orgApplyId);
        params.put("reason", reason);
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.denyHouseApply, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    // 删除某个组织成员
    public static void removeOrgMember(String memberId, String orgId, INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        // The member id goes under memId here, while moveMemberToGroup sends it as memberId, so
        // the two maps are not interchangeable.
        params.put("memId", memberId);
        params.put("orgId", orgId);
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.removeOrgOfUser, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    // 组织详情
    public static void getOrgDetail(String orgId, INetworkHelper<MineOrgDetailModel> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.orgRegById, params, model -> {
            MineOrgDetailModel returnModel = new MineOrgDetailModel();
            // Unlike the other reads, this checks only that jsonObject is non-null, not
            // isExistError. An error response that still carries a body is therefore also mapped
            // into the model.
            if (model.jsonObject != null) {
                NetworkHelper.getObjectAll(returnModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(returnResult, returnModel, model);
        });
    }

    // 批准加入组织申请
    public static void approveJoinApply(String orgApplyId, String memberGroupId, INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("applyId", orgApplyId);
        // The chosen group id is sent as groupId alongside applyId.
        params.put("groupId", memberGroupId);
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.auditHouseApply, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    /**
     * Creates a group with the given name under orgId; the result is the server message.
     */
    public static void addOrgGroup(String orgId, String name, INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("name", name);
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.orgGroupInsert, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    // 修改成员分组
    public static void moveMemberToGroup(String memberId, String orgId, String orgGroupId, INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("orgId", orgId);
        // The target group goes under orgGroupId, a key distinct from the groupId used by
        // deleteOrgGroup and approveJoinApply.
        params.put("orgGroupId", orgGroupId);
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.updateOrgUser, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    // 管理的组织历史消息
    public static void getOrgMessages(int pageNum, int pageSize, INetworkHelper<MineOrgMsgModel> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("pageNum", StringConcat.concat(pageNum));
        params.put("pageSize", StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.myOrgHistoryAdmin, params, model -> {
            MineOrgMsgModel msgModel = new MineOrgMsgModel();
            // There is no isExistError check here, so getObjectAll runs on every response,
            // including error responses.
            NetworkHelper.getObjectAll(msgModel, model.jsonObject);
            SessionManager.getInstance().handleResponse(returnResult, msgModel, model);
        });
    }

    // 搜索组织
    public static void searchOrgs(int pageNum, int pageSize, String content, String orgId, INetworkHelper<MineOrgSearchModel> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("name", content);
        params.put("orgId", orgId);
        params.put("pageNum", StringConcat.concat(pageNum));
        params.put("pageSize", StringConcat.concat(pageSize));
        // Sends the search text and orgId with paging to userByName, while searchOrgMembers uses
        // userByNameAlt without paging.
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.userByName, params, model -> {
            MineOrgSearchModel searchModel = new MineOrgSearchModel();
            // As in getOrgMessages, the model is filled without checking isExistError first.
            NetworkHelper.getObjectAll(searchModel, model.jsonObject);
            SessionManager.getInstance().handleResponse(returnResult, searchModel, model);
        });
    }

}
