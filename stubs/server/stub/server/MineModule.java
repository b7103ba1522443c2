/*
 * Registers handlers on the given Routes that imitate another program's member endpoints, each
 * reading or changing JSON records held in the shared Store and answering with a record, a page
 * from Store.page, a plain map or a Reply, while a rejected request throws Fail with its message.
 * Points are never kept as a balance: every gain or spend goes through score as a signed
 * scoreDetail record and total sums them, so sign-in, task claims and mall orders all share that
 * pair. The sign-in state is worked out again from the stored dates on each call. Org and room
 * handlers first check the caller through orgAdmin, houseAdmin or myRecord. An application is
 * inserted as pending by apply, and approve then adds the roomMember record and, if missing, the
 * orgMember record.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;
import stub.server.StubServer.Routes;

import static stub.server.Store.array;
import static stub.server.Store.now;
import static stub.server.Store.text;

/**
 * Stand-in for the mine module's endpoints: profile, suggestions, password and WeChat binding
 * (api-admin), daily sign-in (a 7-day reward cycle), points (every gain and spend is a scoreDetail
 * record; the total is their sum), tasks, the WeChat follow QR, the points mall (banners, goods,
 * orders that spend points and take stock), addresses.
 * Tables: scoreEveryday, signIn, scoreSrcType, scoreClaim, scoreDetail, suggest, shopBanner, goods,
 * shopOrder, memberAddr.
 */
public class MineModule implements StubServer.Module {
    static final String[] SEX = {"保密", "男", "女"};

