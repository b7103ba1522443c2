package stub.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.Map;
import java.util.UUID;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Raw;
import stub.server.StubServer.Req;
import stub.server.StubServer.Routes;

/**
 * Stand-in for the shared services: the app version check (table appVersion, the newest
 * versionNumber wins), the STS service that hands out OSS credentials (in the shape the Aliyun OSS
 * SDK's OSSAuthCredentialsProvider reads) and the OSS bucket itself: a PUT under oss/ stores an
 * object (signed with an issued key), a GET serves it; files posted as multipart parts are served
 * under upload/.
 */
public class CoreModule implements StubServer.Module {
    @Override
    public void routes(Routes r) {
        r.on("circle/tdCircleAppVersion/selectVersion", req -> {
            JsonObject v = r.db.table("appVersion").stream().max(Comparator.comparingInt(a -> a.get("versionNumber").getAsInt()))
                    .orElseThrow(() -> new Fail("暂无版本")).deepCopy();
            if (!v.get("url").getAsString().startsWith("http")) v.addProperty("url", req.base() + v.get("url").getAsString());
            return v;
        });
        r.on("circle/oss/StsServiceForAPPSTS", req -> {
            JsonObject key = r.db.insert("stsKey", Map.of("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""),
                    "AccessKeySecret", UUID.randomUUID().toString(), "SecurityToken", UUID.randomUUID().toString(),
                    "Expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString()));
            key.addProperty("StatusCode", 200);
            return Raw.json(key);
        });
        r.on("oss/", req -> {
            if (req.method.equals("PUT")) {
                String auth = String.valueOf(req.ex.getRequestHeaders().getFirst("Authorization"));
                if (!auth.startsWith("OSS ") || r.db.find("stsKey", "AccessKeyId", auth.substring(4).split(":")[0]) == null) {
                    return new Raw(403, "text/plain", "AccessDenied".getBytes());
                }
                return put(r, req);
            }
            return get(r, req);
        });
        r.on("upload/", req -> get(r, req));
    }

    static Raw put(Routes r, Req req) throws Exception {
        byte[] body = req.body;
        r.db.objects.put(req.path, new Store.Blob(String.valueOf(req.ex.getRequestHeaders().getFirst("Content-Type")), body));
        String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
        req.ex.getResponseHeaders().add("ETag", "\"" + md5 + "\"");
        req.ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
        return new Raw(200, "text/plain", new byte[0]);
    }

    static Raw get(Routes r, Req req) {
        Store.Blob blob = r.db.objects.get(req.path);
        return blob == null ? new Raw(404, "text/plain", "NoSuchKey".getBytes()) : new Raw(200, blob.type(), blob.bytes());
    }
}
