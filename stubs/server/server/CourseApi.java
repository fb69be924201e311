package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Call.check;
import static server.Call.s;

/** Terms, courses (catalogue, detail, register, cancel, rating, timetable) and growth records. */
class CourseApi {

    static void register(Map<String, SchoolServer.Api> r) {
        r.put("/app/calendar/list", c -> Call.data(Call.array(c.rows("calendars"), k -> Call.pick(k, "id", "calendarName"))));
        r.put("/app/course/schedule", CourseApi::schedule);
        r.put("/app/course/detail", CourseApi::detail);
        r.put("/app/course/register", CourseApi::registerCourse);
        r.put("/app/course/cancelCourse", c -> {
            JsonObject reg = null;
            for (JsonObject x : c.where("registrations", "student_id", c.p("user_id"))) {
                if (s(x, "course_id").equals(c.p("course_id"))) reg = x;
            }
            check(reg != null, "未报名该课程");
            c.db.getAsJsonArray("registrations").remove(reg);
            return Call.ok("取消成功");
        });
        r.put("/app/course/has_evaluated", c -> {
            boolean done = evaluation(c) != null;
            return Call.reply(done, done ? "您已评价过该课程" : "尚未评价", null, null);
        });
        r.put("/app/course/evaluate", c -> {
            check(evaluation(c) == null, "您已评价过该课程");
            JsonObject e = new JsonObject();
            c.params.forEach(e::addProperty);
            c.db.getAsJsonArray("evaluations").add(e);
            return Call.ok("评价成功");
        });
        r.put("/app/teacher/course_list", c -> list(c, c.where("courses", "teacher_id", c.p("user_id"))));
        r.put("/app/course/list", c -> list(c, c.rows("courses")));
        r.put("/app/course/search", c -> list(c, c.rows("courses")));
        r.put("/app/course/category", c -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject co : c.rows("courses")) names.add(s(co, "category"));
            JsonArray a = new JsonArray();
            for (String n : names) {
                JsonObject o = new JsonObject();
                o.addProperty("id", n);
                o.addProperty("name", n);
                a.add(o);
            }
            return Call.data(a);
        });
        r.put("/app/growthUp/growthUpList", c -> Call.data(Call.array(c.newest("growth", "student_id", c.p("student_id")), g -> growth(c, g))));
        r.put("/app/growthUp/growthUpDetail", c -> {
            JsonObject g = c.find("growth", "ID", c.p("id"));
            check(g != null, "记录不存在");
            return Call.object(growth(c, g));
        });
        r.put("/app/growthUp/submit", c -> {
            c.student(c.p("student_id"));
            JsonObject g = new JsonObject();
            g.addProperty("ID", c.nextId("g"));
            g.addProperty("student_id", c.p("student_id"));
            g.addProperty("CREATEDATE", Call.today());
            for (String k : new String[]{"comprehensive", "results", "rewpun", "moral", "sports", "art", "hygiene", "attendance"}) {
                g.addProperty(k.toUpperCase(), c.p(k));
            }
            c.db.getAsJsonArray("growth").add(g);
            return Call.ok("发布成功");
        });
    }

    private static JsonObject schedule(Call c) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject reg : c.where("registrations", "student_id", c.p("user_id"))) {
            JsonObject co = c.find("courses", "id", s(reg, "course_id"));
            if (s(co, "calendar_id").equals(c.p("calendar_id"))) courses.add(co);
        }
        return Call.data(Call.array(courses, co -> Call.pick(co, "id", "name", "address", "course_weekly", "class_time")));
    }

    private static int already(Call c, String courseId) {
        return c.where("registrations", "course_id", courseId).size();
    }

    /** An unknown course is an object without id (the teacher's course screen then shows its empty state). */
    private static JsonObject detail(Call c) {
        JsonObject co = c.find("courses", "id", c.p("course_id"));
        if (co == null) return Call.object(new JsonObject());
        JsonObject o = Call.pick(co, "id", "name", "category", "class_time", "address", "summary", "need_count", "preview_list");
        o.addProperty("already_count", already(c, s(co, "id")));
        o.add("teacher", Call.pick(c.teacher(s(co, "teacher_id")), "name", "photo", "summary"));
        return Call.object(o);
    }

    private static JsonObject registerCourse(Call c) {
        JsonObject co = c.course(c.p("course_id"));
        c.student(c.p("user_id"));
        check(!c.registered(c.p("user_id"), s(co, "id")), "您已报名该课程");
        check(already(c, s(co, "id")) < co.get("need_count").getAsInt(), "该课程名额已满");
        JsonObject reg = new JsonObject();
        reg.addProperty("student_id", c.p("user_id"));
        reg.addProperty("course_id", s(co, "id"));
        c.db.getAsJsonArray("registrations").add(reg);
        return Call.ok("报名成功");
    }

    /** The user's rating of the course (of that session when card_log_id is given), or null. */
    private static JsonObject evaluation(Call c) {
        for (JsonObject e : c.where("evaluations", "user_id", c.p("user_id"))) {
            if (s(e, "course_id").equals(c.p("course_id")) && (c.p("card_log_id").isEmpty() || s(e, "card_log_id").equals(c.p("card_log_id")))) {
                return e;
            }
        }
        return null;
    }

    /** Courses of the asked term (calendar_id), name containing keyword, of the category, one page. */
    private static JsonObject list(Call c, List<JsonObject> courses) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject co : courses) {
            if ((c.p("calendar_id").isEmpty() || s(co, "calendar_id").equals(c.p("calendar_id")))
                    && s(co, "name").contains(c.p("keyword"))
                    && (c.p("category").isEmpty() || s(co, "category").equals(c.p("category")))) {
                found.add(co);
            }
        }
        return Call.data(Call.array(c.page(found), co -> {
            JsonObject o = Call.pick(co, "id", "name", "class_time", "address", "applicable_grade");
            o.addProperty("teacher", s(c.find("teachers", "id", s(co, "teacher_id")), "name"));
            JsonArray previews = co.getAsJsonArray("preview_list");
            o.addProperty("preview", previews.size() == 0 ? "" : s(previews.get(0).getAsJsonObject(), "path"));
            return o;
        }));
    }

    private static JsonObject growth(Call c, JsonObject g) {
        JsonObject st = c.student(s(g, "student_id"));
        JsonObject k = c.klass(st);
        JsonObject o = g.deepCopy();
        o.remove("student_id");
        o.addProperty("NAME", s(st, "name"));
        o.addProperty("GENDER", s(st, "gender"));
        o.addProperty("AGE", s(st, "age"));
        o.addProperty("GRADE", s(k, "grade") + s(k, "classes"));
        return o;
    }
}
