package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's server (http://host/f_x/...), which can't be had here. It keeps users,
 * codes, papers and courses from stubs/server/data.json in memory and answers by path, whatever
 * the host; the app reaches it through the JVM's http.proxyHost/http.proxyPort. Text messages are
 * a device's work: the codes it sends are printed on its output instead.
 */
public class AppServer {
    private static final String DIR = "stubs/server/";
    private final JsonObject data;
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private ServerSocket socket;

    public AppServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR + "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on a free port of this machine and points the JVM's HTTP proxy at it. */
    public AppServer start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + socket.getLocalPort());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public void stop() throws IOException {
        socket.close();
    }

    public String lastCode(String phone) {
        return codes.get(phone);
    }

    public void setVersion(String version) {
        data.addProperty("version", version);
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String requestLine = readLine(in);
            int length = 0;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            byte[] body = in.readNBytes(length);
            // The target is everything between the first and the last space, sent unencoded at times.
            String target = requestLine.substring(requestLine.indexOf(' ') + 1, requestLine.lastIndexOf(' '));
            int query = target.indexOf('?');
            String path = query < 0 ? target : target.substring(0, query);
            String json = null;
            if (query >= 0) {
                json = param(URLDecoder.decode(target.substring(query + 1).replace("+", "%2B"), "UTF-8"), "json");
            }
            if (length > 0) {
                json = param(URLDecoder.decode(new String(body, StandardCharsets.UTF_8), "UTF-8"), "json");
            }
            path = path.substring(path.indexOf("/f_x/") + 5);
            respond(c.getOutputStream(), path, json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String param(String form, String name) {
        for (String pair : form.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private void respond(OutputStream out, String path, JsonObject req) throws IOException {
        if (path.startsWith("img/")) {
            File file = new File(DIR + path);
            send(out, file.isFile() ? 200 : 404, "image/png", file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
        } else if (path.equals("ApiCoursewares/coursewareinfo")) {
            JsonObject lesson = lesson(str(req, "category_id"), str(req, "theme"));
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h2>" + (lesson == null ? "" : str(lesson, "theme"))
                    + "</h2><p>" + (lesson == null ? "没有这节课" : str(lesson, "content")) + "</p></body></html>";
            send(out, lesson == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            JsonObject answer = answer(path, req);
            if (answer == null) {
                send(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(out, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private synchronized JsonObject answer(String path, JsonObject req) {
        JsonObject user;
        switch (path) {
            case "ApiVersions/version":
                JsonObject version = new JsonObject();
                String current = str(data, "version");
                version.addProperty("version", compare(current, str(req, "version")) > 0 ? current : "");
                return reply(true, "", version);
            case "ApiUsers/regist":
                if (find("user_name", str(req, "user_name")) != null || find("phone", str(req, "phone")) != null) {
                    return reply(false, "该用户已注册，请直接登录", null);
                }
                user = new JsonObject();
                user.addProperty("id", "" + (data.getAsJsonArray("users").size() + 1));
                for (String field : new String[]{"user_name", "phone", "password"}) {
                    user.addProperty(field, str(req, field));
                }
                for (String field : new String[]{"province", "city", "avatar", "acpt"}) {
                    user.addProperty(field, "");
                }
                user.addProperty("verify_state", "0");
                data.getAsJsonArray("users").add(user);
                sendCode(str(req, "phone"));
                return reply(true, "验证码已发送", null);
            case "ApiUsers/sendagain_code":
            case "ApiUsers/forget_password":
                if (find("phone", str(req, "phone")) == null) {
                    return reply(false, "不存在该用户", null);
                }
                sendCode(str(req, "phone"));
                return reply(true, "验证码已发送", null);
            case "ApiUsers/check_code":
                String code = codes.get(str(req, "phone"));
                if (code == null || !code.equals(str(req, "code"))) {
                    return reply(false, "验证码错误", null);
                }
                find("phone", str(req, "phone")).addProperty("verify_state", "1");
                return reply(true, "验证成功", null);
            case "ApiUsers/regist_area":
                user = find("user_name", str(req, "user_name"));
                if (user == null) {
                    return reply(false, "不存在该用户", null);
                }
                user.addProperty("province", str(req, "province"));
                user.addProperty("city", str(req, "city"));
                return reply(true, "保存成功", null);
            case "ApiUsers/login":
                user = find("user_name", str(req, "user_name"));
                if (user == null) {
                    user = find("phone", str(req, "phone"));
                }
                if (user == null || !str(user, "password").equals(str(req, "password"))) {
                    JsonObject none = new JsonObject();
                    none.addProperty("id", "0");
                    return reply(false, "用户名或密码错误", none);
                }
                JsonObject logged = user.deepCopy();
                logged.addProperty("token", Long.toHexString(random.nextLong()));
                return reply(true, "登录成功", logged);
            case "ApiUsers/change_pwd":
                user = find("phone", str(req, "phone"));
                if (user == null) {
                    return reply(false, "不存在该用户", null);
                }
                user.addProperty("password", str(req, "new_pwd"));
                return reply(true, "密码修改成功", null);
            case "ApiPapers/paperinfo":
                JsonObject paper = paper("type", str(req, "type"));
                return paper == null ? reply(false, "没有试卷", null) : reply(true, "", paper);
            case "ApiPapers/resultinfo":
                return result(req);
            case "ApiCoursewares/typeinfo":
                JsonArray categories = new JsonArray();
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    if (str(category.getAsJsonObject(), "category_type_id").equals(str(req, "category_type_id"))) {
                        categories.add(category);
                    }
                }
                return reply(true, "", categories);
            case "ApiCoursewares/categoryinfo":
                JsonArray lessons = new JsonArray();
                for (JsonElement lesson : data.getAsJsonArray("lessons")) {
                    if (str(lesson.getAsJsonObject(), "category_id").equals(str(req, "category_id"))) {
                        JsonObject row = lesson.getAsJsonObject().deepCopy();
                        row.remove("content");
                        lessons.add(row);
                    }
                }
                JsonObject list = new JsonObject();
                list.add("list", lessons);
                return reply(true, "", list);
            default:
                return null;
        }
    }

    /** Sums the scores of the right answers; a passed certification marks the user accepted. */
    private JsonObject result(JsonObject req) {
        JsonObject paper = paper("id", str(req, "id"));
        if (paper == null) {
            return reply(false, "没有试卷", null);
        }
        Map<String, String> given = new HashMap<>();
        for (JsonElement answer : JsonParser.parseString(str(req, "answers")).getAsJsonArray()) {
            given.put(str(answer.getAsJsonObject(), "id"), str(answer.getAsJsonObject(), "answer"));
        }
        int total = 0;
        for (JsonElement question : paper.getAsJsonArray("list")) {
            JsonObject q = question.getAsJsonObject();
            if (str(q, "answer").equals(given.get(str(q, "id")))) {
                total += score(paper, str(q, "type"));
            }
        }
        JsonObject user = find("id", str(req, "user_id"));
        if ("2".equals(str(paper, "type")) && total >= Integer.parseInt(str(paper, "acpt_score")) && user != null) {
            user.addProperty("acpt", "1");
        }
        JsonObject score = new JsonObject();
        score.addProperty("TotalScore", "" + total);
        return reply(true, "交卷成功", score);
    }

    private static int score(JsonObject paper, String type) {
        String field = type.equals("1") ? "select_score" : type.equals("2") ? "selects_score" : "judgment_score";
        return Integer.parseInt(str(paper, field));
    }

    private JsonObject paper(String field, String value) {
        for (JsonElement element : data.getAsJsonArray("papers")) {
            JsonObject paper = element.getAsJsonObject();
            if (str(paper, field).equals(value)) {
                JsonObject copy = paper.deepCopy();
                JsonArray list = copy.getAsJsonArray("list");
                int total = 0;
                for (JsonElement question : list) {
                    total += score(copy, str(question.getAsJsonObject(), "type"));
                }
                copy.addProperty("numbers", "" + list.size());
                copy.addProperty("totalscore", total);
                return copy;
            }
        }
        return null;
    }

    private JsonObject lesson(String categoryId, String theme) {
        for (JsonElement element : data.getAsJsonArray("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            if (str(lesson, "category_id").equals(categoryId) && str(lesson, "theme").equals(theme)) {
                return lesson;
            }
        }
        return null;
    }

    private JsonObject find(String field, String value) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (value != null && !value.isEmpty() && value.equals(str(user.getAsJsonObject(), field))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[server] 短信验证码 to " + phone + ": " + code);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject reply(boolean ok, String msg, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", ok ? "1" : "0");
        reply.addProperty("msg", msg);
        reply.add("data", payload == null ? new JsonObject() : payload);
        return reply;
    }

}
