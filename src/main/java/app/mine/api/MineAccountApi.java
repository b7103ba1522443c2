/*
 * Static wrappers for account calls on the server: password settings, WeChat binding, logout,
 * WeChat login, and a generic token request. Most methods put the token from UserStore into a
 * string map, post it through BaseNetwork to a MemberApi endpoint, and pass a result plus the raw
 * response model to SessionManager.handleResponse in the callback. WeChat login runs its steps one
 * after another on a single new thread. It exchanges the code for an access token and openid,
 * fetches the user profile, stores the profile fields in AppConfig, and then calls bindWechat,
 * which reads the union id just stored.
 */
package app.mine.api;

import android.util.Log;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.mine.http.model.set.MineSetBindWecatModel;
import com.briverex.tdweilaiapp.mine.http.model.set.MineSetPwdModel;

import app.account.SessionManager;
import app.api.MemberApi;
import app.data.AppConfig;
import app.data.AppContext;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineAccountApi {

    // 获取安全密码设定
    public static void getPasswordSettings(INetworkHelper<MineSetPwdModel> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        // The response's jsonObject is a JSON string that is parsed here before
        // NetworkHelper.getObject copies fields into the model. On isExistError or a
        // JSONException, the empty MineSetPwdModel is still passed on, so a non-null model alone
        // does not mean the call succeeded.
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.passwordStatus, params, model -> {
            MineSetPwdModel returnModel = new MineSetPwdModel();
            if (!model.isExistError) {
                try {
                    JSONObject jsonObject = new JSONObject(model.jsonObject);
                    NetworkHelper.getObject(returnModel, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(returnResult, returnModel, model);
        });
    }

    // 获取微信绑定信息
    public static void getWechatBindInfo(INetworkHelper<MineSetBindWecatModel> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.memberById, params, model -> {
            MineSetBindWecatModel returnModel = new MineSetBindWecatModel();
            if (!model.isExistError) {
                // Here the string goes straight to getObjectAll without a local parse, so no
                // JSONException is caught in this method. On an error the empty model is passed
                // on.
                NetworkHelper.getObjectAll(returnModel, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(returnResult, returnModel, model);
        });
    }

    // 解绑微信
    public static void unbindWechat(INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.wechatUnbind, params, model -> {
            // Only the server message string is passed on; the response body is not parsed.
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    // 绑定微信
    public static void bindWechat(INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        // The union id is AppConfig's fourth value, which fetchWechatUserInfo stores just before
        // calling this method. Called on its own, this sends whatever value AppConfig holds at
        // that moment.
        params.put("unionId", AppConfig.INSTANCE.getFourthValue());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.wechatBinding, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    // 微信登录
    public static void loginWithWechatCode(String code, INetworkHelper<String> returnResult) {
        // networkRequestNonExecutorForString returns the body directly, so it waits for the reply.
        // The token exchange and the profile fetch therefore run one after another on this new
        // thread, and notifyError is also called from this thread on failure.
        new Thread(() -> {
            // The base address can be set with the tdweilai.server system property; the
            // authorization code and grant_type are appended as query values.
            String url = System.getProperty("tdweilai.server", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?" +
                    "appid=" + AppContext.INTERFACE.getUserToken() +
                    "&secret=" +
                    "YOUR_WECHAT_APP_SECRET" +
                    "&code=" +
                    code + "&grant_type=authorization_code";
            Map<String, String> params = new HashMap<>();
            String text = BaseNetwork.getInstance().networkRequestNonExecutorForString(url, params);
            // 响应中含 access_token，不写入日志
            Log.i("自测微信网络token", "response received");
            try {
                // A body that is not JSON, or one without openid or access_token, throws
                // JSONException and ends in notifyError with code -1.
                JSONObject jsonObject = new JSONObject(text);
                String openId = jsonObject.getString("openid").toString().trim();
                String access_Token = jsonObject.getString("access_token").toString().trim();
                //UnionID机制
                String userInfoUrl = System.getProperty("tdweilai.server", "https://api.weixin.qq.com/") + "sns/userinfo?access_token=" + access_Token + "&openid=" + openId;
                fetchWechatUserInfo(params, userInfoUrl, returnResult);
            } catch (JSONException e) {
                e.printStackTrace();
                SessionManager.getInstance().notifyError(returnResult, -1, "微信授权失败");
            }
        }).start();
    }

    // 退出登录
    public static void logout(INetworkHelper<String> returnResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(MemberApi.logoutUrl, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

    /**
     * Blocks while its request runs, which is why loginWithWechatCode calls it from its own
     * thread. It stores nickname, sex, avatar URL and unionid as AppConfig's first to fourth
     * values, then calls bindWechat so the stored union id reaches the server. A missing field
     * skips the binding and reports -1 through notifyError.
     */
    public static void fetchWechatUserInfo(Map<String, String> params, String userInfoUrl, INetworkHelper<String> returnResult) {
        String userInfoStr = BaseNetwork.getInstance().networkRequestNonExecutorForString(userInfoUrl, params);
        Log.i("自测微信网络user", "" + userInfoStr);
        try {
            JSONObject jsonArray2 = new JSONObject(userInfoStr);
            String nickName = jsonArray2.getString("nickname");
            // sex is read as text and then parsed, so a JSON value 1 becomes "1" and then 1;
            // NumberFormatException is not among the caught exceptions.
            int sex = Integer.parseInt(jsonArray2.get("sex").toString());
            String photoUrl = jsonArray2.getString("headimgurl");
            jsonArray2.getString("openid");
            String unionId = jsonArray2.getString("unionid");
            AppConfig.INSTANCE.setFirstValue(nickName);
            AppConfig.INSTANCE.setSecondValue(sex + "");
            AppConfig.INSTANCE.setThirdValue(photoUrl);
            AppConfig.INSTANCE.setFourthValue(unionId);

            bindWechat(returnResult); // 再做个这个接口
        } catch (JSONException e) {
            e.printStackTrace();
            SessionManager.getInstance().notifyError(returnResult, -1, "微信授权失败");
        }
    }

    /**
     * The caller's map gets the token added in place, so it must be mutable, and any token entry
     * it already holds is replaced.
     */
    public static void requestWithToken(String url, Map<String, String> params, INetworkHelper<String> returnResult) {
        params.put("token", UserStore.INTERFACE.getToken2());
        BaseNetwork.getInstance().networkRequestAsyn(url, params, model -> {
            SessionManager.getInstance().handleResponse(returnResult, model.messageString, model);
        });
    }

}
