package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Call.check;
import static server.Call.s;

/** Login and session, passwords, version, agreement and about, student, parent and teacher profiles, common problems. */
class AccountApi {

    static void register(Map<String, SchoolServer.Api> r) {
        r.put("/app/login", AccountApi::login);
        r.put("/app/logout", c -> {
            c.server.sessions.remove(c.sid);
            return Call.ok("退出成功");
        });
        r.put("/app/password/update", AccountApi::changePassword);
        r.put("/app/password/reset", AccountApi::resetPassword);
        r.put("/app/version/androidVersionInfo", c -> {
            JsonObject v = c.db.getAsJsonObject("version").getAsJsonObject(c.p("terminalType"));
            check(v != null, "未知的终端类型");
            return Call.object(v);
        });
        r.put("/app/protocol/detail", c -> html(c, "protocol"));
        r.put("/app/about", c -> html(c, "about"));
        r.put("/app/student/detail", AccountApi::studentDetail);
        r.put("/app/student/class_history", c -> Call.data(c.student(c.p("user_id")).getAsJsonArray("class_history")));
        r.put("/app/student/photo", c -> photo(c, c.student(c.p("user_id"))));
        r.put("/app/parent/detail", c -> Call.object(Call.pick(parent(c), "id", "name", "relation", "phone", "address", "photo")));
        r.put("/app/parent/update", AccountApi::updateParent);
        r.put("/app/teacher/detail", AccountApi::teacherDetail);
        r.put("/app/teacher/update", c -> {
            JsonObject t = c.teacher(c.p("id"));
            t.addProperty("address", c.p("address"));
            t.addProperty("phone", c.p("phone"));
            return Call.ok("保存成功");
        });
        r.put("/app/teacher/photo", c -> photo(c, c.teacher(c.p("user_id"))));
        r.put("/app/teacher/student", AccountApi::teacherStudents);
        r.put("/app/commonProblem/getCommonProblemList",
                c -> Call.data(Call.array(c.where("problems", "role", c.p("role")), p -> Call.pick(p, "TITLE", "CONTEXT"))));
    }

    private static JsonObject login(Call c) {
        JsonObject a = c.find("accounts", "account", c.p("account"));
        check(a != null && s(a, "password").equals(c.p("password")), "用户名或密码错误");
        c.cookie = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        c.server.sessions.put(c.cookie, a);
        JsonObject o = Call.pick(a, "id", "user_type", "type", "name");
        JsonObject school = c.db.getAsJsonObject("school");
        int type = a.get("user_type").getAsInt();
        if (type == 1) {
            JsonObject st = c.student(s(a, "id"));
            JsonObject k = c.klass(st);
            JsonArray ps = st.getAsJsonArray("parents");
            StringBuilder names = new StringBuilder();
            for (JsonElement p : ps) names.append(names.length() == 0 ? "" : ",").append(s(p.getAsJsonObject(), "name"));
            o.addProperty("name", s(st, "name"));
            o.addProperty("identity_code", s(st, "identity_code"));
            o.addProperty("gender", s(st, "gender"));
            o.addProperty("age", s(st, "age"));
            o.addProperty("photo", s(st, "photo"));
            o.addProperty("parents", names.toString());
            o.addProperty("phone", ps.size() == 0 ? "" : s(ps.get(0).getAsJsonObject(), "phone"));
            o.addProperty("classes", s(k, "classes"));
            o.addProperty("grade", s(k, "grade"));
            o.addProperty("school", s(school, "name"));
        } else if (type == 2 || type == 3) {
            JsonObject t = c.teacher(s(a, "id"));
            JsonObject k = c.klass(t);
            o.addProperty("name", s(t, "name"));
            o.addProperty("identity_code", s(t, "identity_code"));
            o.addProperty("classes", s(k, "classes"));
            o.addProperty("grade", s(k, "grade"));
            o.addProperty("school", s(school, "name"));
            o.addProperty("classes_preview", s(k, "preview"));
            o.addProperty("school_logo", s(school, "logo"));
        }
        return Call.reply(true, "登录成功", o, null);
    }

