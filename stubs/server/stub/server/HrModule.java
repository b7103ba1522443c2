package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Raw;
import stub.server.StubServer.Req;
import stub.server.StubServer.Routes;

/**
 * Stand-in for the check-in service (epidemic and access control): members by their code (users
 * with code, in orgMember; a code no user has is a guest), temperature reports and in/out
 * registrations (hrTemperatureLog), guests (hrGuest) and the ID-card reader, which stands in for an
 * OCR service: it reads the card number from the machine-readable code on the photo (real ZXing)
 * and answers the seeded card (idCard). Also the org's house tree for picking the person visited
 * (circle tdOrgHouses, tdOrgHouseOwners: orgHouse nodes, orgRoom rooms, roomMember residents) and
 * the H5 questionnaire page. A reading of 37.3 °C or more counts as abnormal.
 */
public class HrModule implements StubServer.Module {
    @Override
    public void routes(Routes r) {
        r.on("check-in/tdMemberTemperatureLog/getDetailByOrgId", req -> {
            String orgId = req.need("orgId");
            List<JsonObject> logs = r.db.select("hrTemperatureLog", Map.of("orgId", orgId));
            long abnormal = logs.stream().filter(l -> l.get("temperature").getAsDouble() >= 37.3).count();
            return Map.of("userCount", r.db.select("orgMember", Map.of("orgId", orgId)).size(), "sumNum", logs.size(),
                    "peopleNum", logs.size() - abnormal, "peopleExNum", abnormal);
        });
        r.on("check-in/tdMemberTemperatureLog/insert", req -> {
            JsonObject member = member(r, req.need("orgId"), req.need("code"));
            if (member == null) throw new Fail("成员不存在");
            Map<String, String> log = new HashMap<>(Map.of("orgId", req.params.get("orgId"), "memberId", member.get("id").getAsString(),
                    "temperature", String.valueOf(Double.parseDouble(req.need("temperature"))), "createTime", Store.now(),
                    "description", req.params.getOrDefault("description", ""), "type", req.params.containsKey("inOut") ? "1" : "0"));
            log.put("inOut", req.params.getOrDefault("inOut", "0"));
            log.put("symptoms", req.params.getOrDefault("symptoms", "0"));
            r.db.insert("hrTemperatureLog", log);
            return new StubServer.Reply(200, "上报成功", null);
        });
        r.on("check-in/tdMemberTemperatureLog/selectTemperList", req -> Store.page(Store.newest(r.db.select("hrTemperatureLog", Map.of("orgId", req.need("orgId")))), req.params));
        r.on("check-in/tdMemberTemperatureLog/selectTemperById", req -> {
            JsonObject log = r.db.byId("hrTemperatureLog", req.need("id")).deepCopy();
            JsonObject member = shown(r.db.byId("user", log.get("memberId").getAsString()));
            for (String k : new String[]{"name", "photo", "idcard", "phone"}) log.add(k, member.get(k));
            return log;
        });
        r.on("check-in/tdMember/selectMemberByIdAndOrgId", req -> {
            JsonObject member = member(r, req.need("orgId"), req.need("code"));
            // a code no user has is a guest's: an empty answer
            return member == null ? new JsonObject() : shown(member);
        });
        r.on("check-in/tdGuest/getIdCard", req -> {
            byte[] photo = req.files.get("file");
            if (photo == null) throw new Fail("请上传身份证照片");
            JsonObject card = r.db.find("idCard", "num", cardNumber(photo));
            if (card == null) throw new Fail("身份证识别失败");
            return card;
        });
        r.on("check-in/tdGuest/insert", req -> {
            for (String k : new String[]{"name", "idcard", "mobile", "toHouseId", "temperature", "file"}) req.need(k);
            r.db.byId("orgRoom", req.params.get("toHouseId"));
            r.db.insert("hrGuest", req.fields());
            return new StubServer.Reply(200, "登记成功", null);
        });

        r.on("circle/tdOrgHouses/selectByOrgIdV2", req -> nodes(r, Map.of("orgId", req.need("orgId"), "parentId", "0")));
        r.on("circle/tdOrgHouses/selectByParentIdV2", req -> nodes(r, Map.of("parentId", req.need("parentId"))));
        r.on("circle/tdOrgHouseOwners/selectByOrgIdAndHouseIdV2", req -> {
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject room : r.db.select("orgRoom", Map.of("orgId", req.need("orgId"), "houseId", req.need("houseId")))) {
                JsonObject out = room.deepCopy();
                out.addProperty("number", r.db.select("roomMember", Map.of("roomId", room.get("id").getAsString())).size());
                rooms.add(out);
            }
            return Store.page(rooms, req.params);
        });
        // the h5 web app: one page that shows the page its location hash names (#/native/treaty,
        // #/native/rule/<token>, #/native/detail/<goods>/<member>, #/answer/<token>), as the real one does
        r.on("h5/", req -> html("<div id='page'></div><script>var p = location.hash.split('/'), page = document.getElementById('page');"
                + "if (p[1] == 'answer') page.innerHTML = \"<h3>健康问卷</h3><p>近14天是否去过中高风险地区？</p><label><input type='radio' name='q1'>否</label>"
                + "<label><input type='radio' name='q1'>是</label><p><button onclick='androidJs.onSuccess()'>提交</button></p>\";"
                + "else if (p[2] == 'treaty') page.innerHTML = '<h3>用户协议</h3><p>欢迎使用本社区服务。注册即表示您同意按本协议使用门禁、消息与社区服务，并对账号下的行为负责。</p>';"
                + "else if (p[2] == 'rule') page.innerHTML = '<h3>积分规则</h3><p>每日签到可得积分，连续签到积分递增；完成任务可得任务积分；积分可在积分商城兑换商品，兑换后扣除。</p>';"
                + "else if (p[2] == 'detail') fetch('/circle/shopGoods/selectGoodsList?pageNum=1&pageSize=1000').then(r => r.json()).then(d => {"
                + " var g = d.data.list.find(g => g.id == p[3]); page.innerHTML = g ? '<h3>' + g.title + '</h3><p>' + g.subtitle + '</p><p>' + g.scoreCenter.score"
                + " + ' 积分 · 库存 ' + g.scoreCenter.stock + '</p><p>' + g.orgReg.orgname + '</p>' : '<p>商品不存在</p>'; });"
                + "else page.innerHTML = '<p>页面不存在</p>';</script>"));
        r.on("doc/treaty.html", req -> html("<h3>隐私政策</h3><p>我们只收集提供社区服务所需的信息（手机号、人脸、住址），仅用于门禁与社区管理，不向第三方提供。</p>"));
    }

    static Raw html(String body) {
        return new Raw(200, "text/html;charset=UTF-8", ("<html><head><meta name='viewport' content='width=device-width'></head><body>" + body + "</body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** the user with this code (or id), who must be a member of the org; null for a code no user has */
    static JsonObject member(Routes r, String orgId, String code) {
        JsonObject user = r.db.find("user", "code", code);
        if (user == null) user = r.db.find("user", "id", code);
        if (user != null && MineModule.membership(r.db, orgId, user.get("id").getAsString()) == null) {
            throw new Fail("该成员不在当前组织");
        }
        return user;
    }

    /** a member as the check-in screens show one */
    static JsonObject shown(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "name", "photo", "idcard"}) out.addProperty(k, Store.text(user, k));
        out.addProperty("phone", Store.text(user, "username"));
        return out;
    }

    /** the nodes of the house tree under a parent, each with its number of child nodes or rooms */
    static JsonArray nodes(Routes r, Map<String, String> filter) {
        JsonArray out = new JsonArray();
        for (JsonObject node : r.db.select("orgHouse", filter)) {
            JsonObject n = node.deepCopy();
            String id = node.get("id").getAsString();
            n.addProperty("number", "1".equals(node.get("lastLevel").getAsString())
                    ? r.db.select("orgRoom", Map.of("houseId", id)).size() : r.db.select("orgHouse", Map.of("parentId", id)).size());
            out.add(n);
        }
        return out;
    }

    /** the card number in the photo's machine-readable code */
    static String cardNumber(byte[] photo) throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(photo));
        if (image == null) throw new Fail("身份证识别失败");
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            throw new Fail("身份证识别失败");
        }
    }
}
