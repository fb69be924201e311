package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: its parameters (query, form or multipart), uploaded files (key "file") and session user, with the
 * envelope and data helpers the endpoint classes share.
 */
class Call {
    static final int PAGE_SIZE = 5;
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    final SchoolServer server;
    final JsonObject db;
    final Map<String, String> params = new HashMap<>();
    final List<String> fileNames = new ArrayList<>();
    final List<byte[]> files = new ArrayList<>();
    String sid;
    JsonObject user;
    /** Set by login: the new session id sent back in Set-Cookie. */
    String cookie;

    Call(SchoolServer server, HttpExchange ex) throws IOException {
        this.server = server;
        db = server.db;
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
        Matcher m = Pattern.compile("JSESSIONID=([^;\\s]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        if (m.find()) {
            sid = m.group(1);
            user = server.sessions.get(sid);
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            byte[] value = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(head), file = FILENAME.matcher(head);
            if (!name.find()) continue;
            if (file.find()) {
                fileNames.add(file.group(1));
                files.add(value);
            } else {
                params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    String p(String key) {
        return params.getOrDefault(key, "");
    }

    // ---- envelope ----

    static JsonObject reply(boolean success, String message, JsonElement object, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success);
        r.addProperty("message", message);
        r.addProperty("sessionError", false);
        r.add("object", object);
        r.add("data", data);
        return r;
    }

    static JsonObject ok(String message) {
        return reply(true, message, null, null);
    }

    static JsonObject fail(String message) {
        return reply(false, message, null, null);
    }

    static JsonObject object(JsonElement object) {
        return reply(true, "", object, null);
    }

    static JsonObject data(JsonArray data) {
        return reply(true, "", null, data);
    }

    /** Ends the request with success:false and this message unless the condition holds. */
    static void check(boolean condition, String message) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    // ---- data ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k).deepCopy());
        }
        return o;
    }

    static JsonArray array(List<JsonObject> rows, Function<JsonObject, JsonObject> shape) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(shape.apply(r));
        return a;
    }

    List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    /** Rows of the table, last added first (the seed lists them oldest first). */
    List<JsonObject> newest(String table, String key, String value) {
        List<JsonObject> list = where(table, key, value);
        Collections.reverse(list);
        return list;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows(table)) {
            if (key == null || s(r, key).equals(value)) list.add(r);
        }
        return list;
    }

    JsonObject find(String table, String key, String value) {
        List<JsonObject> list = where(table, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The page asked for by page_num (1-based, PAGE_SIZE rows). */
    List<JsonObject> page(List<JsonObject> rows) {
        int from = (Integer.parseInt(p("page_num").isEmpty() ? "1" : p("page_num")) - 1) * PAGE_SIZE;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    JsonObject student(String id) {
        JsonObject st = find("students", "id", id);
        check(st != null, "学生不存在");
        return st;
    }

    JsonObject teacher(String id) {
        JsonObject t = find("teachers", "id", id);
        check(t != null, "教师不存在");
        return t;
    }

    /** The class of a student or teacher. */
    JsonObject klass(JsonObject person) {
        return find("classes", "id", s(person, "class_id"));
    }

    JsonObject course(String id) {
        JsonObject co = find("courses", "id", id);
        check(co != null, "课程不存在");
        return co;
    }

    boolean registered(String studentId, String courseId) {
        for (JsonObject r : where("registrations", "student_id", studentId)) {
            if (s(r, "course_id").equals(courseId)) return true;
        }
        return false;
    }

    String nextId(String prefix) {
        return prefix + (++server.seq);
    }

    /** Keeps uploaded file i and returns the URL it is served at. */
    String store(int i) {
        String name = fileNames.get(i);
        name = nextId("u") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
        server.uploads.put(name, files.get(i));
        return server.host + "/upload/" + name;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }
}