    /** The account of the person with the ID number sent, with or without a session (right after a reset). */
    private static JsonObject changePassword(Call c) {
        JsonObject p = person(c, c.p("identity_code"));
        check(p != null, "身份证号不正确");
        JsonObject a = c.find("accounts", "id", s(p, "id"));
        check(s(a, "password").equals(c.p("old_password")), "原始密码错误");
        check(!c.p("new_password").isEmpty() && c.p("new_password").equals(c.p("confirm_password")), "两次输入的密码不一致");
        a.addProperty("password", c.p("new_password"));
        return Call.ok("密码修改成功，请重新登录");
    }

    private static JsonObject person(Call c, String identityCode) {
        JsonObject p = c.find("students", "identity_code", identityCode);
        return p != null ? p : c.find("teachers", "identity_code", identityCode);
    }

    private static JsonObject resetPassword(Call c) {
        JsonObject st = c.find("students", "identity_code", c.p("identity_code"));
        boolean parentOk = c.p("parent_name").isEmpty();
        if (st != null) {
            for (JsonElement p : st.getAsJsonArray("parents")) parentOk |= s(p.getAsJsonObject(), "name").equals(c.p("parent_name"));
        }
        check(st != null && s(st, "name").equals(c.p("student_name")) && parentOk, "未找到匹配的学生信息");
        String code = s(st, "identity_code");
        c.find("accounts", "id", s(st, "id")).addProperty("password", code.substring(code.length() - 6));
        return Call.ok("密码已重置为身份证号后六位");
    }

    private static JsonObject html(Call c, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("protocol", s(c.db, key));
        return Call.object(o);
    }

    private static JsonObject studentDetail(Call c) {
        JsonObject st = c.student(c.p("user_id"));
        JsonObject k = c.klass(st);
        JsonObject o = Call.pick(st, "id", "name", "gender", "birthday", "age", "photo");
        o.addProperty("school", s(c.db.getAsJsonObject("school"), "name"));
        o.addProperty("grade", s(k, "grade"));
        o.addProperty("classes", s(k, "classes"));
        o.addProperty("teacher", s(c.find("teachers", "id", s(k, "teacher_id")), "name"));
        JsonArray parents = new JsonArray();
        for (JsonElement p : st.getAsJsonArray("parents")) parents.add(Call.pick(p.getAsJsonObject(), "name", "relation"));
        o.add("parents", parents);
        return Call.object(o);
    }

    private static JsonObject parent(Call c) {
        JsonArray parents = c.student(c.p("user_id")).getAsJsonArray("parents");
        check(parents.size() > 0, "未登记家长信息");
        return parents.get(0).getAsJsonObject();
    }

    /** The parent with the id the detail gave, among the logged-in student's parents. */
    private static JsonObject updateParent(Call c) {
        JsonObject p = null;
        for (JsonElement e : c.student(s(c.user, "id")).getAsJsonArray("parents")) {
            if (s(e.getAsJsonObject(), "id").equals(c.p("id"))) p = e.getAsJsonObject();
        }
        check(p != null, "未登记家长信息");
        for (String k : new String[]{"name", "relation", "phone", "address"}) p.addProperty(k, c.p(k));
        return Call.ok("保存成功");
    }

    private static JsonObject photo(Call c, JsonObject owner) {
        check(!c.files.isEmpty(), "请选择图片");
        owner.addProperty("photo", c.store(0));
        return Call.ok("上传成功");
    }

    private static JsonObject teacherDetail(Call c) {
        JsonObject t = c.teacher(c.p("user_id"));
        JsonObject k = c.klass(t);
        JsonObject o = Call.pick(t, "id", "name", "phone", "photo", "address", "is_master");
        o.addProperty("grade", s(k, "grade"));
        o.addProperty("classes", s(k, "classes"));
        return Call.object(o);
    }

    private static JsonObject teacherStudents(Call c) {
        JsonObject t = c.teacher(c.p("user_id"));
        JsonObject k = c.klass(t);
        List<JsonObject> students = c.where("students", "class_id", s(t, "class_id"));
        int participates = 0;
        for (JsonObject st : students) {
            if (!c.where("registrations", "student_id", s(st, "id")).isEmpty()) participates++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("participates", participates);
        o.addProperty("total", students.size());
        return Call.reply(true, "", o, Call.array(students, st -> {
            JsonObject x = Call.pick(st, "id", "name", "gender");
            x.addProperty("grade_name", s(k, "grade"));
            x.addProperty("classes", s(k, "classes"));
            return x;
        }));
    }
}
