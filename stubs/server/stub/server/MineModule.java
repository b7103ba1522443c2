package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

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
            db.insert("suggest", Map.of("memberId", id(req), "suggest", req.need("suggest")));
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
        r.on("circle/tdCircleScoreEveryday/findMySignIn", req -> signInState(db, id(req)));
        r.on("circle/tdCircleScoreEveryday/signIn", req -> {
            JsonObject state = signInState(db, id(req));
            if (state.get("hasSignToday").getAsBoolean()) throw new Fail(400, "今日已签到");
            db.insert("signIn", Map.of("memberId", id(req), "date", LocalDate.now().toString()));
            int reward = state.getAsJsonArray("circleScoreEverydays").get(state.get("num").getAsInt()).getAsJsonObject().get("count").getAsInt();
            score(db, id(req), reward, "签到");
            return new Reply(200, "签到成功", null);
        });
        r.on("circle/tdCircleScore/selectScoreByMemberId", req -> Map.of("totalScore", total(db, id(req))));
        r.on("circle/tdCircleScoreDetail/findScoreDetilsByMemberId", req -> {
            String month = String.format("%s-%02d", req.need("year"), num(req.need("month")));
            List<JsonObject> details = db.select("scoreDetail", Map.of("memberId", id(req))).stream()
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
                task.addProperty("hasGetScore", claimed(db, id(req), t));
                tasks.add(task);
            }
            return tasks;
        });
        r.on("circle/tdCircleScoreDetail/addScore", req -> {
            JsonObject task = db.find("scoreSrcType", "type", req.need("type"));
            if (task == null) throw new Fail("任务不存在");
            if (!taskDone(db, req.user(), text(task, "type"))) throw new Fail("任务未完成");
            if (claimed(db, id(req), task)) throw new Fail("积分已领取");
            db.insert("scoreClaim", Map.of("memberId", id(req), "type", text(task, "type"), "date", LocalDate.now().toString()));
            score(db, id(req), num(text(task, "countNumber")), text(task, "name"));
            return new Reply(200, "领取成功", null);
        });
        // the official account's follow QR for this member: a PNG served under upload/
        r.on("circle/tdMemberWechat/createQRcode", req -> {
            BitMatrix m = new QRCodeWriter().encode("http://weixin.qq.com/q/tdweilai?member=" + id(req), BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            String key = "upload/wxqr-" + id(req) + ".png";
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
            if (addr == null || !text(addr, "memberId").equals(id(req))) throw new Fail("请选择收货地址");
            int count = num(req.need("goodsNum")), unit = goodsScore(goods);
            JsonObject center = goods.getAsJsonObject("scoreCenter");
            if (count < 1) throw new Fail("数量最少为一个");
            if (center.get("stock").getAsInt() < count) throw new Fail("库存不足");
            if (total(db, id(req)) < unit * count) throw new Fail("积分不足");
            center.addProperty("stock", center.get("stock").getAsInt() - count);
            Map<String, String> order = new HashMap<>(Map.of("memberId", id(req), "goodsId", text(goods, "id"), "count", String.valueOf(count),
                    "score", String.valueOf(unit), "remark", req.params.getOrDefault("remark", ""), "time", LocalDateTime.now().format(TIME),
                    "code", "TD" + System.currentTimeMillis()));
            for (String k : new String[]{"receiver", "mobile", "province", "city", "district", "address"}) order.put(k, text(addr, k));
            JsonObject created = db.insert("shopOrder", order);
            score(db, id(req), -unit * count, "兑换" + text(goods, "title"));
            return Map.of("id", text(created, "id"));
        });
        r.on("circle/shopOrderGoods/selectShopOrderList", req -> {
            List<JsonObject> records = db.select("shopOrder", Map.of("memberId", id(req))).stream().map(o -> {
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
            JsonObject o = db.byId("shopOrder", req.need("id"));
            if (!text(o, "memberId").equals(id(req))) throw new Fail("记录不存在");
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

        // addresses
        r.on("circle/tdMemberAddr/selectMemberAddrList", req -> Store.page(db.select("memberAddr", Map.of("memberId", id(req))), req.params));
        r.on("circle/tdMemberAddr/selectMemberDefaultAddr", req -> db.select("memberAddr", Map.of("memberId", id(req))).stream()
                .filter(a -> num(text(a, "isDefault")) == 1).findFirst().orElseThrow(() -> new Fail("暂无默认地址")));
        r.on("circle/tdMemberAddr/insertMemberAddr", req -> {
            Map<String, String> fields = address(req);
            fields.put("memberId", id(req));
            fields.put("isDefault", db.select("memberAddr", Map.of("memberId", id(req))).isEmpty() ? "1" : "0");
            return db.insert("memberAddr", fields);
        });
        r.on("circle/tdMemberAddr/updateMemberAddr", req -> db.update("memberAddr", myAddress(db, req).get("id").getAsString(), address(req)));
        r.on("circle/tdMemberAddr/deleteMemberAddr", req -> db.delete("memberAddr", myAddress(db, req).get("id").getAsString()));
        r.on("circle/tdMemberAddr/updateDefaultAddr", req -> {
            JsonObject chosen = myAddress(db, req);
            for (JsonObject a : db.select("memberAddr", Map.of("memberId", id(req)))) a.addProperty("isDefault", a == chosen ? "1" : "0");
            return new Reply(200, "设置成功", null);
        });
    }

    static String id(Req req) {
        return text(req.user(), "id");
    }

    static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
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

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static Reply change(JsonObject record, String field, String value) {
        record.addProperty(field, value);
        return new Reply(200, "修改成功", null);
    }

    /** a gain (positive) or a spend (negative) of points */
    static void score(Store db, String member, int score, String name) {
        db.insert("scoreDetail", Map.of("memberId", member, "score", String.valueOf(Math.abs(score)), "scoreType", score < 0 ? "2" : "1",
                "scoreSrcTypeName", name, "createTime", LocalDateTime.now().format(TIME)));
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

    static JsonObject myAddress(Store db, Req req) {
        JsonObject a = db.byId("memberAddr", req.need("id"));
        if (!text(a, "memberId").equals(id(req))) throw new Fail("记录不存在");
        return a;
    }
}
