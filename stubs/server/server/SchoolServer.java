package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Stand-in for the school's server: the app's endpoints under /interface, working on in-memory data loaded from
 * /seed.json at each start; also serves the placeholder images (/img/) and uploaded photos (/upload/).
 */
public class SchoolServer {
    interface Api {
        JsonObject call(Call c) throws Exception;
    }

    private static final Set<String> OPEN = Set.of("/app/login", "/app/version/androidVersionInfo",
            "/app/protocol/detail", "/app/about", "/app/password/reset",
            "/app/password/update");
    final Map<String, Api> routes = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** The data every endpoint works on; tests may seed it. */
    public JsonObject db;
    String host;
    int seq = 100;
    private HttpServer http;

    public SchoolServer() {
        AccountApi.register(routes);
        CourseApi.register(routes);
        SignApi.register(routes);
        InfoApi.register(routes);
    }

    /** Starts on 127.0.0.1 at a free port and returns the base URL, e.g. http://127.0.0.1:40123/interface. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        String seed = new String(resource("/seed.json"), StandardCharsets.UTF_8).replace("${host}", host);
        seed = Pattern.compile("\\$\\{today-(\\d+)}").matcher(seed)
                .replaceAll(m -> LocalDate.now().minusDays(Long.parseLong(m.group(1))).toString());
        db = JsonParser.parseString(seed).getAsJsonObject();
        http.createContext("/", this::serve);
        http.start();
        return host + "/interface";
    }

    public void stop() {
        http.stop(0);
    }

    /** Sets the version the update check answers (NO compared with the app's versionCode; FORCE "1" = forced). */
    public void setVersion(String no, String force) {
        JsonObject v = db.getAsJsonObject("version").getAsJsonObject("teacherStudent");
        v.addProperty("NO", no);
        v.addProperty("FORCE", force);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json;charset=UTF-8";
        int status = 200;
        byte[] out;
        try {
            if (path.startsWith("/img/") || path.startsWith("/upload/")) {
                out = path.startsWith("/img/") ? resource(path) : uploads.get(path.substring(8));
                type = URLConnection.guessContentTypeFromName(path);
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                String name = path.startsWith("/interface/") ? path.substring(10) : "";
                Api api = routes.get(name);
                JsonObject reply;
                if (api == null) {
                    status = 404;
                    reply = Call.fail("接口不存在");
                } else {
                    Call c = new Call(this, ex);
                    if (c.user == null && !OPEN.contains(name)) {
                        reply = Call.fail("登录已失效，请重新登录");
                        reply.addProperty("sessionError", true);
                    } else {
                        try {
                            reply = api.call(c);
                        } catch (IllegalArgumentException e) {
                            reply = Call.fail(e.getMessage());
                        }
                    }
                    if (c.cookie != null) {
                        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + c.cookie + "; Path=/");
                    }
                }
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private static byte[] resource(String path) throws IOException {
        try (InputStream in = SchoolServer.class.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
