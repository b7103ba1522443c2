/*
 * Searches users by name within the organisations in MsgAbActivity.orgIds through
 * FriendApi.userSearch, and parses the reply into a MsgAbSearchModel for the helper.
 */
package app.msg.http.request;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.msg.http.model.addressBook.MsgAbSearchModel;
import com.briverex.tdweilaiapp.msg.ui.activity.addressBook.MsgAbActivity;

import app.account.SessionManager;
import app.api.FriendApi;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

public class AddressBookSearchRequest {
    public  static void searchAddressBook(String name,INetworkHelper<MsgAbSearchModel> helper){
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("name",name);
        // orgIds is read from a static field of another class when this runs, so the request
        // carries whatever value that field holds at that moment.
        params.put("orgIds", MsgAbActivity.orgIds);
        BaseNetwork.getInstance().networkRequestAsyn(FriendApi.userSearch, params, model -> {
            MsgAbSearchModel msgModle_1 = new MsgAbSearchModel();
            String jsonObject = model.jsonObject;
            // Unlike the paged address-book call, parsing here depends only on the body being
            // non-null, not on isExistError.
            if (jsonObject != null) {
                NetworkHelper.getObjectAll(msgModle_1, jsonObject);
            }

            SessionManager.getInstance().handleResponse(helper, msgModle_1, model);
        });

    }
}
