package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;
import stub.server.StubServer.Routes;

/**
 * Stand-in for the messages module's endpoints (circle): members by phone, a member with my remark
 * for them, remarks, the record of a started chat, my organisations, the residents of a room (the
 * address book's nodes and rooms are HrModule's) and the member search in my organisations. The
 * members are the users (phone = username). Tables: org, orgType, orgMember, orgRoom, roomMember
 * (shared), remark (ownerId, userId, remark), messageRecord.
 */
public class MsgModule implements StubServer.Module {
    @Override
    public void routes(Routes r) {
        r.on("circle/tdMember/selectByPhone", req -> {
            req.user();
            return member(r, r.db.find("user", "username", req.need("phone")));
        });
        r.on("circle/tdCircleFriend/findMyFriendRemark", req -> {
            JsonObject member = member(r, r.db.find("user", "id", req.need("memberId")));
            JsonObject remark = remark(r, req, req.params.get("memberId"));
            member.addProperty("remarkName", remark == null ? "" : remark.get("remark").getAsString());
            return member;
        });
        r.on("circle/remarkController/insertUserRemark", req -> {
            String userId = member(r, r.db.find("user", "id", req.need("userId"))).get("memberId").getAsString();
            JsonObject remark = remark(r, req, userId);
            if (remark == null) remark = r.db.insert("remark", Map.of("ownerId", req.userId(), "userId", userId));
            remark.addProperty("remark", req.params.getOrDefault("remark", ""));
            return new Reply(200, "修改成功", null);
        });
        r.on("circle/sendmessageRecord/insert", req -> {
            r.db.insert("messageRecord", Map.of("memberId", req.userId()));
            return new Reply(200, "操作成功", null);
        });
        r.on("circle/orgReg/getMyOrgList", req -> Store.page(myOrgs(r, req), req.params));
        // the residents of the room "id"
        r.on("circle/tdOrgHouseFamilies/getFamiliesListByOwnerId", req -> {
            List<JsonObject> families = new ArrayList<>();
            for (JsonObject f : r.db.select("roomMember", Map.of("roomId", req.need("id")))) {
                families.add(member(r, r.db.find("user", "id", f.get("memberId").getAsString())));
            }
            return Store.page(families, Map.of());
        });
        // members of the given orgs (of mine) whose name or phone holds the text
        r.on("circle/tdGroupUser/selectUserByNickNameOrPhoneOrRealName", req -> {
            String name = req.need("name");
            List<String> orgIds = List.of(req.need("orgIds").split(","));
            Map<String, JsonObject> found = new LinkedHashMap<>();
            for (JsonObject org : myOrgs(r, req)) {
                if (!orgIds.contains(org.get("orgId").getAsString())) continue;
                for (JsonObject om : r.db.select("orgMember", Map.of("orgId", org.get("orgId").getAsString()))) {
                    JsonObject m = member(r, r.db.find("user", "id", om.get("memberId").getAsString()));
                    m.addProperty("memId", m.get("memberId").getAsString());
                    if (m.get("name").getAsString().contains(name) || m.get("phone").getAsString().contains(name)) found.put(m.get("memId").getAsString(), m);
                }
            }
            return Store.page(new ArrayList<>(found.values()), req.params);
        });
    }

    /** a member as the app reads it, from the user record */
    static JsonObject member(Routes r, JsonObject user) {
        if (user == null) throw new Fail("用户不存在");
        JsonObject m = new JsonObject();
        m.addProperty("memberId", user.get("id").getAsString());
        m.addProperty("name", user.get("name").getAsString());
        m.addProperty("realName", user.get("name").getAsString());
        m.addProperty("nickname", user.has("nickName") ? user.get("nickName").getAsString() : user.get("name").getAsString());
        m.addProperty("phone", user.get("username").getAsString());
        m.addProperty("photo", Store.text(user, "photo"));
        return m;
    }

    /** my remark for the member userId, or null */
    static JsonObject remark(Routes r, Req req, String userId) {
        return r.db.first("remark", Map.of("ownerId", req.userId(), "userId", userId));
    }

    /** the organisations I belong to, as {orgId, orgname, orgType, typeName, orgImgUrl, isAdmin} */
    static List<JsonObject> myOrgs(Routes r, Req req) {
        List<JsonObject> orgs = new ArrayList<>();
        for (JsonObject m : r.db.select("orgMember", Map.of("memberId", req.userId()))) {
            JsonObject org = r.db.byId("org", m.get("orgId").getAsString()).deepCopy();
            org.addProperty("orgId", org.get("id").getAsString());
            org.addProperty("orgImgUrl", Store.text(org, "orgimgurl"));
            JsonObject type = r.db.find("orgType", "id", org.get("orgType").getAsString());
            org.addProperty("typeName", type == null ? "" : type.get("name").getAsString());
            org.addProperty("isAdmin", MineModule.admin(m) ? "1" : "0");
            orgs.add(org);
        }
        return orgs;
    }
}
