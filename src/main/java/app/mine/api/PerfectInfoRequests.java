/*
 * Fetches the profile-completion info and delivers it through SessionManager.handleResponse. The
 * callback picks its source from the response. An empty body yields only the state flag, read from
 * the title JSON. Otherwise the body fills the model and also supplies the flag.
 */
package app.mine.api;

import android.text.TextUtils;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.mine.http.model.MinePerfectInfoModel;

import app.account.SessionManager;
import app.api.MemberApi;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PerfectInfoRequests {
    //获得完善信息
    public static void getPerfectInfo(final INetworkHelper<MinePerfectInfoModel> helper) {
        Map<String, String> args = new HashMap<>();
        args.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.perfectInfoV2, args, model -> {
            MinePerfectInfoModel perfectInfoModel = new MinePerfectInfoModel();
            if (!model.isExistError) {
                try {
                    // With an empty body the state flag comes from jsonTitle; optBoolean gives
                    // false when the key is missing.
                    if (TextUtils.isEmpty(model.jsonObject)) {
                        JSONObject jsonObject = new JSONObject(model.jsonTitle);
                        perfectInfoModel.setState(jsonObject.optBoolean("state"));
                    } else {
                        JSONObject jsonObject = new JSONObject(model.jsonObject);
                        NetworkHelper.getObject(perfectInfoModel, jsonObject);
                        perfectInfoModel.setState(jsonObject.optBoolean("state"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    perfectInfoModel = null;
                }
            }
            SessionManager.getInstance().handleResponse(helper, perfectInfoModel, model);
        });
    }
}
