package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's data: named tables of JSON records, seeded from one file whose top-level
 * keys are the tables ({"user": [{...}, ...], ...}), and the object store (OSS and uploads).
 */
public class Store {
    /** the time format of the records' time fields */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public record Blob(String type, byte[] bytes) {
    }

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** stored objects by path (e.g. "oss/bucket/key", "upload/123.jpg") */
    public final Map<String, Blob> objects = new ConcurrentHashMap<>();
    long nextId = 1;

    Store(Path seed) throws IOException {
        for (Map.Entry<String, JsonElement> t : JsonParser.parseString(Files.readString(seed)).getAsJsonObject().entrySet()) {
            for (JsonElement r : t.getValue().getAsJsonArray()) {
                table(t.getKey()).add(r.getAsJsonObject());
                if (r.getAsJsonObject().has("id")) nextId = Math.max(nextId, r.getAsJsonObject().get("id").getAsLong() + 1);
            }
        }
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject insert(String table, Map<String, String> fields) {
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId++);
        r.addProperty("createTime", System.currentTimeMillis());
        fields.forEach(r::addProperty);
        table(table).add(r);
        return r;
    }

    /** Records whose fields equal the filter's values; a field a record lacks is not compared. */
    public synchronized List<JsonObject> select(String table, Map<String, String> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) {
            if (filter.entrySet().stream().allMatch(f -> !r.has(f.getKey()) || text(r, f.getKey()).equals(f.getValue()))) out.add(r);
        }
        return out;
    }

    /** The first record whose field has this value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        return table(table).stream().filter(r -> r.has(field) && text(r, field).equals(value)).findFirst().orElse(null);
    }

    /** The first record {@link #select} answers, or null. */
    public synchronized JsonObject first(String table, Map<String, String> filter) {
        return select(table, filter).stream().findFirst().orElse(null);
    }

    public synchronized JsonObject update(String table, String id, Map<String, String> fields) {
        JsonObject r = byId(table, id);
        fields.forEach(r::addProperty);
        return r;
    }

    public synchronized JsonObject delete(String table, String id) {
        JsonObject r = byId(table, id);
        table(table).remove(r);
        return r;
    }

    public synchronized JsonObject byId(String table, String id) {
        JsonObject r = find(table, "id", id);
        if (r == null) throw new StubServer.Fail("记录不存在");
        return r;
    }

    /** {total, list}: page pageNum (from 1) of pageSize records; without pageSize, all of them. */
    public static JsonObject page(List<JsonObject> all, Map<String, String> params) {
        int size = Integer.parseInt(params.getOrDefault("pageSize", String.valueOf(Math.max(1, all.size()))));
        int from = Math.min(all.size(), (Integer.parseInt(params.getOrDefault("pageNum", "1")) - 1) * size);
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("list", array(all.subList(from, Math.min(all.size(), from + size))));
        return page;
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        records.forEach(a::add);
        return a;
    }

    /** the records, newest (highest id) first */
    static List<JsonObject> newest(List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>(records);
        out.sort(Comparator.comparing((JsonObject c) -> c.get("id").getAsLong()).reversed());
        return out;
    }

    /** the field as text; "" when there is no record, no such field or a null one */
    static String text(JsonObject r, String field) {
        if (r == null || !r.has(field) || r.get(field).isJsonNull()) return "";
        return r.get(field).isJsonPrimitive() ? r.get(field).getAsString() : r.get(field).toString();
    }

    /** the current time as the records' time fields hold it */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
