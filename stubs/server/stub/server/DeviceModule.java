package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;
import stub.server.StubServer.Routes;

/**
 * Stand-in for the device tab's services (circle: home data, organisations, door devices and their
 * logs, notices with readers, praise and comments, reports, repair orders; org_admin: invoices;
 * members by code and the organisation forum are HrModule's and InfoModule's). Tables: org, orgType,
 * orgMember (orgId, memberId, isAdmin), memberFace (memberId, realName, facePath), banner, device,
 * deviceLog, notice, noticeRead, praise, comment, informant, repairOrder, invoice. Device SMS
 * codes go to the server's log like the account module's.
 */
public class DeviceModule implements StubServer.Module {
    final Random random = new Random();

    @Override
    public void routes(Routes r) {
        r.on("circle/home/getHomeData", req -> home(r, req));
        r.on("circle/orgReg/myCreateOrg", req -> list("list", r.db.select("org", Map.of("createrId", uid(req)))));
        r.on("circle/orgType/getOrgTypeList", req -> r.db.table("orgType"));
        r.on("circle/orgReg/getOrgRegListByTypeV2", req -> {
            String type = req.params.get("orgType"), name = req.params.getOrDefault("orgName", "");
            List<JsonObject> orgs = new ArrayList<>();
            for (JsonObject o : r.db.table("org")) {
                if ((type == null || type.equals(text(o, "orgType"))) && text(o, "orgname").contains(name)) orgs.add(o);
            }
            return Store.page(orgs, req.params);
        });

        // door devices
        r.on("circle/tdDevice/selectDeviceByIdV2", req -> {
            JsonObject d = device(r, req, req.need("id"));
            JsonObject out = d.deepCopy();
            out.addProperty("name", text(d, "deviceName"));
            return out;
        });
        r.on("circle/tdDevice/deviceReset", req -> {
            JsonObject d = device(r, req, req.need("deviceId"));
            for (String k : new String[]{"deviceName", "volume", "rebootTime"}) {
                if (req.params.containsKey(k)) d.addProperty(k, req.params.get(k));
            }
            return new Reply(200, "设置成功", null);
        });
        r.on("circle/tdDevice/deviceReboot", req -> {
            JsonObject d = device(r, req, req.need("deviceId"));
            if (!d.get("isOnline").getAsBoolean()) throw new Fail("设备离线");
            return new Reply(200, "重启指令已发送", null);
        });
        r.on("circle/tdDevice/sendMsg", req -> {
            String tel = text(req.user(), "username"), code = String.format("%06d", random.nextInt(1000000));
            r.db.table("sms").removeAll(r.db.select("sms", Map.of("tel", tel, "type", "device")));
            r.db.insert("sms", Map.of("tel", tel, "type", "device", "code", code));
            StubServer.log("SMS to " + tel + " (device): 验证码 " + code);
            return new Reply(200, "发送成功", null);
        });
        r.on("circle/tdDevice/removeDeviceV2", req -> {
            JsonObject d = device(r, req, req.need("deviceId"));
            JsonObject sms = r.db.select("sms", Map.of("tel", text(req.user(), "username"), "type", "device")).stream().findFirst().orElse(null);
            if (sms == null || !text(sms, "code").equals(req.need("code"))) throw new Fail("验证码错误");
            r.db.table("sms").remove(sms);
            r.db.table("device").remove(d);
            return new Reply(200, "删除成功", null);
        });
        r.on("circle/tdDevice/bindDevice", req -> {
            String code = req.need("code"), orgId = req.need("orgId");
            if (r.db.find("device", "code", code) != null) throw new Fail("该设备已绑定");
            JsonObject org = r.db.byId("org", orgId);
            if (!text(org, "createrId").equals(uid(req))) throw new Fail("只能绑定到自己创建的组织");
            JsonObject d = r.db.insert("device", Map.of("orgId", orgId, "deviceName", req.need("name"), "code", code, "volume", "50", "rebootTime", "03:00:00"));
            d.addProperty("isOnline", true);
            return new Reply(200, "绑定成功", null);
        });
        r.on("circle/tdMemberDeviceLog/selectLogByDeviceId", req -> {
            String day = req.need("selectDate");
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject l : r.db.select("deviceLog", Map.of("deviceId", req.need("deviceId")))) {
                if (text(l, "time").startsWith(day)) logs.add(l);
            }
            return Store.page(logs, req.params);
        });

        // notices: readers, praise and comments
        r.on("circle/tdNotice/selectByOrgId", req -> Store.page(r.db.select("notice", Map.of("orgId", req.need("orgId"))), req.params));
        r.on("circle/tdNotice/selectNoticeMergeById", req -> {
            JsonObject n = notice(r, req, req.need("id"));
            if (r.db.select("noticeRead", Map.of("noticeId", text(n, "id"), "memberId", uid(req))).isEmpty()) {
                r.db.insert("noticeRead", Map.of("noticeId", text(n, "id"), "memberId", uid(req), "photo", text(req.user(), "photo")));
            }
            JsonObject out = new JsonObject();
            out.add("tdNotice", n);
            JsonArray readers = new JsonArray();
            r.db.select("noticeRead", Map.of("noticeId", text(n, "id"))).forEach(readers::add);
            out.add("noticeMemberLogs", readers);
            return out;
        });
        r.on("circle/tdCircleComment/findAllCommentV2", req -> Store.page(r.db.select("comment", Map.of("mediaId", req.need("mediaId"))), req.params));
        r.on("circle/tdCirclePraise/save", req -> {
            Map<String, String> mine = Map.of("mediaId", req.need("mediaId"), "memberId", uid(req));
            r.db.table("praise").removeAll(r.db.select("praise", mine));
            if ("0".equals(req.need("type"))) r.db.insert("praise", mine);
            return new Reply(200, "操作成功", null);
        });
        r.on("circle/tdCircleComment/save", req -> {
            JsonObject u = req.user();
            r.db.insert("comment", Map.of("mediaId", req.need("mediaId"), "comment", req.need("comment"), "memberId", uid(req),
                    "nickName", text(u, "name"), "photo", text(u, "photo"), "createTime", now()));
            return new Reply(200, "评论成功", null);
        });
        r.on("circle/tdCircleInformant/insert", req -> {
            if (req.need("opinion").length() < 4) throw new Fail("举报内容不能少于4个字");
            r.db.insert("informant", req.fields()).addProperty("memberId", uid(req));
            return new Reply(200, "提交成功", null);
        });