    @Override
    public void routes(Routes r) {
        Store db = r.db;
        // profile
        r.on("circle/tdMember/selectMyBasicInformation", req -> {
            JsonObject u = req.user(), o = new JsonObject();
            o.addProperty("photo", text(u, "photo"));
            o.addProperty("nickname", text(u, "name"));
            o.addProperty("sex", SEX[Math.max(0, Math.min(2, num(text(u, "sex"))))]);
            o.addProperty("phone", text(u, "username"));
            o.addProperty("createtime", u.has("createTime") ? date(u.get("createTime").getAsLong()) : "");
            return o;
        });
        r.on("circle/tdMember/updateUserNickName", req -> change(req.user(), "name", req.need("nickName")));
        r.on("circle/tdMember/updateSex", req -> change(req.user(), "sex", req.need("sex")));
        r.on("circle/tdMember/updateUserPhoto", req -> change(req.user(), "photo", req.need("photo")));
        r.on("circle/tdSuggest/suggest", req -> {
            db.insert("suggest", Map.of("memberId", req.userId(), "suggest", req.need("suggest")));
            return new Reply(200, "提交成功", null);
        });

        // password and WeChat binding
        r.on("api-admin/getPasswordStatus", req -> Map.of("passwordIsNull", text(req.user(), "password").isEmpty()));
        r.on("api-admin/setPassword", req -> {
            if (!text(req.user(), "password").isEmpty()) throw new Fail("已设置过密码");
            return change(req.user(), "password", req.need("password"));
        });
        r.on("circle/tdMember/updatePassword", req -> {
            if (!text(req.user(), "password").equals(req.need("oldPassWord"))) throw new Fail("原密码错误");
            return change(req.user(), "password", req.need("newPassWord"));
        });
        r.on("api-admin/tdMember/selectByMemberId", req -> {
            JsonObject o = AccountModule.signIn(req.user().deepCopy());
            o.remove("token");
            o.addProperty("wechatBinding", req.user().has("unionId"));
            return o;
        });
        r.on("api-admin/wechatBinding", req -> {
            JsonObject other = db.find("user", "unionId", req.need("unionId"));
            if (other != null && other != req.user()) throw new Fail("该微信已绑定其他账号");
            return change(req.user(), "unionId", req.need("unionId"));
        });
        r.on("api-admin/wechatUnbind", req -> {
            if (req.user().remove("unionId") == null) throw new Fail("未绑定微信");
            return new Reply(200, "解绑成功", null);
        });

        // sign-in and points
        r.on("circle/tdCircleScoreEveryday/findMySignIn", req -> signInState(db, req.userId()));
        r.on("circle/tdCircleScoreEveryday/signIn", req -> {
            JsonObject state = signInState(db, req.userId());
            if (state.get("hasSignToday").getAsBoolean()) throw new Fail(400, "今日已签到");
            db.insert("signIn", Map.of("memberId", req.userId(), "date", LocalDate.now().toString()));
            int reward = state.getAsJsonArray("circleScoreEverydays").get(state.get("num").getAsInt()).getAsJsonObject().get("count").getAsInt();
            score(db, req.userId(), reward, "签到");
            return new Reply(200, "签到成功", null);
        });
        r.on("circle/tdCircleScore/selectScoreByMemberId", req -> Map.of("totalScore", total(db, req.userId())));
        r.on("circle/tdCircleScoreDetail/findScoreDetilsByMemberId", req -> {
            String month = String.format("%s-%02d", req.need("year"), num(req.need("month")));
            List<JsonObject> details = db.select("scoreDetail", Map.of("memberId", req.userId())).stream()
                    .filter(d -> text(d, "createTime").startsWith(month))
                    .sorted(Comparator.comparing((JsonObject d) -> text(d, "createTime")).reversed()).collect(Collectors.toList());
            JsonObject o = new JsonObject();
            o.addProperty("getScore", details.stream().filter(d -> num(text(d, "scoreType")) == 1).mapToInt(d -> num(text(d, "score"))).sum());
            o.addProperty("putScore", details.stream().filter(d -> num(text(d, "scoreType")) == 2).mapToInt(d -> num(text(d, "score"))).sum());
            o.add("tdCircleScoreDetails", array(details));
            return o;
        });
        r.on("circle/tdCircleScoreSrcType/selectALL", req -> {
            JsonArray tasks = new JsonArray();
            for (JsonObject t : db.table("scoreSrcType")) {
                JsonObject task = t.deepCopy();
                task.addProperty("canGetScore", taskDone(db, req.user(), text(t, "type")));
                task.addProperty("hasGetScore", claimed(db, req.userId(), t));
                tasks.add(task);
            }
            return tasks;
        });
        r.on("circle/tdCircleScoreDetail/addScore", req -> {
            JsonObject task = db.find("scoreSrcType", "type", req.need("type"));
            if (task == null) throw new Fail("任务不存在");
            if (!taskDone(db, req.user(), text(task, "type"))) throw new Fail("任务未完成");
            if (claimed(db, req.userId(), task)) throw new Fail("积分已领取");
            db.insert("scoreClaim", Map.of("memberId", req.userId(), "type", text(task, "type"), "date", LocalDate.now().toString()));
            score(db, req.userId(), num(text(task, "countNumber")), text(task, "name"));
            return new Reply(200, "领取成功", null);
        });
        // the official account's follow QR for this member: a PNG served under upload/
        r.on("circle/tdMemberWechat/createQRcode", req -> {
            BitMatrix m = new QRCodeWriter().encode("http://weixin.qq.com/q/tdweilai?member=" + req.userId(), BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            String key = "upload/wxqr-" + req.userId() + ".png";
            db.objects.put(key, new Store.Blob("image/png", png.toByteArray()));
            return req.base() + key;
        });

        // points mall
        r.on("circle/banner/selectShopBanner", req -> Store.page(db.table("shopBanner"), Map.of()));
        r.on("circle/shopGoods/selectGoodsList", req -> {
            int field = num(req.params.getOrDefault("field", "0"));
            Comparator<JsonObject> order = Comparator.comparingInt(g -> field == 0 ? num(text(g, "id")) : goodsScore(g));
            return Store.page(db.table("goods").stream().sorted(field == 1 ? order.reversed() : order).collect(Collectors.toList()), req.params);
        });
        r.on("circle/shopOrder/createShopOrder", req -> {
            JsonObject goods = db.byId("goods", req.need("goodsId"));
            JsonObject addr = db.find("memberAddr", "id", req.need("addressId"));
            if (addr == null || !text(addr, "memberId").equals(req.userId())) throw new Fail("请选择收货地址");
            int count = num(req.need("goodsNum")), unit = goodsScore(goods);
            JsonObject center = goods.getAsJsonObject("scoreCenter");
            if (count < 1) throw new Fail("数量最少为一个");
            if (center.get("stock").getAsInt() < count) throw new Fail("库存不足");
            if (total(db, req.userId()) < unit * count) throw new Fail("积分不足");
            center.addProperty("stock", center.get("stock").getAsInt() - count);
            Map<String, String> order = new HashMap<>(Map.of("memberId", req.userId(), "goodsId", text(goods, "id"), "count", String.valueOf(count),
                    "score", String.valueOf(unit), "remark", req.params.getOrDefault("remark", ""), "time", now(),
                    "code", "TD" + System.currentTimeMillis()));
            for (String k : new String[]{"receiver", "mobile", "province", "city", "district", "address"}) order.put(k, text(addr, k));
            JsonObject created = db.insert("shopOrder", order);
            score(db, req.userId(), -unit * count, "兑换" + text(goods, "title"));
            return Map.of("id", text(created, "id"));
        });
        r.on("circle/shopOrderGoods/selectShopOrderList", req -> {
            List<JsonObject> records = db.select("shopOrder", Map.of("memberId", req.userId())).stream().map(o -> {
                JsonObject goods = db.byId("goods", text(o, "goodsId")), rec = new JsonObject(), shop = new JsonObject();
                rec.addProperty("id", text(o, "id"));
                rec.addProperty("orderId", text(o, "id"));
                rec.addProperty("count", text(o, "count"));
                rec.addProperty("price", text(o, "score"));
                rec.addProperty("createTime", text(o, "time"));
                rec.addProperty("goodsTitle", text(goods, "title"));
                rec.addProperty("goodsSubtitle", text(goods, "subtitle"));
                rec.addProperty("imgUrl", goodsPic(goods));
                rec.addProperty("orgName", text(goods.getAsJsonObject("orgReg"), "orgname"));
                shop.addProperty("id", text(o, "id"));
                shop.addProperty("code", text(o, "code"));
                shop.addProperty("score", num(text(o, "score")) * num(text(o, "count")));
                rec.add("shopOrder", shop);
                return rec;
            }).sorted(Comparator.comparing((JsonObject o) -> num(text(o, "id"))).reversed()).collect(Collectors.toList());
            return Store.page(records, req.params);
        });
        r.on("circle/shopOrderGoods/selectById", req -> {
            JsonObject o = myRecord(db, req, "shopOrder");
            JsonObject goods = db.byId("goods", text(o, "goodsId")), d = new JsonObject(), shop = new JsonObject(), center = new JsonObject();
            d.addProperty("id", text(o, "id"));
            d.addProperty("count", text(o, "count"));
            d.addProperty("goodsTitle", text(goods, "title"));
            d.addProperty("goodsSubtitle", text(goods, "subtitle"));
            d.addProperty("goodsPic", goodsPic(goods));
            d.addProperty("orgName", text(goods.getAsJsonObject("orgReg"), "orgname"));
            d.addProperty("imgUrl", text(goods.getAsJsonObject("orgReg"), "orgimgurl"));
            center.addProperty("score", text(o, "score"));
            d.add("scoreCenter", center);
            shop.addProperty("code", text(o, "code"));
            shop.addProperty("remark", text(o, "remark"));
            shop.addProperty("receiver", text(o, "receiver"));
            shop.addProperty("receiverTel", text(o, "mobile"));
            shop.addProperty("receiverProvince", text(o, "province"));
            shop.addProperty("receiverCity", text(o, "city"));
            shop.addProperty("receiverDistrict", text(o, "district"));
            shop.addProperty("receiverAddr", text(o, "address"));
            d.add("shopOrder", shop);
            JsonObject carrier = new JsonObject();
            carrier.addProperty("expressName", o.has("express") ? "顺丰速运" : "");
            carrier.addProperty("expressNum", text(o, "expressNum"));
            d.add("orderExpress", carrier);
            // the express steps: those the seed gives a shipped order, newest first, after the order's own
            JsonObject express = new JsonObject(), placed = new JsonObject();
            JsonArray steps = o.has("express") ? o.getAsJsonArray("express").deepCopy() : new JsonArray();
            placed.addProperty("context", "订单已提交，等待商家发货");
            placed.addProperty("time", text(o, "time"));
            placed.addProperty("ftime", text(o, "time"));
            steps.add(placed);
            express.addProperty("nu", text(o, "expressNum"));
            express.addProperty("state", o.has("express") ? "0" : "");
            express.add("data", steps);
            d.add("expressDetail", express);
            return d;
        });

        orgs(db, r);

        // addresses
        r.on("circle/tdMemberAddr/selectMemberAddrList", req -> Store.page(db.select("memberAddr", Map.of("memberId", req.userId())), req.params));
        r.on("circle/tdMemberAddr/selectMemberDefaultAddr", req -> db.select("memberAddr", Map.of("memberId", req.userId())).stream()
                .filter(a -> num(text(a, "isDefault")) == 1).findFirst().orElseThrow(() -> new Fail("暂无默认地址")));
        r.on("circle/tdMemberAddr/insertMemberAddr", req -> {
            Map<String, String> fields = address(req);
            fields.put("memberId", req.userId());
            fields.put("isDefault", db.select("memberAddr", Map.of("memberId", req.userId())).isEmpty() ? "1" : "0");
            return db.insert("memberAddr", fields);
        });
        r.on("circle/tdMemberAddr/updateMemberAddr", req -> db.update("memberAddr", myRecord(db, req, "memberAddr").get("id").getAsString(), address(req)));
        r.on("circle/tdMemberAddr/deleteMemberAddr", req -> db.delete("memberAddr", myRecord(db, req, "memberAddr").get("id").getAsString()));
        r.on("circle/tdMemberAddr/updateDefaultAddr", req -> {
            JsonObject chosen = myRecord(db, req, "memberAddr");
            for (JsonObject a : db.select("memberAddr", Map.of("memberId", req.userId()))) a.addProperty("isDefault", a == chosen ? "1" : "0");
            return new Reply(200, "设置成功", null);
        });
    }

    /** organisations (my list and a room's residents are the msg module's endpoints), their groups, members and applications (status 0 pending, 1 agreed, 9 refused); houses (orgHouse nodes, orgRoom rooms, roomMember residents); faces; guests */
    static void orgs(Store db, Routes r) {
        r.on("circle/orgReg/getOrgRegByIdV2", req -> {
            JsonObject org = db.byId("org", req.need("orgId")), o = new JsonObject(), type = new JsonObject();
            JsonObject member = membership(db, text(org, "id"), req.userId());
            boolean applied = db.select("houseApply", Map.of("orgId", text(org, "id"), "memberId", req.userId(), "status", "0")).size() > 0;
            for (String k : new String[]{"id", "orgname", "desc", "orgimgurl"}) o.addProperty(k, text(org, k));
            o.addProperty("status", member != null ? "1" : applied ? "0" : "100");
            o.addProperty("isApplyBySelf", org.has("isApplyBySelf") ? num(text(org, "isApplyBySelf")) : 1);
            o.addProperty("isAdmin", member != null && admin(member) ? "1" : "0");
            type.addProperty("id", text(org, "orgType"));
            type.addProperty("name", text(db.find("orgType", "id", text(org, "orgType")), "name"));
            o.add("type", type);
            return o;
        });
        r.on("circle/orgReg/findOrgBasicById", req -> {
            JsonObject org = db.byId("org", req.need("id")), o = new JsonObject();
            for (String k : new String[]{"id", "orgname", "orgimgurl"}) o.addProperty(k, text(org, k));
            o.addProperty("circleuserNum", db.select("orgMember", Map.of("orgId", text(org, "id"))).size());
            return o;
        });
        r.on("circle/orgReg/getOrgDesc", req -> Map.of("desc", text(db.byId("org", req.need("orgId")), "desc")));
        r.on("circle/orgReg/updateOrgDesc", req -> {
            String desc = req.params.getOrDefault("desc", "");
            if (desc.length() > 300) throw new Fail("组织简介最多300字");
            return change(orgAdmin(db, req, req.need("orgId")), "desc", desc);
        });
        r.on("circle/orgGroup/getGroupListByOrgId", req -> db.select("orgGroup", Map.of("orgId", req.need("orgId"))));
        r.on("circle/orgGroup/insertOrgGroup", req -> {
            orgAdmin(db, req, req.need("orgId"));
            return db.insert("orgGroup", Map.of("orgId", req.need("orgId"), "name", req.need("name")));
        });
        r.on("circle/orgGroup/deleteOrgGroup", req -> {
            orgAdmin(db, req, req.need("orgId"));
            db.select("orgMember", Map.of("orgId", req.need("orgId"), "groupId", req.need("groupId"))).forEach(m -> m.remove("groupId"));
            return db.delete("orgGroup", req.need("groupId"));
        });
        r.on("circle/tdMember/selectUserByName", req -> {
            String name = req.params.getOrDefault("name", "");
            List<JsonObject> found = db.select("orgMember", Map.of("orgId", req.need("orgId"))).stream().map(m -> {
                JsonObject u = db.find("user", "id", text(m, "memberId")), o = new JsonObject();
                o.addProperty("id", text(u, "id"));
                o.addProperty("nickname", text(u, "name"));
                o.addProperty("realName", realName(db, u));
                o.addProperty("photo", text(u, "photo"));
                o.addProperty("phone", text(u, "username"));
                o.addProperty("groupName", text(db.find("orgGroup", "id", text(m, "groupId")), "name"));
                return o;
            }).filter(o -> (text(o, "nickname") + text(o, "realName") + text(o, "phone")).contains(name)).collect(Collectors.toList());
            return Store.page(found, req.params);
        });
        r.on("circle/tdGroupUser/updateOrgUser", req -> {
            orgAdmin(db, req, req.need("orgId"));
            JsonObject m = membership(db, req.need("orgId"), req.need("memberId"));
            if (m == null) throw new Fail("该成员不在当前组织");
            db.byId("orgGroup", req.need("orgGroupId"));
            return change(m, "groupId", req.need("orgGroupId"));
        });
        r.on("circle/tdGroupUser/removeOrgOfUser", req -> {
            orgAdmin(db, req, req.need("orgId"));
            JsonObject m = membership(db, req.need("orgId"), req.need("memId"));
            if (m == null) throw new Fail("该成员不在当前组织");
            db.table("orgMember").remove(m);
            db.table("roomMember").removeIf(f -> text(f, "memberId").equals(req.need("memId")) && text(db.find("orgRoom", "id", text(f, "roomId")), "orgId").equals(req.need("orgId")));
            return new Reply(200, "移除成功", null);
        });
        r.on("circle/orgReg/getMyOrgListHistoryOnlyIsAdmin", req -> {
            List<JsonObject> msgs = new java.util.ArrayList<>();
            for (JsonObject a : db.select("houseApply", Map.of("memberId", req.userId()))) {
                JsonObject org = db.byId("org", text(a, "orgId")), o = new JsonObject();
                o.addProperty("imgUrl", text(org, "orgimgurl"));
                o.addProperty("orgName", text(org, "orgname"));
                o.addProperty("typeName", text(a, "address"));
                o.addProperty("status", num(text(a, "status")));
                o.addProperty("isAdmin", 0);
                msgs.add(o);
            }
            for (JsonObject org : db.select("org", Map.of("createrId", req.userId()))) {
                JsonObject o = new JsonObject();
                o.addProperty("imgUrl", text(org, "orgimgurl"));
                o.addProperty("orgName", text(org, "orgname"));
                o.addProperty("typeName", text(db.find("orgType", "id", text(org, "orgType")), "name"));
                o.addProperty("status", 1);
                o.addProperty("isAdmin", 1);
                msgs.add(o);
            }
            return Store.page(msgs, req.params);
        });
        r.on("circle/tdOrgTypeRole/selectTypeRoleList", req -> db.select("typeRole", Map.of("type", req.need("type"))));

        // applications: to the org's admin (review) and to the room's owner (check-in messages)
        r.on("circle/tdOrgHouseApply/selectApplyList", req -> {
            orgAdmin(db, req, req.need("orgId"));
            return db.select("houseApply", Map.of("orgId", req.need("orgId"))).stream().map(a -> applyShown(db, a)).collect(Collectors.toList());
        });
        r.on("circle/tdOrgHouseApply/auditHouseApply", req -> {
            JsonObject a = db.byId("houseApply", req.need("applyId"));
            orgAdmin(db, req, text(a, "orgId"));
            return approve(db, a, req.need("groupId"));
        });
        r.on("circle/tdOrgHouseApply/denyHouseApply", req -> {
            JsonObject a = db.byId("houseApply", req.need("applyId"));
            orgAdmin(db, req, text(a, "orgId"));
            if (!text(a, "status").equals("0")) throw new Fail("该申请已处理");
            a.addProperty("status", "9");
            a.addProperty("reason", req.params.getOrDefault("reason", ""));
            return new Reply(200, "已拒绝", null);
        });
        r.on("circle/tdOrgHouseApply/getCheckInRecords", req -> Store.page(db.table("houseApply").stream()
                .filter(a -> houseAdmin(db, text(a, "houseOwnerId"), req.userId())).map(a -> {
                    JsonObject o = applyShown(db, a);
                    o.addProperty("name", text(o, "nickname"));
                    o.addProperty("status", num(text(a, "status")));
                    return o;
                }).collect(Collectors.toList()), req.params));
        r.on("circle/tdOrgHouseApply/agree", req -> {
            JsonObject a = db.byId("houseApply", req.need("id"));
            if (!houseAdmin(db, text(a, "houseOwnerId"), req.userId())) throw new Fail("此房间您不是管理人员");
            if (!req.need("status").equals("1")) throw new Fail("状态错误");
            return approve(db, a, "");
        });
        r.on("circle/tdOrgHouseApply/apply", req -> apply(db, req));
        // the invited member's application, made by the member who scans the inviter's QR
        r.on("circle/tdOrgHouseApply/invitationUser", req -> {
            req.need("userId");
            if (!text(room(db, req), "id").equals(req.need("houseOwnerId"))) throw new Fail("房间不存在");
            return apply(db, req);
        });

        // my houses and their people
        r.on("circle/tdOrgHouseFamilies/myAllHouseV2", req -> Store.page(db.select("roomMember", Map.of("memberId", req.userId())).stream()
                .map(f -> houseShown(db, f)).collect(Collectors.toList()), req.params));
        r.on("circle/tdOrgHouseApply/findAllPeopelByHouseId", req -> Store.page(db.select("roomMember", Map.of("roomId", req.need("houseOwnerId"))).stream().map(f -> {
            JsonObject u = db.find("user", "id", text(f, "memberId")), o = new JsonObject();
            o.addProperty("id", text(f, "id"));
            o.addProperty("realName", text(u, "name"));
            o.addProperty("photo", text(u, "photo"));
            o.addProperty("relation", relation(db, f));
            return o;
        }).collect(Collectors.toList()), req.params));
        r.on("circle/tdOrgHouseFamilies/findPeopleAgentInRoom", req -> db.select("agentFace", Map.of("houseId", req.need("houseId"))));
        r.on("circle/tdOrgHouseFamilies/removeFamiliesById", req -> {
            JsonObject agent = db.find("agentFace", "id", req.need("id"));
            if (agent != null) return db.delete("agentFace", req.need("id"));
            JsonObject f = db.table("roomMember").stream().filter(m -> text(m, "id").equals(req.need("id"))).findFirst().orElseThrow(() -> new Fail("记录不存在"));
            if (!houseAdmin(db, text(f, "roomId"), req.userId())) throw new Fail("此房间您不是管理人员");
            db.table("roomMember").remove(f);
            return new Reply(200, "删除成功", null);
        });
        r.on("circle/tdOrgHouseApply/deletemyAHouse", req -> {
            JsonObject f = db.select("roomMember", Map.of("memberId", req.userId())).stream().filter(m -> text(m, "id").equals(req.need("id"))).findFirst().orElseThrow(() -> new Fail("记录不存在"));
            db.table("roomMember").remove(f);
            return new Reply(200, "删除成功", null);
        });

        // real name and face
        r.on("circle/tdMember/queryPerfectInfoV2", req -> {
            JsonObject u = req.user(), face = db.find("memberFace", "memberId", req.userId()), o = new JsonObject();
            o.addProperty("id", req.userId());
            o.addProperty("state", u.has("isPerfect") && u.get("isPerfect").getAsBoolean());
            o.addProperty("realName", realName(db, u));
            o.addProperty("idcard", face != null && face.has("idcard") ? text(face, "idcard") : text(u, "idcard"));
            o.addProperty("facePath", text(face, "facePath"));
            o.addProperty("photo", text(u, "photo"));
            return o;
        });
        r.on("api-face/faceApi/perfectInfo", req -> {
            if (!req.files.containsKey("file")) throw new Fail("请上传人脸照片");
            if (req.need("idcard").length() != 18) throw new Fail("身份证号格式错误");
            JsonObject face = db.find("memberFace", "memberId", req.userId());
            if (face == null) face = db.insert("memberFace", Map.of("memberId", req.userId()));
            face.addProperty("realName", req.need("name"));
            face.addProperty("facePath", req.params.get("file"));
            face.addProperty("idcard", req.need("idcard"));
            req.user().addProperty("isPerfect", true);
            return new Reply(200, "认证成功", null);
        });
        r.on("api-face/registerMemberFace/register", req -> {
            if (!req.files.containsKey("file")) throw new Fail("请上传人脸照片");
            if (!houseAdmin(db, req.need("houseOwnerId"), req.userId())) throw new Fail("此房间您不是管理人员");
            db.insert("agentFace", Map.of("houseId", req.need("houseId"), "houseOwnerId", req.need("houseOwnerId"), "orgId", req.need("orgId"),
                    "name", req.need("name"), "idcard", req.need("idcard"), "photo", req.params.get("file"), "creatorId", req.userId()));
            return new Reply(200, "人脸录入成功", null);
        });

        // guests: an invitation to one of my rooms, with the password the app made
        r.on("circle/tdGuest/myGuest", req -> Store.page(db.select("guestInvite", Map.of("memberId", req.userId())).stream()
                .sorted(Comparator.comparing((JsonObject g) -> text(g, "createTime")).reversed()).collect(Collectors.toList()), req.params));
        r.on("circle/tdGuest/insertGuest", req -> {
            // the house chosen (its node) and the room's name
            JsonObject room = db.select("orgRoom", Map.of("houseId", req.need("toHouseId"), "room", req.need("toHouseName"))).stream()
                    .findFirst().orElseThrow(() -> new Fail("房间不存在"));
            if (db.select("roomMember", Map.of("roomId", text(room, "id"), "memberId", req.userId())).isEmpty()) throw new Fail("您不是该房间的住户");
            Map<String, String> g = new HashMap<>();
            for (String k : new String[]{"name", "mobile", "remark", "temporaryPassword"}) g.put(k, req.need(k));
            g.put("beginTime", seconds(req.need("beginTime")));
            g.put("endTime", seconds(req.need("endTime")));
            g.put("memberId", req.userId());
            g.put("orgId", text(room, "orgId"));
            g.put("toHouseId", text(room, "id"));
            g.put("address", address(db, room));
            g.put("createTime", now());
            JsonObject guest = db.insert("guestInvite", g);
            return Map.of("msg", String.format("%s您好，%s邀请您于%s到访%s，临时开门密码：%s", g.get("name"), text(req.user(), "name"),
                    g.get("beginTime"), g.get("address"), g.get("temporaryPassword")), "shortUrl", req.base() + "h5/#/guest/" + text(guest, "id"));
        });
        r.on("circle/tdGuest/cancelGuest", req -> db.delete("guestInvite", myRecord(db, req, "guestInvite").get("id").getAsString()));
    }

    static boolean admin(JsonObject member) {
        return member.has("isAdmin") && member.get("isAdmin").getAsBoolean();
    }

    static JsonObject membership(Store db, String org, String member) {
        return db.first("orgMember", Map.of("orgId", org, "memberId", member));
    }

    /** the org, when the request's user is its admin */
    static JsonObject orgAdmin(Store db, Req req, String org) {
        JsonObject m = membership(db, org, req.userId());
        if (m == null || !admin(m)) throw new Fail("您不是该组织的管理员");
        return db.byId("org", org);
    }

    static String realName(Store db, JsonObject user) {
        JsonObject face = db.find("memberFace", "memberId", text(user, "id"));
        return face != null ? text(face, "realName") : "";
    }

    /** the resident's role: its own, else the room's first resident is its owner */
    static String relation(Store db, JsonObject f) {
        if (f.has("relation")) return text(f, "relation");
        return db.select("roomMember", Map.of("roomId", text(f, "roomId"))).get(0) == f ? "业主" : "家属";
    }

    /** whether the member holds an admin role (the owner's) in the room */
    static boolean houseAdmin(Store db, String roomId, String member) {
        return db.select("roomMember", Map.of("roomId", roomId, "memberId", member)).stream().anyMatch(f -> {
            JsonObject role = db.find("typeRole", "name", relation(db, f));
            return role != null && num(text(role, "isAdmin")) == 1;
        });
    }

    /** org name, the nodes from the top down and the room: 阳光小区 1号楼1单元101 */
    static String address(Store db, JsonObject room) {
        StringBuilder path = new StringBuilder(text(room, "room"));
        for (JsonObject node = db.find("orgHouse", "id", text(room, "houseId")); node != null; node = db.find("orgHouse", "id", text(node, "parentId"))) {
            path.insert(0, text(node, "name"));
        }
        return text(db.find("org", "id", text(room, "orgId")), "orgname") + " " + path;
    }

    static JsonObject houseShown(Store db, JsonObject f) {
        JsonObject room = db.byId("orgRoom", text(f, "roomId")), o = new JsonObject();
        JsonObject role = db.find("typeRole", "name", relation(db, f));
        o.addProperty("id", text(f, "id"));
        o.addProperty("isAdmin", role != null && num(text(role, "isAdmin")) == 1);
        o.addProperty("typeRoleId", text(role, "id"));
        o.addProperty("orgId", text(room, "orgId"));
        o.addProperty("orgName", text(db.find("org", "id", text(room, "orgId")), "orgname"));
        o.addProperty("houseId", text(room, "houseId"));
        o.addProperty("houseOwnerId", text(room, "id"));
        o.addProperty("room", text(room, "room"));
        o.addProperty("address", address(db, room));
        o.addProperty("relation", relation(db, f));
        return o;
    }

    static JsonObject applyShown(Store db, JsonObject a) {
        JsonObject u = db.find("user", "id", text(a, "memberId")), o = new JsonObject();
        o.addProperty("id", text(a, "id"));
        o.addProperty("photo", text(u, "photo"));
        o.addProperty("nickname", text(u, "name"));
        o.addProperty("address", text(a, "address"));
        o.addProperty("relation", text(a, "relation"));
        o.addProperty("status", text(a, "status"));
        return o;
    }

    /** the room an application names: by node and room name */
    static JsonObject room(Store db, Req req) {
        return db.select("orgRoom", Map.of("orgId", req.need("orgId"), "houseId", req.need("houseId"), "room", req.need("room"))).stream()
                .findFirst().orElseThrow(() -> new Fail("房间不存在"));
    }

    /** the request's user's application for the room, pending */
    static Reply apply(Store db, Req req) {
        String member = req.userId();
        JsonObject room = room(db, req);
        if (db.find("typeRole", "name", req.need("relation")) == null) throw new Fail("请选择角色");
        if (!db.select("roomMember", Map.of("roomId", text(room, "id"), "memberId", member)).isEmpty()) throw new Fail("您已入住该房间");
        if (!db.select("houseApply", Map.of("houseOwnerId", text(room, "id"), "memberId", member, "status", "0")).isEmpty()) throw new Fail("您已提交过申请，请耐心等待审核");
        db.insert("houseApply", Map.of("memberId", member, "orgId", text(room, "orgId"), "houseId", text(room, "houseId"), "houseOwnerId", text(room, "id"),
                "room", text(room, "room"), "relation", req.need("relation"), "address", address(db, room), "status", "0"));
        return new Reply(200, "申请成功", null);
    }

    /** an application approved: the member lives in the room and belongs to the org (in the group given) */
    static Reply approve(Store db, JsonObject a, String group) {
        if (!text(a, "status").equals("0")) throw new Fail("该申请已处理");
        a.addProperty("status", "1");
        JsonObject role = db.find("typeRole", "name", text(a, "relation"));
        db.insert("roomMember", Map.of("roomId", text(a, "houseOwnerId"), "memberId", text(a, "memberId"), "relation", text(a, "relation"), "typeRoleId", text(role, "id")));
        JsonObject m = membership(db, text(a, "orgId"), text(a, "memberId"));
        if (m == null) {
            m = db.insert("orgMember", Map.of("orgId", text(a, "orgId"), "memberId", text(a, "memberId")));
            m.addProperty("isAdmin", false);
        }
        if (!group.isEmpty()) m.addProperty("groupId", group);
        return new Reply(200, "审核通过", null);
    }

    static String seconds(String time) {
        return time.length() == 16 ? time + ":00" : time;
    }


    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String date(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), java.time.ZoneId.systemDefault()).toLocalDate().toString();
    }

    static Reply change(JsonObject record, String field, String value) {
        record.addProperty(field, value);
        return new Reply(200, "修改成功", null);
    }

    /** a gain (positive) or a spend (negative) of points */
    static void score(Store db, String member, int score, String name) {
        db.insert("scoreDetail", Map.of("memberId", member, "score", String.valueOf(Math.abs(score)), "scoreType", score < 0 ? "2" : "1",
                "scoreSrcTypeName", name, "createTime", now()));
    }

    static int total(Store db, String member) {
        return db.select("scoreDetail", Map.of("memberId", member)).stream()
                .mapToInt(d -> (num(text(d, "scoreType")) == 2 ? -1 : 1) * num(text(d, "score"))).sum();
    }

    /** num: the days signed in a row in the current 7-day cycle (a cycle done yesterday starts again today) */
    static JsonObject signInState(Store db, String member) {
        Set<String> days = new HashSet<>();
        db.select("signIn", Map.of("memberId", member)).forEach(s -> days.add(text(s, "date")));
        LocalDate day = LocalDate.now();
        boolean today = days.contains(day.toString());
        if (!today) day = day.minusDays(1);
        int streak = 0;
        while (days.contains(day.minusDays(streak).toString())) streak++;
        int num = streak == 0 ? 0 : (streak - 1) % 7 + 1;
        JsonObject o = new JsonObject();
        o.addProperty("num", !today && num == 7 ? 0 : num);
        o.addProperty("hasSignToday", today);
        o.addProperty("myAllIntegral", total(db, member));
        o.add("circleScoreEverydays", array(db.table("scoreEveryday").stream().sorted(Comparator.comparingInt(d -> num(text(d, "day")))).collect(Collectors.toList())));
        return o;
    }

    /** 1 签到: signed in today; 2 完善信息: verified; 3 关注公众号: followed (the account records it) */
    static boolean taskDone(Store db, JsonObject user, String type) {
        switch (type) {
            case "1":
                return signInState(db, text(user, "id")).get("hasSignToday").getAsBoolean();
            case "2":
                return user.has("isPerfect") && user.get("isPerfect").getAsBoolean();
            default:
                return user.has("wechatFollow") && user.get("wechatFollow").getAsBoolean();
        }
    }

    /** a daily task counts today's claim, another any claim */
    static boolean claimed(Store db, String member, JsonObject task) {
        return db.select("scoreClaim", Map.of("memberId", member, "type", text(task, "type"))).stream()
                .anyMatch(c -> !text(task, "frequency").equals("每日") || text(c, "date").equals(LocalDate.now().toString()));
    }

    static int goodsScore(JsonObject goods) {
        return goods.getAsJsonObject("scoreCenter").get("score").getAsInt();
    }

    static String goodsPic(JsonObject goods) {
        JsonArray pics = goods.getAsJsonArray("pics");
        return pics == null || pics.size() == 0 ? "" : text(pics.get(0).getAsJsonObject(), "picUrl");
    }

    static Map<String, String> address(Req req) {
        Map<String, String> fields = new HashMap<>();
        for (String k : new String[]{"receiver", "mobile", "province", "city", "address"}) fields.put(k, req.need(k));
        fields.put("district", req.params.getOrDefault("district", ""));
        fields.put("cityCode", req.params.getOrDefault("cityCode", ""));
        return fields;
    }

    /** the record "id" of the table, when it is the request's user's */
    static JsonObject myRecord(Store db, Req req, String table) {
        JsonObject record = db.byId(table, req.need("id"));
        if (!text(record, "memberId").equals(req.userId())) throw new Fail("记录不存在");
        return record;
    }
}
