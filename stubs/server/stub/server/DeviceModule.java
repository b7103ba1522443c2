/*
 * Each path is registered on the router with a handler that reads request parameters and reads or
 * changes rows of the shared r.db tables, so a write on one route (a bind, a read mark, a praise,
 * a repair order) shows up in later answers of the others. Derived fields such as counts, names
 * and lesson ids are added to deep copies. Updates to device settings, order status, class remarks
 * and attendance are set on the stored rows themselves. The device, order and headmaster look-ups
 * throw Fail before their callers change anything. Lessons come from lessons(), which pairs a
 * timetable entry with the requested day, and attendance() inserts a 旷课 row for each student who
 * has none, so merely listing a lesson writes to lessonAttendance.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;
import stub.server.StubServer.Routes;

import static stub.server.Store.array;
import static stub.server.Store.now;
import static stub.server.Store.text;

/**
 * Stand-in for the device tab's services (circle: home data, organisations, door devices and their
 * logs, notices with readers, praise and comments, reports, repair orders; org_admin: invoices;
 * members by code and the organisation forum are HrModule's and InfoModule's). Tables: org, orgType,
 * orgMember (orgId, memberId, isAdmin), memberFace (memberId, realName, facePath), banner, device,
 * deviceLog, notice, noticeRead, praise, comment, informant, repairOrder, invoice. Device SMS
 * codes go to the server's log like the account module's.
 */
