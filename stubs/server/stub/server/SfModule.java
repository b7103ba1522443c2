package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Req;
import stub.server.StubServer.Routes;

/**
 * Stand-in for the smart-form service (api-form): the forms a member is to fill and has filled
 * (paged), publishing a form with its questions to its recipients, a member's answers, and the
 * entries of a repeating form (one a day on its weekdays "1".."7", the last two weeks at most).
 * A repeating form is answered once a day, another form once. Tables: sfForm, sfQuestion (option:
 * [{name, id, _id}]), sfRecipient {formId, memberId}, sfAnswer {formId, memberId, questionId,
 * answer, day}; "all members" of an organisation are its orgMember records.
 */
public class SfModule implements StubServer.Module {
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    public void routes(Routes r) {
        Store db = r.db;
        r.on("api-form/tdOrgForm/selectByMyUnderForm", req -> Store.page(myForms(db, req, false), req.params));
        r.on("api-form/tdOrgForm/selectByMyFinishForm", req -> Store.page(myForms(db, req, true), req.params));
        r.on("api-form/tdOrgForm/insert", req -> publish(db, req));
        r.on("api-form/tdOrgFormData/selectMyDataDetail", req -> detail(db, req));
        r.on("api-form/tdOrgFormData/updateFormData", req -> submit(db, req));
        r.on("api-form/tdOrgFormData/selectMyTimeList", req -> entries(db, req));
    }

