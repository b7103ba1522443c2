package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Raw;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;
import stub.server.StubServer.Routes;

/**
 * Stand-in for the account service (api-admin: password and SMS-code login, codes, password reset,
 * WeChat login and binding, logout), for the SMS gateway (codes go to the server's log) and for
 * WeChat's open API (sns/oauth2/access_token, sns/userinfo; a code is the openid of a seeded
 * "wechat" account). Tables: user (username = phone, password, token), sms, wechat.
 */
public class AccountModule implements StubServer.Module {
    static final Random RANDOM = new Random();

    @Override
    public void routes(Routes r) {
        r.on("api-admin/login", req -> {
            JsonObject user = r.db.find("user", "username", req.need("username"));
            if (user == null) throw new Fail("账号不存在");
            if (!req.need("password").equals(user.get("password").getAsString())) throw new Fail("密码错误");
            return signIn(user);
        });
        r.on("api-admin/sendMsg", req -> {
            String tel = req.need("tel"), type = req.need("type");
            boolean known = r.db.find("user", "username", tel) != null;
            if (type.equals("1") && known) throw new Fail("该手机号已注册");
            if (type.equals("2") && !known) throw new Fail("该手机号未注册");
            send(r, tel, type, "type " + type);
            return new Reply(200, "发送成功", null);
        });
        r.on("api-admin/checkCode", req -> {
            code(r, req, req.need("tel"), req.need("type"), false);
            return new Reply(200, "验证成功", null);
        });
        r.on("api-admin/forget", req -> {
            JsonObject user = r.db.find("user", "username", req.need("tel"));
            if (user == null) throw new Fail("该手机号未注册");
            String password = req.need("password");
            code(r, req, req.params.get("tel"), "2", true);
            user.addProperty("password", password);
            return new Reply(200, "密码修改成功", null);
        });
        // SMS-code login, and phone binding after WeChat (then with photo, sex, nickName, unionId)
        r.on("api-admin/wechatRegister", req -> {
            String phone = req.need("phone");
            code(r, req, phone, "3", true);
            JsonObject user = r.db.find("user", "username", phone);
            if (user == null) {
                user = r.db.insert("user", Map.of("username", phone, "name", req.params.getOrDefault("nickName", phone)));
                user.addProperty("isPerfect", false);
                user.addProperty("isJoinOrg", false);
            }
            for (String k : new String[]{"unionId", "photo", "sex"}) {
                if (req.params.containsKey(k)) user.addProperty(k, req.params.get(k));
            }
            return signIn(user);
        });
        r.on("api-admin/wechatLogin", req -> {
            JsonObject user = r.db.find("user", "unionId", req.need("unionId"));
            if (user == null) throw new Fail("未绑定手机号");
            return signIn(user);
        });
        r.on("api-admin/logout", req -> {
            req.user().remove("token");
            return new Reply(200, "退出成功", null);
        });

        // WeChat open API: answers in WeChat's own shape
        r.on("sns/oauth2/access_token", req -> {
            JsonObject account = r.db.find("wechat", "openid", req.need("code"));
            if (account == null) return Raw.json(Map.of("errcode", 40029, "errmsg", "invalid code"));
            account.addProperty("access_token", UUID.randomUUID().toString());
            return Raw.json(Map.of("access_token", account.get("access_token").getAsString(), "expires_in", 7200,
                    "openid", account.get("openid").getAsString(), "scope", "snsapi_userinfo"));
        });
        r.on("sns/userinfo", req -> {
            JsonObject account = r.db.find("wechat", "access_token", req.need("access_token"));
            if (account == null || !account.get("openid").getAsString().equals(req.need("openid"))) {
                return Raw.json(Map.of("errcode", 40001, "errmsg", "invalid access_token"));
            }
            JsonObject info = account.deepCopy();
            info.remove("access_token");
            return Raw.json(info);
        });
    }

    /** a new token on the user; answers the user without the password */
    static JsonObject signIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.remove("createTime");
        return out;
    }

    /** sends tel a new six-digit code for type in place of the older ones: to the log, marked with label */
    static void send(Routes r, String tel, String type, String label) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.db.table("sms").removeAll(r.db.select("sms", Map.of("tel", tel, "type", type)));
        r.db.insert("sms", Map.of("tel", tel, "type", type, "code", code));
        StubServer.log("SMS to " + tel + " (" + label + "): 验证码 " + code);
    }

    /** checks the last code sent to tel for type; a used code is gone */
    static void code(Routes r, Req req, String tel, String type, boolean use) {
        JsonObject sms = r.db.first("sms", Map.of("tel", tel, "type", type));
        if (sms == null || !sms.get("code").getAsString().equals(req.need("code"))) throw new Fail("验证码错误");
        if (use) r.db.table("sms").remove(sms);
    }
}
