package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Call.check;
import static server.Call.s;

/** Attendance (card logs per day and session, the teacher's quick sign-in) and pick-up confirmation. */
class SignApi {
    private static final String[] LOG_FIELDS = {"begin_time", "end_time", "begin_address", "end_address", "absent", "reason", "course_id"};

    static void register(Map<String, SchoolServer.Api> r) {
        r.put("/app/sign/list", SignApi::signList);
        r.put("/app/quickerSign/courseList", c -> {
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject co : c.where("courses", "teacher_id", c.p("user_id"))) {
                if (s(co, "calendar_id").equals(c.p("calendar_id"))) courses.add(co);
            }
            return Call.data(Call.array(courses, co -> {
                JsonObject o = Call.pick(co, "class_time", "applicable_grade");
                o.addProperty("ID", s(co, "id"));
                o.addProperty("NAME", s(co, "name"));
                o.addProperty("TEACHER_NAME", s(c.find("teachers", "id", s(co, "teacher_id")), "name"));
                o.addProperty("PLACE", s(co, "address"));
                return o;
            }));
        });
        r.put("/app/quickerSign/courseStudentList", SignApi::courseStudents);
        r.put("/app/quickerSign/singleSignIn", c -> {
            sign(c, c.p("id"));
            return Call.ok("1".equals(c.p("isabsent")) ? "缺席已登记" : "1".equals(c.p("status")) ? "上课签到成功" : "下课签到成功");
        });
        r.put("/app/quickerSign/batchSignIn", c -> {
            String[] ids = c.p("ids").split(",");
            for (String id : ids) sign(c, id);
            return Call.ok(("1".equals(c.p("status")) ? "上课签到成功，共" : "下课签到成功，共") + ids.length + "人");
        });
        r.put("/app/receive/has_confirm", c -> {
            JsonObject rec = received(c, c.p("user_id"), Call.today());
            return Call.reply(rec != null, rec != null ? "今日已确认接到" : "今日尚未确认", time(rec), null);
        });
        r.put("/app/receive/confirm", c -> {
            c.student(c.p("user_id"));
            check(received(c, c.p("user_id"), Call.today()) == null, "今日已确认接到");
            JsonObject rec = record(c, c.p("user_id"), Call.today());
            if (rec == null) {
                rec = new JsonObject();
                rec.addProperty("student_id", c.p("user_id"));
                rec.addProperty("date", Call.today());
                c.db.getAsJsonArray("receives").add(rec);
            }
            rec.addProperty("time", Call.now("HH:mm:ss"));
            rec.addProperty("has_received", 1);
            return Call.reply(true, "确认成功", time(rec), null);
        });
        r.put("/app/receive/list", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rec : c.where("receives", "student_id", c.p("user_id"))) {
                if (s(rec, "date").compareTo(c.p("start_date")) >= 0 && s(rec, "date").compareTo(c.p("end_date")) <= 0) list.add(rec);
            }
            list.sort((a, b) -> s(a, "date").compareTo(s(b, "date")));
            return Call.data(Call.array(list, rec -> Call.pick(rec, "date", "time", "has_received")));
        });
        r.put("/app/teacher/receive/list", c -> {
            JsonObject t = c.teacher(c.p("user_id"));
            JsonObject k = c.klass(t);
            return Call.data(Call.array(c.where("students", "class_id", s(t, "class_id")), st -> {
                JsonObject o = Call.pick(st, "name", "gender");
                o.addProperty("grade_name", s(k, "grade"));
                o.addProperty("classes", s(k, "classes"));
                o.addProperty("has_received", received(c, s(st, "id"), c.p("date")) == null ? 0 : 1);
                return o;
            }));
        });
    }

    /** One entry per day from start_date to end_date; cardstatus "0" no lesson, "1" none, "2" some, "3" all sessions complete. */
    private static JsonObject signList(Call c) {
        JsonObject st = c.student(c.p("user_id"));
        JsonObject k = c.klass(st);
        JsonObject o = new JsonObject();
        o.addProperty("name", s(st, "name"));
        o.addProperty("school_name", s(c.db.getAsJsonObject("school"), "name"));
        o.addProperty("grade_name", s(k, "grade"));
        o.addProperty("classes_name", s(k, "classes"));
        JsonArray days = new JsonArray();
        List<JsonObject> logs = c.where("card_logs", "student_id", s(st, "id"));
        for (LocalDate d = LocalDate.parse(c.p("start_date")); !d.isAfter(LocalDate.parse(c.p("end_date"))); d = d.plusDays(1)) {
            JsonObject day = new JsonObject();
            day.addProperty("date", d.toString());
            int count = 0, done = 0;
            for (String jc : new String[]{"1", "2"}) {
                JsonObject log = null;
                for (JsonObject l : logs) {
                    if (s(l, "date").equals(d.toString()) && s(l, "jc").equals(jc)) log = l;
                }
                for (String f : LOG_FIELDS) day.addProperty(f + jc, s(log, f));
                day.addProperty("card_log_id" + jc, s(log, "id"));
                if (log != null) {
                    count++;
                    if (!"1".equals(s(log, "absent")) && !s(log, "begin_time").isEmpty() && !s(log, "end_time").isEmpty()) done++;
                }
            }
            day.addProperty("cardstatus", count == 0 ? "0" : done == 0 ? "1" : done < count ? "2" : "3");
            days.add(day);
        }
        return Call.reply(true, "", o, days);
    }

    /** Registered students with today's STATUS for the course: "0" not signed, "1" in, "2" out, "3" absent. */
    private static JsonObject courseStudents(Call c) {
        JsonObject co = c.course(c.p("course_id"));
        List<JsonObject> students = new ArrayList<>();
        for (JsonObject reg : c.where("registrations", "course_id", s(co, "id"))) students.add(c.student(s(reg, "student_id")));
        return Call.data(Call.array(students, st -> {
            JsonObject k = c.klass(st);
            String status = "0";
            for (JsonObject l : todayLogs(c, s(st, "id"), s(co, "id"))) {
                String x = "1".equals(s(l, "absent")) ? "3" : !s(l, "end_time").isEmpty() ? "2" : !s(l, "begin_time").isEmpty() ? "1" : "0";
                if (x.compareTo(status) > 0) status = x;
            }
            JsonObject o = new JsonObject();
            o.addProperty("ID", s(st, "id"));
            o.addProperty("NAME", s(st, "name"));
            o.addProperty("GENDER", s(st, "gender"));
            o.addProperty("GRADE", s(k, "grade"));
            o.addProperty("CLASS", s(k, "classes"));
            o.addProperty("PLACE", s(co, "address"));
            o.addProperty("STATUS", status);
            return o;
        }));
    }

    private static List<JsonObject> todayLogs(Call c, String studentId, String courseId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : c.where("card_logs", "student_id", studentId)) {
            if (s(l, "course_id").equals(courseId) && s(l, "date").equals(Call.today())) list.add(l);
        }
        return list;
    }

    /** Records today's session jc of the course for the student: sign in (status 1), sign out (0) or absence. */
    private static void sign(Call c, String studentId) {
        String courseId = s(c.course(c.p("course_id")), "id");
        check(c.registered(studentId, courseId), "学生未报名该课程");
        JsonObject log = null;
        for (JsonObject l : todayLogs(c, studentId, courseId)) {
            if (s(l, "jc").equals(c.p("jc"))) log = l;
        }
        if (log == null) {
            log = new JsonObject();
            log.addProperty("id", c.nextId("cl"));
            log.addProperty("student_id", studentId);
            log.addProperty("date", Call.today());
            log.addProperty("jc", c.p("jc"));
            for (String f : LOG_FIELDS) log.addProperty(f, "");
            log.addProperty("course_id", courseId);
            c.db.getAsJsonArray("card_logs").add(log);
        }
        boolean absent = "1".equals(c.p("isabsent"));
        log.addProperty("absent", absent ? "1" : "0");
        log.addProperty("reason", absent ? c.p("absentReasons") : "");
        if (!absent) {
            String side = "1".equals(c.p("status")) ? "begin_" : "end_";
            log.addProperty(side + "time", Call.now("HH:mm"));
            log.addProperty(side + "address", c.p("js"));
        }
    }

    private static JsonObject record(Call c, String studentId, String date) {
        for (JsonObject rec : c.where("receives", "student_id", studentId)) {
            if (s(rec, "date").equals(date)) return rec;
        }
        return null;
    }

    /** The day's pick-up record if the child was confirmed picked up, else null. */
    private static JsonObject received(Call c, String studentId, String date) {
        JsonObject rec = record(c, studentId, date);
        return rec != null && rec.get("has_received").getAsInt() == 1 ? rec : null;
    }

    private static JsonObject time(JsonObject rec) {
        return rec == null ? null : Call.pick(rec, "time");
    }
}