public class DeviceModule implements StubServer.Module {
    @Override
    public void routes(Routes r) {
        r.on("circle/home/getHomeData", req -> home(r, req));
        r.on("circle/orgReg/myCreateOrg", req -> list("list", r.db.select("org", Map.of("createrId", req.userId()))));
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
            AccountModule.send(r, text(req.user(), "username"), "device", "device");
            return new Reply(200, "发送成功", null);
        });
        r.on("circle/tdDevice/removeDeviceV2", req -> {
            JsonObject d = device(r, req, req.need("deviceId"));
            AccountModule.code(r, req, text(req.user(), "username"), "device", true);
            r.db.table("device").remove(d);
            return new Reply(200, "删除成功", null);
        });
        r.on("circle/tdDevice/bindDevice", req -> {
            String code = req.need("code"), orgId = req.need("orgId");
            if (r.db.find("device", "code", code) != null) throw new Fail("该设备已绑定");
            JsonObject org = r.db.byId("org", orgId);
            if (!text(org, "createrId").equals(req.userId())) throw new Fail("只能绑定到自己创建的组织");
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
        r.on("circle/tdNotice/selectByOrgId", req -> Store.page(r.db.select("notice", Map.of("orgId", req.need("orgId"))).stream()
                .map(n -> notice(r, req, text(n, "id"))).toList(), req.params));
        r.on("circle/tdNotice/selectNoticeMergeById", req -> {
            // the read is recorded first, so the counts include it
            String id = text(r.db.byId("notice", req.need("id")), "id");
            if (r.db.select("noticeRead", Map.of("noticeId", id, "memberId", req.userId())).isEmpty()) {
                r.db.insert("noticeRead", Map.of("noticeId", id, "memberId", req.userId(), "photo", text(req.user(), "photo")));
            }
            JsonObject n = notice(r, req, id);
            JsonObject out = new JsonObject();
            out.add("tdNotice", n);
            out.add("noticeMemberLogs", array(r.db.select("noticeRead", Map.of("noticeId", text(n, "id")))));
            return out;
        });
        r.on("circle/tdCircleComment/findAllCommentV2", req -> Store.page(r.db.select("comment", Map.of("mediaId", req.need("mediaId"))), req.params));
        r.on("circle/tdCirclePraise/save", req -> {
            Map<String, String> mine = Map.of("mediaId", req.need("mediaId"), "memberId", req.userId());
            r.db.table("praise").removeAll(r.db.select("praise", mine));
            if ("0".equals(req.need("type"))) r.db.insert("praise", mine);
            return new Reply(200, "操作成功", null);
        });
        r.on("circle/tdCircleComment/save", req -> {
            JsonObject u = req.user();
            r.db.insert("comment", Map.of("mediaId", req.need("mediaId"), "comment", req.need("comment"), "memberId", req.userId(),
                    "nickName", text(u, "name"), "photo", text(u, "photo"), "createTime", now()));
            return new Reply(200, "评论成功", null);
        });
        r.on("circle/tdCircleInformant/insert", req -> {
            if (req.need("opinion").length() < 4) throw new Fail("举报内容不能少于4个字");
            r.db.insert("informant", req.fields()).addProperty("memberId", req.userId());
            return new Reply(200, "提交成功", null);
        });

        // repair orders: status 0 处理中, 2 未解决, 3 已解决, 4 已取消
        r.on("circle/tdSystemWokerOrder/insertTdBeRepaired", req -> {
            req.need("address");
            JsonObject o = r.db.insert("repairOrder", req.fields());
            o.addProperty("memberId", req.userId());
            o.addProperty("status", 0);
            o.addProperty("createTime", now());
            return new Reply(200, "提交成功", null);
        });
        r.on("circle/tdSystemWokerOrder/selectByMemberId", req -> Store.page(Store.newest(r.db.select("repairOrder", Map.of("memberId", req.userId(), "orgId", req.need("orgId")))), req.params));
        r.on("circle/tdSystemWokerOrder/selectById", req -> order(r, req));
        r.on("circle/tdSystemWokerOrder/updateStates", req -> {
            JsonObject o = order(r, req);
            String states = req.need("states");
            if (!"0".equals(text(o, "status")) && !"2".equals(text(o, "status"))) throw new Fail("工单已处理完毕");
            if ("2".equals(states)) o.addProperty("unresolved", req.need("unresolved"));
            o.addProperty("status", Integer.parseInt(states));
            return new Reply(200, "操作成功", null);
        });

        // classes (attendance/v1): roles 0 学生, 1 班主任, 2 任课老师; a lesson is a timetable entry on
        // one of its weekdays, its batchNum "timetableId_yyyy-MM-dd" and its id timetableId * 100000 + the day's
        // epoch day; attendance 0 旷课, 1 正常, 2 补签, 3 迟到
        r.on("attendance/v1/tdSchoolClassTeacher/findMyRole", req -> {
            List<JsonObject> roles = new ArrayList<>();
            String[] names = {"学生", "班主任", "任课老师"};
            for (int type = 0; type < 3; type++) {
                if (!myClasses(r, req, type).isEmpty()) {
                    JsonObject role = new JsonObject();
                    role.addProperty("type", type);
                    role.addProperty("typeName", names[type]);
                    roles.add(role);
                }
            }
            return roles;
        });
        r.on("attendance/v1/tdSchoolClassStudent/findSchoolClassAll", req -> classes(r, myClasses(r, req, 0)));
        r.on("attendance/v1/tdSchoolClassTeacher/findSchoolClassAll", req -> {
            List<String> ids = myClasses(r, req, 1);
            myClasses(r, req, 2).stream().filter(id -> !ids.contains(id)).forEach(ids::add);
            return classes(r, ids);
        });
        r.on("attendance/v1/tdSchoolClass/findById", req -> {
            JsonObject c = r.db.byId("schoolClass", req.need("schoolClassId")).deepCopy();
            c.addProperty("studentNum", r.db.select("schoolClassStudent", Map.of("schoolClassId", text(c, "id"))).size());
            c.add("schoolClassTeachers", array(r.db.select("schoolClassTeacher", Map.of("schoolClassId", text(c, "id")))));
            return c;
        });
        r.on("attendance/v1/tdSchoolClass/updateRemark", req -> {
            headmaster(r, req).addProperty("remark", req.need("remark"));
            return new Reply(200, "修改成功", null);
        });
        r.on("attendance/v1/tdSchoolClass/finishClass", req -> {
            headmaster(r, req).addProperty("status", 1);
            return new Reply(200, "结课成功", null);
        });
        r.on("attendance/v1/tdSchoolClassStudent/selectByClassId", req -> Store.page(r.db.select("schoolClassStudent", Map.of("schoolClassId", req.need("schoolClassId"))), req.params));
        r.on("attendance/v1/tdSchoolTimetable/studentTimetableByDay", req -> lessons(r, req, Map.of("schoolClassId", req.need("schoolClassId"))));
        r.on("attendance/v1/tdSchoolClassTeacher/headmasterClassAttendance", req -> lessons(r, req, Map.of("schoolClassId", req.need("schoolClassId"))));
        r.on("attendance/v1/tdSchoolTimetableAttendance/getTeacherTimeable", req -> lessons(r, req, Map.of("teacherId", req.userId())));
        r.on("attendance/v1/tdSchoolTimetable/getTimeableDetail", req -> {
            String[] batch = req.need("batchNum").split("_");
            JsonObject t = r.db.byId("timetable", batch[0]), c = r.db.byId("schoolClass", text(t, "schoolClassId")), out = t.deepCopy();
            out.addProperty("batchNum", req.params.get("batchNum"));
            out.addProperty("className", text(c, "name"));
            out.addProperty("remark", text(c, "remark"));
            out.addProperty("studyDate", batch[1]);
            out.addProperty("studyTime", text(t, "studyBeginTime") + "-" + text(t, "studyEndTime"));
            out.addProperty("studentCount", r.db.select("schoolClassStudent", Map.of("schoolClassId", text(c, "id"))).size());
            r.db.select("schoolClassTeacher", Map.of("schoolClassId", text(c, "id"), "type", "1")).forEach(h -> out.addProperty("ownersName", text(h, "teacherName")));
            return out;
        });
        r.on("attendance/v1/tdSchoolTimetableAttendance/getClassStudentAttendance", req -> {
            long lesson = Long.parseLong(req.need("schoolTimetableId"));
            return Store.page(attendance(r, lesson / 100000 + "_" + java.time.LocalDate.ofEpochDay(lesson % 100000)), req.params);
        });
        r.on("attendance/v1/tdSchoolClassTeacher/lecturerClassDetail", req -> Store.page(attendance(r, req.need("batchNum")), req.params));
        r.on("attendance/v1/tdSchoolTimetableAttendance/retroactive", req -> remedial(r, req, 0, 2));
        r.on("attendance/v1/tdSchoolTimetableAttendance/unRetroactive", req -> remedial(r, req, 2, 0));

        // time attendance (org_admin): status 1 正常, 2 异常, 3 缺勤
        r.on("org_admin/tdOrgAttendanceConfig/selectConfigByOrgId", req -> r.db.select("attendanceConfig", Map.of("orgId", req.need("orgId")))
                .stream().findFirst().orElse(new JsonObject()));
        r.on("org_admin/tdOrgToAttendance/selectMyAttCount", req -> {
            List<JsonObject> counts = new ArrayList<>(), days = workDays(r, req);
            for (int status = 1; status <= 3; status++) {
                String st = String.valueOf(status);
                long n = days.stream().filter(d -> text(d, "status").equals(st)).count();
                JsonObject c = new JsonObject();
                c.addProperty("status", status);
                c.addProperty("count", String.valueOf(n));
                counts.add(c);
            }
            return counts;
        });
        r.on("org_admin/tdOrgToAttendance/selectAttListByStatus", req -> {
            List<JsonObject> days = workDays(r, req);
            String status = req.need("status");
            return days.stream().filter(d -> text(d, "status").equals(status)).toList();
        });
        r.on("org_admin/tdOrgToAttendance/selectAttListByMonth", req -> {
            String month = req.need("year") + "-" + String.format("%02d", Integer.parseInt(req.need("month")));
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            int[] days = new int[4];
            for (JsonObject d : r.db.select("workAttendance", Map.of("orgId", req.need("orgId"), "memberId", req.userId()))) {
                if (!text(d, "createTime").startsWith(month)) continue;
                JsonObject day = d.deepCopy();
                String[] ymd = text(d, "createTime").split("-");
                day.addProperty("year", ymd[0]);
                day.addProperty("month", ymd[1]);
                day.addProperty("day", ymd[2]);
                list.add(day);
                days[0]++;
                days[day.get("status").getAsInt()]++;
            }
            out.addProperty("attendanceDays", days[0]);
            out.addProperty("normalDays", days[1]);
            out.addProperty("abnormalDays", days[2]);
            out.addProperty("absenteeismDays", days[3]);
            out.add("attList", list);
            return out;
        });

        r.on("org_admin/tdMemberInvoice/selectMyInvoiceList", req -> Store.page(r.db.select("invoice", Map.of("memberId", req.userId(), "orgId", req.need("orgId"))), req.params));
    }

    /** the home of the org asked for (the user's first org without one) */
    JsonObject home(Routes r, Req req) {
        List<JsonObject> orgs = new ArrayList<>();
        for (JsonObject m : r.db.select("orgMember", Map.of("memberId", req.userId()))) {
            JsonObject org = r.db.byId("org", text(m, "orgId")), o = new JsonObject();
            o.addProperty("orgId", text(org, "id"));
            o.addProperty("orgname", text(org, "orgname"));
            orgs.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("orgList", array(orgs));
        JsonObject face = r.db.find("memberFace", "memberId", req.userId());
        if (face != null) out.add("member", face);
        String orgId = req.params.getOrDefault("orgId", "");
        if (orgId.isEmpty() && !orgs.isEmpty()) orgId = text(orgs.get(0), "orgId");
        JsonObject member = orgId.isEmpty() ? null : MineModule.membership(r.db, orgId, req.userId());
        if (member == null) return out;
        boolean admin = MineModule.admin(member);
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

    /** ids of the classes of the request's org where the user has this role */
    static List<String> myClasses(Routes r, Req req, int type) {
        List<String> ids = new ArrayList<>();
        List<JsonObject> rows = type == 0 ? r.db.select("schoolClassStudent", Map.of("memberId", req.userId()))
                : r.db.select("schoolClassTeacher", Map.of("memberId", req.userId(), "type", String.valueOf(type)));
        for (JsonObject row : rows) {
            JsonObject c = r.db.byId("schoolClass", text(row, "schoolClassId"));
            if (text(c, "orgId").equals(req.params.get("orgId")) && !ids.contains(text(c, "id"))) ids.add(text(c, "id"));
        }
        return ids;
    }

    /** the classes with todayCourse, the number of their lessons today */
    static List<JsonObject> classes(Routes r, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        String weekday = String.valueOf(java.time.LocalDate.now().getDayOfWeek().getValue());
        for (String id : ids) {
            JsonObject c = r.db.byId("schoolClass", id).deepCopy();
            c.addProperty("todayCourse", r.db.select("timetable", Map.of("schoolClassId", id)).stream().filter(t -> text(t, "weekdays").contains(weekday)).count());
            out.add(c);
        }
        return out;
    }

    JsonObject headmaster(Routes r, Req req) {
        JsonObject c = r.db.byId("schoolClass", req.need("schoolClassId"));
        if (r.db.select("schoolClassTeacher", Map.of("schoolClassId", text(c, "id"), "memberId", req.userId(), "type", "1")).isEmpty()) throw new Fail("只有班主任可以操作");
        return c;
    }

    /** the lessons on the request's day of the timetable entries that match */
    static List<JsonObject> lessons(Routes r, Req req, Map<String, String> filter) {
        String day = req.need("day"), name = req.params.getOrDefault("courseName", "");
        String weekday = String.valueOf(java.time.LocalDate.parse(day).getDayOfWeek().getValue());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.db.select("timetable", filter)) {
            if (!text(t, "weekdays").contains(weekday) || !text(t, "courseName").contains(name)) continue;
            JsonObject l = t.deepCopy();
            String batch = text(t, "id") + "_" + day;
            List<JsonObject> rows = attendance(r, batch);
            l.addProperty("id", t.get("id").getAsLong() * 100000 + java.time.LocalDate.parse(day).toEpochDay());
            l.addProperty("batchNum", batch);
            l.addProperty("studyDate", day);
            l.addProperty("studentCount", rows.size());
            l.addProperty("studentSignCount", rows.stream().filter(a -> !"0".equals(text(a, "status"))).count());
            rows.stream().filter(a -> text(a, "memberId").equals(req.userId())).forEach(a -> {
                l.addProperty("status", a.get("status").getAsInt());
                l.addProperty("firstTime", text(a, "firstTime"));
            });
            out.add(l);
        }
        return out;
    }

    /** one row a student of the lesson's class, made as 旷课 when the student has none yet */
    static List<JsonObject> attendance(Routes r, String batch) {
        JsonObject t = r.db.byId("timetable", batch.split("_")[0]);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : r.db.select("schoolClassStudent", Map.of("schoolClassId", text(t, "schoolClassId")))) {
            JsonObject a = r.db.first("lessonAttendance", Map.of("batchNum", batch, "memberId", text(s, "memberId")));
            if (a == null) {
                a = r.db.insert("lessonAttendance", Map.of("batchNum", batch, "memberId", text(s, "memberId"), "name", text(s, "name"), "studentName", text(s, "name")));
                a.addProperty("status", 0);
            }
            rows.add(a);
        }
        return rows;
    }

    static Reply remedial(Routes r, Req req, int from, int to) {
        JsonObject a = r.db.byId("lessonAttendance", req.need("id"));
        if (a.get("status").getAsInt() != from) throw new Fail(from == 0 ? "该学员无需补签" : "该学员未补签");
        a.addProperty("status", to);
        a.addProperty("isRemedial", to == 2 ? 1 : 0);
        a.addProperty("remark", req.params.getOrDefault("remark", ""));
        return new Reply(200, "操作成功", null);
    }

    /** the user's attendance days in the org between startDate and endDate */
    static List<JsonObject> workDays(Routes r, Req req) {
        String from = req.need("startDate"), to = req.need("endDate");
        return r.db.select("workAttendance", Map.of("orgId", req.need("orgId"), "memberId", req.userId())).stream()
                .filter(d -> text(d, "createTime").compareTo(from) >= 0 && text(d, "createTime").compareTo(to) <= 0).toList();
    }

    JsonObject device(Routes r, Req req, String id) {
        JsonObject d = r.db.byId("device", id);
        if (MineModule.membership(r.db, text(d, "orgId"), req.userId()) == null) throw new Fail("无权操作该设备");
        return d;
    }

    /** a notice with its counts for the request's user */
    JsonObject notice(Routes r, Req req, String id) {
        JsonObject n = r.db.byId("notice", id).deepCopy();
        List<JsonObject> praise = r.db.select("praise", Map.of("mediaId", id));
        n.addProperty("praiseNum", praise.size());
        n.addProperty("praise", praise.stream().anyMatch(p -> text(p, "memberId").equals(req.userId())));
        n.addProperty("readNum", r.db.select("noticeRead", Map.of("noticeId", id)).size());
        n.addProperty("commentCount", r.db.select("comment", Map.of("mediaId", id)).size());
        return n;
    }

    JsonObject order(Routes r, Req req) {
        JsonObject o = r.db.byId("repairOrder", req.need("id"));
        if (!text(o, "memberId").equals(req.userId())) throw new Fail("无权查看该工单");
        return o;
    }

    static JsonObject list(String key, List<JsonObject> items) {
        JsonObject o = new JsonObject();
        o.add(key, array(items));
        return o;
    }
}