    /** to fill: open, and repeating or not answered yet; finished: answered */
    static List<JsonObject> myForms(Store db, Req req, boolean finished) {
        String me = req.userId(), orgId = req.params.get("orgId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject recipient : db.select("sfRecipient", Map.of("memberId", me))) {
            JsonObject form = db.find("sfForm", "id", Store.text(recipient, "formId"));
            if (form == null || orgId != null && !orgId.isEmpty() && !orgId.equals(Store.text(form, "orgId"))) continue;
            boolean answered = !db.select("sfAnswer", Map.of("formId", Store.text(form, "id"), "memberId", me)).isEmpty();
            if (finished ? answered : !ended(form) && (repeats(form) || !answered)) {
                JsonObject row = new JsonObject();
                for (String key : List.of("id", "name", "orgId", "repetition", "repetitionTime", "title", "createTime")) row.add(key, form.get(key));
                row.addProperty("status", ended(form) ? 0 : 1);
                out.add(row);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject f) -> f.get("createTime").getAsLong()).reversed());
        return out;
    }

    static JsonObject publish(Store db, Req req) {
        JsonObject data = JsonParser.parseString(req.need("data")).getAsJsonObject();
        JsonArray questions = data.getAsJsonArray("orgFormModel");
        if (questions == null || questions.isEmpty()) throw new Fail("请先添加问题");
        for (JsonElement q : questions) {
            int type = q.getAsJsonObject().get("type").getAsInt();
            JsonArray options = q.getAsJsonObject().getAsJsonArray("option");
            if ((type == 1 || type == 2) && (options == null || options.size() < 2)) throw new Fail("最少需要两个选项");
        }
        Map<String, String> fields = primitives(data.getAsJsonObject("orgForm"));
        fields.put("memberId", req.userId());
        fields.put("name", Store.text(req.user(), "name"));
        JsonObject form = db.insert("sfForm", fields);
        String formId = Store.text(form, "id");
        for (JsonElement q : questions) {
            Map<String, String> question = primitives(q.getAsJsonObject());
            question.keySet().removeAll(List.of("id", "answer"));
            question.put("formId", formId);
            db.insert("sfQuestion", question).add("option", q.getAsJsonObject().get("option"));
        }
        // 全员: the organisation's members; 按部门: the members listed
        Set<String> members = new LinkedHashSet<>();
        if ("1".equals(fields.get("memberType"))) {
            if (fields.get("memberList") != null) members.addAll(Arrays.asList(fields.get("memberList").split(",")));
        } else {
            for (JsonObject m : db.select("orgMember", Map.of("orgId", String.valueOf(fields.get("orgId"))))) members.add(Store.text(m, "memberId"));
        }
        for (String member : members) db.insert("sfRecipient", Map.of("formId", formId, "memberId", member));
        return form;
    }

    /** the form with its questions, each with my answer (of the day "time" for a repeating form) */
    static JsonObject detail(Store db, Req req) {
        JsonObject form = db.byId("sfForm", req.need("formId")).deepCopy();
        String me = req.userId(), day = req.params.getOrDefault("time", LocalDate.now().toString());
        JsonArray list = new JsonArray();
        boolean answered = false;
        for (JsonObject q : db.select("sfQuestion", Map.of("formId", Store.text(form, "id")))) {
            Map<String, String> filter = new LinkedHashMap<>(Map.of("formId", Store.text(form, "id"), "memberId", me, "questionId", Store.text(q, "id")));
            if (repeats(form)) filter.put("day", day);
            JsonObject answer = db.first("sfAnswer", filter);
            JsonObject item = q.deepCopy();
            item.addProperty("answer", answer == null ? "" : Store.text(answer, "answer"));
            answered |= answer != null;
            list.add(item);
        }
        form.add("formDataList", list);
        form.addProperty("finishStatus", answered ? 1 : 0);
        return form;
    }

    /** my answers; those of a repeating form count for today, and replace today's */
    static Object submit(Store db, Req req) {
        JsonObject data = JsonParser.parseString(req.need("data")).getAsJsonObject();
        String formId = data.getAsJsonObject("orgForm").get("formId").getAsString(), me = req.userId();
        JsonObject form = db.byId("sfForm", formId);
        if (db.select("sfRecipient", Map.of("formId", formId, "memberId", me)).isEmpty()) throw new Fail("你不在此表单的填写范围内");
        if (ended(form)) throw new Fail("表单已结束");
        Map<String, String> answers = new LinkedHashMap<>();
        for (JsonElement a : data.getAsJsonArray("orgFormData")) {
            JsonObject answer = a.getAsJsonObject();
            answers.put(answer.get("id").getAsString(), answer.has("answer") ? answer.get("answer").getAsString() : "");
        }
        for (JsonObject q : db.select("sfQuestion", Map.of("formId", formId))) {
            if ("1".equals(Store.text(q, "isBt")) && answers.getOrDefault(Store.text(q, "id"), "").isBlank()) throw new Fail("请将必填选项全部填写完成");
        }
        String today = LocalDate.now().toString();
        Map<String, String> mine = new LinkedHashMap<>(Map.of("formId", formId, "memberId", me));
        if (repeats(form)) mine.put("day", today);
        db.table("sfAnswer").removeAll(db.select("sfAnswer", mine));
        answers.forEach((id, answer) -> db.insert("sfAnswer", Map.of("formId", formId, "memberId", me, "questionId", id, "answer", answer, "day", today)));
        return null;
    }

    /** a repeating form's days, newest first, each filled (status 1) or not */
    static JsonObject entries(Store db, Req req) {
        JsonObject form = db.byId("sfForm", req.need("formId")).deepCopy();
        String me = req.userId();
        LocalDate last = LocalDate.now(), created = Instant.ofEpochMilli(form.get("createTime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
        if (!blank(form, "endTime")) {
            LocalDate end = LocalDate.parse(Store.text(form, "endTime").substring(0, 10));
            if (end.isBefore(last)) last = end;
        }
        List<String> weekdays = Arrays.asList(blank(form, "repetitionTime") ? new String[0] : Store.text(form, "repetitionTime").split(","));
        JsonArray list = new JsonArray();
        for (LocalDate day = last; !day.isBefore(created) && !day.isBefore(LocalDate.now().minusDays(13)); day = day.minusDays(1)) {
            if (!weekdays.contains(String.valueOf(day.getDayOfWeek().getValue()))) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("week", WEEK[day.getDayOfWeek().getValue() - 1]);
            entry.addProperty("createTime", day + " " + (blank(form, "informTime") ? "00:00" : Store.text(form, "informTime")));
            entry.addProperty("formId", Store.text(form, "id"));
            entry.addProperty("memberId", Long.parseLong(me));
            entry.addProperty("status", db.select("sfAnswer", Map.of("formId", Store.text(form, "id"), "memberId", me, "day", day.toString())).isEmpty() ? 0 : 1);
            list.add(entry);
        }
        form.add("formDataList", list);
        return form;
    }

    static boolean repeats(JsonObject form) {
        return "1".equals(Store.text(form, "repetition"));
    }

    static boolean ended(JsonObject form) {
        return !blank(form, "endTime") && LocalDateTime.parse(Store.text(form, "endTime"), Store.TIME).isBefore(LocalDateTime.now());
    }

    static boolean blank(JsonObject o, String field) {
        return Store.text(o, field).isBlank();
    }

    static Map<String, String> primitives(JsonObject o) {
        Map<String, String> fields = new LinkedHashMap<>();
        o.entrySet().forEach(e -> {
            if (e.getValue().isJsonPrimitive()) fields.put(e.getKey(), e.getValue().getAsString());
        });
        return fields;
    }
}
