/*
 * Sign-in, WeChat, password-reset and code endpoints on the api-admin prefix, plus the agreement
 * page on the H5 host.
 */
package app.api;

public interface LoginApi extends ApiBase {
    String login = adminUrl + "/login";
    String wechatRegister = adminUrl + "/wechatRegister";
    String wechatLogin = adminUrl + "/wechatLogin";
    /**
     * Holds the same string as wechatRegister.
     */
    String wechatRegisterAlt = adminUrl + "/wechatRegister";
    String forgetPassword = adminUrl + "/forget";
    String checkCode = adminUrl + "/checkCode";
    String sendCode = adminUrl + "/sendMsg";

    String treatyUrl = h5BaseUrl + "/native/treaty";
}
