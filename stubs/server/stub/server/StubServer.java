package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend (ApiBase: circle, api-admin, api-face, ..., the OSS bucket, the STS
 * service and the WeChat open API), which can't be had here. A plain HTTP server on the JDK's
 * com.sun.net.httpserver over the in-memory {@link Store} seeded from stubs/server/seed.json.
 * Answers are {code, msg, data}; like Android's own HTTP stack it sends
 * "X-Android-Response-Source: NETWORK status", which NetworkHelper reads.
 * Endpoints live in one Module per app module, listed in MODULES.
 */
public class StubServer {
    /** Every module's endpoints: add yours here (one class per module). */
    static final Module[] MODULES = {new CoreModule(), new AccountModule(), new DeviceModule(), new SfModule(), new HrModule(), new InfoModule(), new MsgModule(), new PushModule(), new MineModule()};

    public interface Module {
        void routes(Routes r);
    }

    public interface Route {
        Object answer(Req req) throws Exception;
    }

    /** A full answer; a route that returns anything else answers {code 200, "操作成功", data}. */
    public record Reply(int code, String msg, Object data) {
    }

    /** An answer sent as it is (not wrapped in {code, msg, data}). */
    public record Raw(int status, String type, byte[] body) {
        public static Raw json(Object o) {
            return new Raw(200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(UTF_8));
        }
    }

    /** Thrown by routes for a mistake the app checks for: answers {code, msg}. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(500, msg);
        }
    }

    public static class Req {
        public final HttpExchange ex;
        public final String method, path;
        /** query and form fields (the app sends values unencoded, so they are taken as they come) */
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public byte[] body;
        /** the user of the request's token; null without a token */
        public JsonObject user;

        Req(HttpExchange ex, String path) {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
        }

        public String need(String key) {
            String v = params.get(key);
            if (v == null || v.isEmpty()) throw new Fail(key + "不能为空");
            return v;
        }

        public JsonObject user() {
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }

        /** the id of the request's user */
        public String userId() {
            return Store.text(user(), "id");
        }

        /** the fields a record is made of or filtered by: params without token and paging */
        public Map<String, String> fields() {
            Map<String, String> f = new LinkedHashMap<>(params);
            f.keySet().removeAll(java.util.List.of("token", "pageNum", "pageSize"));
            return f;
        }

        /** this server's base URL as the client reached it */
        public String base() {
            return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        }
    }

    /** The route table: exact paths, and prefixes (paths ending in "/"). */
    public static class Routes {
        public final Store db;
        final Map<String, Route> map = new HashMap<>();

        Routes(Store db) {
            this.db = db;
        }

        public void on(String path, Route route) {
            map.put(path, route);
        }

        Route find(String path) {
            for (String p = path; ; p = p.substring(0, p.lastIndexOf('/', p.length() - 2) + 1)) {
                Route r = map.get(p);
                if (r != null || p.isEmpty()) return r;
            }
        }
    }

    static final Gson GSON = new Gson();
    static final String LOG = "target/stub-server.log";
    static String base;
    public static Store db;

    /** Starts the server once per JVM on a free loopback port and points the app at it. */
    public static synchronized String start() {
        try {
            if (base == null) base = start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("tdweilai.server", base);
        return base;
    }

    static String start(int port) throws IOException {
        db = new Store(Path.of(System.getProperty("tdweilai.seed", "stubs/server/seed.json")));
        Routes routes = new Routes(db);
        for (Module m : MODULES) m.routes(routes);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> handle(routes, ex));
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        log("stand-in server at " + url);
        return url;
    }

    /** Runs the server alone: StubServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static synchronized void log(String line) {
        line = LocalTime.now().withNano(0) + " " + line;
        System.out.println(line);
        try (PrintWriter w = new PrintWriter(new FileWriter(LOG, UTF_8, true))) {
            w.println(line);
        } catch (IOException e) {
            // no target/ folder: stdout only
        }
    }

    static void handle(Routes routes, HttpExchange ex) throws IOException {
        Req req = new Req(ex, URLDecoder.decode(ex.getRequestURI().getRawPath(), UTF_8).substring(1));
        Object out;
        try {
            req.body = ex.getRequestBody().readAllBytes();
            read(req);
            String token = req.params.getOrDefault("token", ex.getRequestHeaders().getFirst("token"));
            if (token != null && !token.isEmpty() && !token.equals("null")) {
                req.user = db.find("user", "token", token);
                if (req.user == null) throw new Fail(401, "登录已失效，请重新登录");
            }
            Route route = routes.find(req.path);
            // a route changes the tables as one step: tests read them through the same lock
            synchronized (db) {
                out = route == null ? new Raw(404, "text/plain", ("no route " + req.path).getBytes(UTF_8)) : route.answer(req);
            }
        } catch (Fail f) {
            out = new Reply(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
        Raw raw;
        synchronized (db) {
            raw = out instanceof Raw r ? r : Raw.json(out instanceof Reply ? out : new Reply(200, "操作成功", out));
        }
        log(req.method + " " + req.path + " " + req.fields().keySet() + " -> " + raw.status() + " "
                + (raw.type().startsWith("application/json") ? abbreviate(new String(raw.body(), UTF_8)) : raw.body().length + " bytes"));
        ex.getResponseHeaders().add("Content-Type", raw.type());
        ex.getResponseHeaders().add("X-Android-Response-Source", "NETWORK " + raw.status());
        ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
        ex.getResponseBody().write(raw.body());
        ex.close();
    }

    static String abbreviate(String s) {
        return s.length() > 400 ? s.substring(0, 400) + "..." : s;
    }

    /** Query and body fields: form (a=1&b=2) or multipart (file parts go to the object store). */
    static void read(Req req) {
        String type = String.valueOf(req.ex.getRequestHeaders().getFirst("Content-Type"));
        String query = req.ex.getRequestURI().getRawQuery();
        if (query != null) form(req, query);
        Matcher boundary = Pattern.compile("boundary=(.+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            for (String part : new String(req.body, ISO_8859_1).split("--" + Pattern.quote(boundary.group(1)))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (head < 0 || !name.find()) continue;
                byte[] content = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
                if (part.substring(0, head).contains("filename=")) {
                    String key = "upload/" + System.nanoTime() + ".jpg";
                    db.objects.put(key, new Store.Blob("image/jpeg", content));
                    req.files.put(name.group(1), content);
                    req.params.put(name.group(1), req.base() + key);
                } else {
                    req.params.put(name.group(1), new String(content, UTF_8));
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(req, new String(req.body, UTF_8));
        }
    }

    static void form(Req req, String text) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // the app writes a missing value as "null"
            if (eq > 0 && !pair.substring(eq + 1).equals("null")) req.params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }
}
