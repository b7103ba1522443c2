package stub.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;
import stub.server.StubServer.Routes;

/**
 * Stand-in for the push module's endpoints (circle): the pictures door devices captured of me, my
 * message settings and my door-open records. Tables: capture (memberId, deviceId, img, createTime),
 * msgSetting (memberId, isPushMyMsg, isReceiveOtherMsg; both 1 while a member has none), opendoorLog
 * (memberId, deviceId, openType 1 face / 3 remote / else card, createTime, thumbnail); names come
 * from user, device and org. Pictures named "capture/..." are drawn once (a small PNG each, a door
 * on a background of its own colour) and served from the object store; answers carry their full URL.
 */
public class PushModule implements StubServer.Module {
    @Override
    public void routes(Routes r) {
        int n = 0;
        for (JsonObject log : r.db.table("capture")) draw(r, log.get("img").getAsString(), n++);
        for (JsonObject log : r.db.table("opendoorLog")) draw(r, log.get("thumbnail").getAsString(), n++);
        r.on("capture/", req -> CoreModule.get(r, req));
        r.on("circle/tdMemberDeviceLog/selectListByMemberId", req -> Store.page(mine(r, req, "capture", "img", "memberName"), req.params));
        r.on("circle/tdMemberOpendoorLog/selectOpendoolLogList", req -> Store.page(mine(r, req, "opendoorLog", "thumbnail", "opendoorMemberName"), req.params));
        r.on("circle/tdMember/getMemberMsgSeting", req -> setting(r, req));
        r.on("circle/tdMember/updateMemberMsgSeting", req -> {
            JsonObject setting = setting(r, req);
            for (String k : new String[]{"isPushMyMsg", "isReceiveOtherMsg"}) setting.addProperty(k, Integer.parseInt(req.need(k)));
            setting.addProperty("updateTime", System.currentTimeMillis());
            return new Reply(200, "设置成功", null);
        });
    }

    /** my records of the table with the member's, device's and org's names, the picture as a full URL */
    static List<JsonObject> mine(Routes r, Req req, String table, String picture, String memberName) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject log : r.db.select(table, Map.of("memberId", req.userId()))) {
            JsonObject copy = log.deepCopy();
            JsonObject device = r.db.byId("device", log.get("deviceId").getAsString());
            copy.addProperty(picture, req.base() + log.get(picture).getAsString());
            copy.addProperty(memberName, req.user().get("name").getAsString());
            copy.addProperty("deviceName", device.get("deviceName").getAsString());
            copy.addProperty("orgName", r.db.byId("org", device.get("orgId").getAsString()).get("orgname").getAsString());
            out.add(copy);
        }
        return out;
    }

    /** my settings record, made with both switches on when I have none */
    static JsonObject setting(Routes r, Req req) {
        String me = req.userId();
        JsonObject setting = r.db.find("msgSetting", "memberId", me);
        if (setting != null) return setting;
        setting = r.db.insert("msgSetting", Map.of("memberId", me));
        setting.addProperty("isPushMyMsg", 1);
        setting.addProperty("isReceiveOtherMsg", 1);
        return setting;
    }

    /** a 160x120 PNG: a door in front of a background whose hue follows the picture's number */
    static void draw(Routes r, String path, int n) {
        if (r.db.objects.containsKey(path)) return;
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(n * 0.13f % 1, 0.5f, 0.8f));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.DARK_GRAY);
        g.fillRect(60, 30, 40, 90);
        g.dispose();
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            r.db.objects.put(path, new Store.Blob("image/png", png.toByteArray()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