        // repair orders: status 1 待处理, 2 未解决, 3 已解决, 4 已撤销
        r.on("circle/tdSystemWokerOrder/insertTdBeRepaired", req -> {
            req.need("address");
            JsonObject o = r.db.insert("repairOrder", req.fields());
            o.addProperty("memberId", uid(req));
            o.addProperty("status", 1);
            o.addProperty("createTime", now());
            return new Reply(200, "提交成功", null);
        });
        r.on("circle/tdSystemWokerOrder/selectByMemberId", req -> {
            List<JsonObject> mine = r.db.select("repairOrder", Map.of("memberId", uid(req), "orgId", req.need("orgId")));
            mine.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            return Store.page(mine, req.params);
        });
        r.on("circle/tdSystemWokerOrder/selectById", req -> order(r, req));
        r.on("circle/tdSystemWokerOrder/updateStates", req -> {
            JsonObject o = order(r, req);
            String states = req.need("states");
            if (!"1".equals(text(o, "status")) && !"2".equals(text(o, "status"))) throw new Fail("工单已处理完毕");
            if ("2".equals(states)) o.addProperty("unresolved", req.need("unresolved"));
            o.addProperty("status", Integer.parseInt(states));
            return new Reply(200, "操作成功", null);
        });

        r.on("org_admin/tdMemberInvoice/selectMyInvoiceList", req -> Store.page(r.db.select("invoice", Map.of("memberId", uid(req), "orgId", req.need("orgId"))), req.params));
    }

    /** the home of the org asked for (the user's first org without one) */
    JsonObject home(Routes r, Req req) {
        List<JsonObject> orgs = new ArrayList<>();
        for (JsonObject m : r.db.select("orgMember", Map.of("memberId", uid(req)))) {
            JsonObject org = r.db.byId("org", text(m, "orgId")), o = new JsonObject();
            o.addProperty("orgId", text(org, "id"));
            o.addProperty("orgname", text(org, "orgname"));
            orgs.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("orgList", array(orgs));
        JsonObject face = r.db.find("memberFace", "memberId", uid(req));
        if (face != null) out.add("member", face);
        String orgId = req.params.getOrDefault("orgId", "");
        if (orgId.isEmpty() && !orgs.isEmpty()) orgId = text(orgs.get(0), "orgId");
        JsonObject member = orgId.isEmpty() ? null : r.db.select("orgMember", Map.of("orgId", orgId, "memberId", uid(req))).stream().findFirst().orElse(null);
        if (member == null) return out;
        boolean admin = member.get("isAdmin").getAsBoolean();
        List<JsonObject> devices = new ArrayList<>();
        for (JsonObject d : r.db.select("device", Map.of("orgId", orgId))) {
            JsonObject o = d.deepCopy();
            o.addProperty("deviceId", text(d, "id"));
            o.addProperty("isAdmin", admin);
            o.addProperty("isVideoAdmin", admin);
            devices.add(o);
        }
        out.add("devices", list("list", devices));
        out.get("devices").getAsJsonObject().addProperty("total", devices.size());
        out.add("bannerList", array(r.db.select("banner", Map.of("orgId", orgId))));
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject n : r.db.select("notice", Map.of("orgId", orgId))) notices.add(notice(r, req, text(n, "id")));
        out.add("notice", array(notices));
        return out;
    }

    JsonObject device(Routes r, Req req, String id) {
        JsonObject d = r.db.byId("device", id);
        if (r.db.select("orgMember", Map.of("orgId", text(d, "orgId"), "memberId", uid(req))).isEmpty()) throw new Fail("无权操作该设备");
        return d;
    }

    /** a notice with its counts for the request's user */
    JsonObject notice(Routes r, Req req, String id) {
        JsonObject n = r.db.byId("notice", id);
        List<JsonObject> praise = r.db.select("praise", Map.of("mediaId", id));
        n.addProperty("praiseNum", praise.size());
        n.addProperty("praise", praise.stream().anyMatch(p -> text(p, "memberId").equals(uid(req))));
        n.addProperty("readNum", r.db.select("noticeRead", Map.of("noticeId", id)).size());
        n.addProperty("commentCount", r.db.select("comment", Map.of("mediaId", id)).size());
        return n;
    }

    JsonObject order(Routes r, Req req) {
        JsonObject o = r.db.byId("repairOrder", req.need("id"));
        if (!text(o, "memberId").equals(uid(req))) throw new Fail("无权查看该工单");
        return o;
    }

    static String uid(Req req) {
        return text(req.user(), "id");
    }

    static String text(JsonObject o, String k) {
        return o.has(k) ? Store.text(o, k) : "";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonObject list(String key, List<JsonObject> items) {
        JsonObject o = new JsonObject();
        o.add(key, array(items));
        return o;
    }
}
