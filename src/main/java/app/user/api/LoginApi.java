/*
 * Static wrappers for account requests: phone-code login, password login, password reset,
 * verification-code send and check, union-id login and registration. Each builds a string map of
 * form fields, sends it with BaseNetwork's async request to an endpoint constant, and hands the
 * result to SessionManager.handleResponse together with a parsed model or the server message. The
 * WeChat path runs on its own thread: it makes two blocking requests in order and ends by calling
 * loginByUnionId, which goes out as a normal async request.
 */
package app.user.api;

import android.util.Log;

import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;

import app.account.SessionManager;
import app.data.AppConfig;
import app.data.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginApi {

  public static void loginByPhone(final String phone, final String code,
                                  final INetworkHelper<UserModel> helper){

    Map<String,String> map = new HashMap<>();
    map.put("phone", phone);
    map.put("code", code);
    // The user model is filled from the JSON only when the result has no error; otherwise an empty
    // model still goes to handleResponse along with the error result.
    BaseNetwork.getInstance().networkRequestAsyn(app.api.LoginApi.wechatRegister, map, resultModel -> {
      UserModel userModel = new UserModel();
      if(resultModel.isExistError == false){
        NetworkHelper.getObjectAll(userModel, resultModel.jsonObject);
      }

      SessionManager.getInstance().handleResponse(helper, userModel, resultModel);
    });
  }

  public static void loginByPassword(final String username, final String password,
                                     final INetworkHelper<UserModel> helper){

    Map<String,String> map = new HashMap<>();
    map.put("username", username);
    map.put("password", password);
    // Same handling as phone login: parse on success, always forward through handleResponse.
    BaseNetwork.getInstance().networkRequestAsyn(app.api.LoginApi.login, map, resultModel -> {
      UserModel userModel = new UserModel();
      if(resultModel.isExistError == false){
        NetworkHelper.getObjectAll(userModel, resultModel.jsonObject);
      }

      SessionManager.getInstance().handleResponse(helper, userModel, resultModel);
    });
  }

  public static void resetPassword(final String tel, final String password, final String code,
                                     final INetworkHelper<String> helper){

    Map<String,String> map = new HashMap<>();
    map.put("tel", tel);
    map.put("password", password);
    map.put("code", code);
    BaseNetwork.getInstance().networkRequestAsyn(app.api.LoginApi.forgetPassword, map, resultModel -> {
      // Plain-string endpoints forward the server message, not a parsed body.
      String data = resultModel.messageString;

      SessionManager.getInstance().handleResponse(helper, data, resultModel);
    });
  }

  public static void loginByUnionId(final String unionId,final INetworkHelper<UserModel> helper){

    Map<String,String> map = new HashMap<>();
    map.put("unionId", unionId);
    BaseNetwork.getInstance().networkRequestAsyn(app.api.LoginApi.wechatLogin, map, resultModel -> {
      UserModel userModel = new UserModel();
      if(resultModel.isExistError == false){
        try {
          // The JSON text is parsed here; a parse failure is only printed, and the empty model is
          // still forwarded.
          NetworkHelper.getObject(userModel, new JSONObject(resultModel.jsonObject));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      SessionManager.getInstance().handleResponse(helper, userModel, resultModel);
    });
  }

  public static void registerUser(final String photo, final String sex, final String phone,
                                  final String code, final String nickName, final String unionId,
                                  final INetworkHelper<UserModel> helper){

    Map<String,String> map = new HashMap<>();
    map.put("photo", photo);
    map.put("sex", sex);
    map.put("phone", phone);
    map.put("code", code);
    map.put("nickName", nickName);
    map.put("unionId", unionId);
    BaseNetwork.getInstance().networkRequestAsyn(app.api.LoginApi.wechatRegisterAlt, map, resultModel -> {
      UserModel userModel = new UserModel();
      if(resultModel.isExistError == false){
        try {
          // Parsed the same way as in loginByUnionId; on a parse error the unfilled model is
          // forwarded.
          NetworkHelper.getObject(userModel, new JSONObject(resultModel.jsonObject));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      SessionManager.getInstance().handleResponse(helper, userModel, resultModel);
    });
  }

  public static void sendVerifyCode(final String tel, final String type,
                                    final INetworkHelper<String> helper){

    Map<String,String> map = new HashMap<>();
    map.put("tel", tel);
    map.put("type", type);
    BaseNetwork.getInstance().networkRequestAsyn(app.api.LoginApi.sendCode, map, resultModel -> {
      String data = resultModel.messageString;

      SessionManager.getInstance().handleResponse(helper, data, resultModel);
    });
  }

  /**
   * Chain on one new thread: the code gives access_token and openid, those give the user info, and
   * then loginByUnionId runs. The two WeChat requests run in order on this thread. A WeChat answer
   * without those fields reaches the helper as an error; any other answer goes through
   * loginByUnionId.
   */
  public static void getWeChatAccessToken(final String code, final INetworkHelper<UserModel> helper){
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The base address can be overridden with the tdweilai.server system property; otherwise
        // the default service host is used.
        final String path = System.getProperty("tdweilai.server", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?" +
                "appid="+AppContext.INTERFACE.getUserToken()+"&" +
                "secret=YOUR_WECHAT_APP_SECRET&" +
                "code="+code+"&grant_type=authorization_code";

        Map<String,String> mapParam = new HashMap<>();
        // Blocks this thread until the answer arrives, so the user-info request and the parsing
        // follow in order.
        String result = BaseNetwork.getInstance().networkRequestNonExecutorForString(path, mapParam);

        // 响应中含有 access_token，不记录其内容
        Log.i("自测微信网络token","access token response received");
        // A missing access_token or openid throws JSONException. The chain stops here and the
        // helper gets an error.
        try {
          JSONObject jsonObject = new JSONObject(result);

          // Both values are trimmed before they are put into the user-info query.
          String a_token = jsonObject.getString("access_token").toString().trim();
          String openid = jsonObject.getString("openid").toString().trim();

          String pathNew = System.getProperty("tdweilai.server", "https://api.weixin.qq.com/") + "sns/userinfo?" +
                  "access_token="+a_token+"&openid="+openid;

          // Runs on this same thread, so the user-info request starts only after the token answer
          // has been parsed.
          parseWeChatUserInfo(mapParam, pathNew, helper);
        } catch (JSONException e) {
          e.printStackTrace();
          SessionManager.getInstance().notifyError(helper, -1, "微信授权失败");
        }
      }
    }).start();
  }

  private static void parseWeChatUserInfo(Map<String, String> mapParam, String path,
                                          final INetworkHelper<UserModel> helper) {
    // Blocking request on the thread started by getWeChatAccessToken.
    String result = BaseNetwork.getInstance().networkRequestNonExecutorForString(path, mapParam);
    Log.i("自测微信网络user",""+result);

    try {
      JSONObject jsonObject = new JSONObject(result);
      String wxNickname = jsonObject.getString("nickname");
      // The sex field is read as any JSON value and converted to int through its text form, then
      // stored back as text.
      int wxSex = Integer.parseInt(jsonObject.get("sex").toString());
      String wxHeader = jsonObject.getString("headimgurl");
      // The value is discarded; the call only requires openid to be present, so an answer without
      // it takes the error path.
      jsonObject.getString("openid");
      String wxUnionID = jsonObject.getString("unionid");

      // The four profile values are stored in AppConfig before the login request is sent.
      AppConfig.INSTANCE.setFirstValue(wxNickname);
      AppConfig.INSTANCE.setSecondValue(""+wxSex);
      AppConfig.INSTANCE.setThirdValue(wxHeader);
      AppConfig.INSTANCE.setFourthValue(wxUnionID);

      // Hands off to the async union-id login; on success its result, not this method, reaches the
      // helper.
      loginByUnionId(wxUnionID, helper);
    } catch (JSONException e) {
      e.printStackTrace();
      // Any missing field reaches the helper as an error with code -1.
      SessionManager.getInstance().notifyError(helper, -1, "微信授权失败");
    }
  }

  public static void checkVerifyCode(final String tel, final String type, final String code,
                                     final INetworkHelper<String> helper){

    Map<String,String> map = new HashMap<>();
    map.put("tel", tel);
    map.put("type", type);
    map.put("code", code);
    // Like the other code endpoints, forwards the server message through handleResponse.
    BaseNetwork.getInstance().networkRequestAsyn(app.api.LoginApi.checkCode, map, resultModel -> {
      String data = resultModel.messageString;

      SessionManager.getInstance().handleResponse(helper, data, resultModel);
    });
  }
}
