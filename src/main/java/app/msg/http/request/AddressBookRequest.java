/*
 * Requests one page of the address book from MemberApi.myOrgList and delivers it to the caller's
 * helper through SessionManager.handleResponse.
 */
package app.msg.http.request;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.msg.http.model.addressBook.MsgAbModel;

import app.account.SessionManager;
import app.api.MemberApi;
import app.common.StringConcat;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

public class AddressBookRequest {
    public static void getAddressBookPage(int pageNum, int pageSize, INetworkHelper<MsgAbModel> helper) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        // StringConcat.concat turns the page number and page size into strings before they are
        // sent.
        params.put("pageNum", StringConcat.concat(pageNum));
        params.put("pageSize", StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.myOrgList, params, model -> {
            MsgAbModel msgAbModel = new MsgAbModel();
            // A fresh model is always passed on, but its fields are filled only when the response
            // reports no error, so on failure the helper receives an empty one.
            if(!model.isExistError)
                NetworkHelper.getObjectAll(msgAbModel, model.jsonObject);
            SessionManager.getInstance().handleResponse(helper, msgAbModel, model);
        });
    }
}
