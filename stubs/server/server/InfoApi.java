package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Call.check;
import static server.Call.s;

/** Achievements, notices, messages, questionnaires and feedback. */
class InfoApi {

    static void register(Map<String, SchoolServer.Api> r) {
        r.put("/app/achievement/list", InfoApi::achievements);
        r.put("/app/achievement/detail", c -> detail(c, "achievements"));
        r.put("/app/achievement/submit", InfoApi::publish);
        r.put("/app/notice/list", c -> Call.data(Call.array(c.page(c.newest("notices", null, null)), n -> Call.pick(n, "id", "title", "create_time"))));
        r.put("/app/notice/detail", c -> detail(c, "notices"));
        r.put("/app/message/list", c -> Call.data(Call.array(c.page(c.newest("messages", "user_id", c.p("user_id"))),
                m -> Call.pick(m, "id", "objectId", "type", "title", "summary"))));
        r.put("/app/message/unread_count", c -> {
            int count = 0;
            for (JsonObject m : c.where("messages", "user_id", c.p("user_id"))) {
                if (!m.get("read").getAsBoolean()) count++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            return Call.object(o);
        });
        r.put("/app/message/update", c -> {
            JsonObject m = c.find("messages", "id", c.p("id"));
            check(m != null && s(m, "user_id").equals(c.p("user_id")), "消息不存在");
            m.addProperty("read", true);
            return Call.ok("");
        });
        r.put("/app/questionnaire/list", c -> Call.data(Call.array(c.page(c.newest("questionnaires", null, null)), q -> {
            JsonObject o = Call.pick(q, "id", "title", "create_time");
            o.addProperty("topics", String.valueOf(q.getAsJsonArray("subjects").size()));
            o.addProperty("is_available", available(q) ? 1 : 0);
            o.addProperty("has_submit", q.getAsJsonObject("answers").has(c.p("user_id")) ? 1 : 0);
            return o;
        })));
        r.put("/app/questionnaire/detail", InfoApi::questionnaire);
        r.put("/app/questionnaire/submit", InfoApi::answer);
        r.put("/app/feedback/list", c -> {
            List<JsonObject> all = c.newest("feedback", "user_id", c.p("user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("total_page", Math.max(1, (all.size() + Call.PAGE_SIZE - 1) / Call.PAGE_SIZE));
            return Call.reply(true, "", o, Call.array(c.page(all), f -> Call.pick(f, "id", "title", "content", "time")));
        });
        r.put("/app/feedback/detail", c -> {
            JsonObject f = c.find("feedback", "id", c.p("id"));
            check(f != null && s(f, "user_id").equals(c.p("user_id")), "反馈不存在");
            return Call.object(Call.pick(f, "title", "time", "content", "replyContent"));
        });
    }

    /** School achievements (source "1") and those of the user's class ("2"); "" or "0" both; title containing keyword. */
    private static JsonObject achievements(Call c) {
        JsonObject person = c.find("students", "id", c.p("user_id"));
        String classId = s(person != null ? person : c.find("teachers", "id", c.p("user_id")), "class_id");
        String source = c.p("source");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : c.newest("achievements", null, null)) {
            String level = s(a, "level");
            if ((level.equals("1") || s(a, "class_id").equals(classId))
                    && (source.isEmpty() || source.equals("0") || source.equals(level))
                    && s(a, "title").contains(c.p("keyword"))) {
                found.add(a);
            }
        }
        return Call.data(Call.array(c.page(found), a -> {
            JsonObject o = Call.pick(a, "id", "title", "create_time");
            JsonArray previews = a.getAsJsonArray("preview_list");
            o.addProperty("preview", previews.size() == 0 ? "" : s(previews.get(0).getAsJsonObject(), "path"));
            return o;
        }));
    }

    private static JsonObject detail(Call c, String table) {
        JsonObject a = c.find(table, "id", c.p("id"));
        check(a != null, "内容不存在");
        return Call.object(Call.pick(a, "title", "publisher", "create_time", "content", "preview_list"));
    }

    /** A class achievement by the teacher, with the uploaded images. */
    private static JsonObject publish(Call c) {
        JsonObject t = c.teacher(c.p("user_id"));
        check(!c.p("title").isEmpty(), "标题不能为空");
        check(!c.files.isEmpty(), "请至少选择一张图片");
        JsonArray previews = new JsonArray();
        for (int i = 0; i < c.files.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("path", c.store(i));
            previews.add(p);
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", c.nextId("a"));
        a.addProperty("title", c.p("title"));
        a.addProperty("publisher", s(t, "name"));
        a.addProperty("create_time", Call.now("yyyy-MM-dd HH:mm"));
        a.addProperty("content", c.p("content"));
        a.addProperty("level", "2");
        a.addProperty("class_id", s(t, "class_id"));
        a.add("preview_list", previews);
        c.db.getAsJsonArray("achievements").add(a);
        return Call.ok("发布成功");
    }

    private static boolean available(JsonObject q) {
        return s(q, "end_date").compareTo(Call.today()) >= 0;
    }

    private static JsonObject questionnaire(Call c) {
        JsonObject q = c.find("questionnaires", "id", c.p("id"));
        check(q != null, "问卷不存在");
        Set<String> chosen = new HashSet<>();
        JsonElement answers = q.getAsJsonObject("answers").get(c.p("user_id"));
        if (answers != null) {
            for (JsonElement a : answers.getAsJsonArray()) chosen.add(s(a.getAsJsonObject(), "option_id"));
        }
        JsonObject o = Call.pick(q, "id", "subjects");
        for (JsonElement sub : o.getAsJsonArray("subjects")) {
            for (JsonElement opt : sub.getAsJsonObject().getAsJsonArray("options")) {
                opt.getAsJsonObject().addProperty("has_selected", chosen.contains(s(opt.getAsJsonObject(), "id")) ? 1 : 0);
            }
        }
        return Call.object(o);
    }

    /** answers: [{"subject_id","option_id"}]; the app checks each subject is answered before it sends them. */
    private static JsonObject answer(Call c) {
        JsonObject q = c.find("questionnaires", "id", c.p("id"));
        check(q != null, "问卷不存在");
        check(available(q), "该调查问卷已失效");
        check(!q.getAsJsonObject("answers").has(c.p("user_id")), "您已提交过此问卷");
        q.getAsJsonObject("answers").add(c.p("user_id"), JsonParser.parseString(c.p("answers")).getAsJsonArray());
        return Call.ok("提交成功");
    }
}
