/*
 * Groups four token-authenticated calls about a member. Two are lookups that parse the reply into
 * a MsgMemberInfoModel, one keyed by member id and one by phone. The other two skip parsing and
 * pass on the server's message string. Every callback ends in SessionManager.handleResponse, with
 * the raw response model passed alongside the data.
 */
package app.msg.http.request;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.msg.http.model.member.MsgMemberInfoModel;

import app.account.SessionManager;
import app.api.FriendApi;
import app.api.OrgApi;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

public class MemberRequest {
    public  static void  getMemberInfo(String memberId,INetworkHelper<MsgMemberInfoModel> helper){
        Map<String,String>  params=new HashMap<>();
        params.put("memberId",memberId);
        params.put("token",UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(FriendApi.friendRemark, params, model -> {
            MsgMemberInfoModel msgModle_1 = new MsgMemberInfoModel();
            String jsonObject = model.jsonObject;
            // The model is filled whenever a body is present, without checking isExistError; with
            // no body the helper still gets an empty model.
            if (jsonObject != null) {
                NetworkHelper.getObjectAll(msgModle_1, jsonObject);
            }

            SessionManager.getInstance().handleResponse(helper, msgModle_1, model);
        });

    }

    public  static void getMemberInfoByPhone(String phone,INetworkHelper<MsgMemberInfoModel> helper){
        Map< String ,String> params=new HashMap<>();
        params.put("phone",phone);
        params.put("token",UserStore.INTERFACE.getToken2());
        // Parsing works as in getMemberInfo, but the lookup key is the phone number and the
        // endpoint is FriendApi.memberByPhone.
        BaseNetwork.getInstance().networkRequestAsyn(FriendApi.memberByPhone, params, model -> {
            MsgMemberInfoModel msgModle_1 = new MsgMemberInfoModel();
            String jsonObject = model.jsonObject;
            if (jsonObject != null) {
                NetworkHelper.getObjectAll(msgModle_1, jsonObject);
            }

            SessionManager.getInstance().handleResponse(helper, msgModle_1, model);
        });
    }
    public  static  void  updateRemark(String userId,String remark,INetworkHelper<String> helper){
        Map<String ,String > params=new HashMap<>();
        params.put("userId",userId);
        params.put("remark",remark);
        params.put("token",UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(FriendApi.userRemarkInsert, params, model -> {
            // No body is parsed; the message string is the data.
            SessionManager.getInstance().handleResponse(helper,model.messageString, model);
        });
    }

    public  static void fetchMemberRelations(INetworkHelper<String> helper){
        Map<String ,String> params=new HashMap<>();
        params.put("token",UserStore.INTERFACE.getToken2());
        // Sends nothing but the token, to OrgApi.messageRecordInsert, and passes on the message
        // string.
        BaseNetwork.getInstance().networkRequestAsyn(OrgApi.messageRecordInsert, params, model -> {
            SessionManager.getInstance().handleResponse(helper,model.messageString, model);
        });
    }
}
