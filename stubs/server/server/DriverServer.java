/*
 * Stand-in for the car-pooling service's backend (not available): a small HTTP server for the
 * driver app. State lives in memory, seeded at start from stubs/server/seed.json (or the file named
 * by the system property "server.seed"); every reply is a JSON object computed from that state and
 * the request, "code" 0, or "code" 1 for an unknown token. Paths: /cjpc/<action>.shtml,
 * /app/usr/addDriver.shtml and /images/<name> (files beside the seed, in images/). SMS codes are
 * printed on the console ("SMS code for <mobile>: <code>") instead of being sent.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class DriverServer {

    private static final String[] DRIVER_FIELDS = {"driver_id", "driver_name", "mobile", "area",
            "car_no", "seats", "radio", "recType", "status", "line", "flag"};
    private static final String[] BOOKING_FIELDS = {"bkId", "usrId", "usrName", "goTime", "fromAddr",
            "fromX", "fromY", "toAddr", "mobile", "toX", "toY", "num", "status"};
    private static final String[] DOCUMENTS = {"idImg", "licImg", "carImg", "insureImg"};
    private static final Set<String> TOKEN_ACTIONS = Set.of("usr/updateDriver", "usr/updateDriverInf",
            "usr/sendInvest", "usr/uploadDeviceToken", "dri/getDriInfo", "dri/find", "dri/repLoc",
            "dri/stop", "dri/getBk", "dri/unComplete", "dri/updateBkStatus", "dri/upLine");
    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Path imageDir;
    private final JsonArray drivers;
    private final JsonArray bookings;
    private final JsonArray help;
    private final String ad;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> invitations = new ArrayList<>();
    private final Random random = new SecureRandom();
    private int nextDriverId;

    private DriverServer(Path seedFile, int port) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile, UTF_8)).getAsJsonObject();
        drivers = seed.getAsJsonArray("drivers");
        bookings = seed.getAsJsonArray("bookings");
        help = seed.getAsJsonArray("help");
        ad = seed.get("ad").getAsString();
        imageDir = seedFile.toAbsolutePath().getParent().resolve("images");
        for (JsonElement d : drivers) {
            nextDriverId = Math.max(nextDriverId, Integer.parseInt(str(d.getAsJsonObject(), "driver_id")) + 1);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on the given port (0 = a free one), seeded from the seed file. */
    public static DriverServer start(int port) {
        try {
            DriverServer server = new DriverServer(
                    Paths.get(System.getProperty("server.seed", "stubs/server/seed.json")), port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued to a mobile (what the phone would receive), or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 8080);
        DriverServer server = start(port);
        System.out.println("Driver server stand-in running at http://127.0.0.1:" + server.port()
                + "/ (app setting: -Dserver.host=127.0.0.1:" + server.port() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        // One request per connection: a stand-in restarted on the same port leaves no stale pooled ones behind.
        ex.getResponseHeaders().set("Connection", "close");
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                String name = path.substring("/images/".length());
                Path file = imageDir.resolve(name);
                if (name.isEmpty() || name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                byte[] bytes = Files.readAllBytes(file);
                ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            readParams(ex, p, files);
            JsonObject reply;
            synchronized (this) {
                try {
                    reply = dispatch(path, p, files);
                } catch (NumberFormatException | NullPointerException e) {
                    reply = fail("参数错误");
                }
            }
            byte[] out = gson.toJson(reply == null ? fail("未知接口") : reply).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private JsonObject dispatch(String path, Map<String, String> p, Map<String, byte[]> files) {
        if (path.equals("/app/usr/addDriver.shtml")) {
            return addDriver(p, files);
        }
        if (!path.startsWith("/cjpc/") || !path.endsWith(".shtml")) {
            return null;
        }
        String action = path.substring("/cjpc/".length(), path.length() - ".shtml".length());
        switch (action) {
            case "usr/login":
            case "usr/autologin":
                return login(p);
            case "cli/sendSms":
                return sendSms(p.get("mobile"), false);
            case "usr/resetPwdSms":
                return sendSms(p.get("mobile"), true);
            case "usr/validateSmsCode":
                return codeOk(p) ? ok() : fail("验证码无效");
            case "usr/resetPwd":
                return resetPwd(p);
            case "sys/getAd":
                JsonObject r = ok();
                r.addProperty("ad", ad);
                return r;
            case "sys/getNewHelp":
                return help(p);
        }
        if (!TOKEN_ACTIONS.contains(action)) {
            return null;
        }
        JsonObject d = p.get("token") == null ? null : tokens.get(p.get("token"));
        if (d == null) {
            JsonObject expired = new JsonObject();
            expired.addProperty("code", 1);
            expired.addProperty("success", false);
            expired.addProperty("msg", "登录已过期,请重新登录");
            return expired;
        }
        switch (action) {
            case "usr/updateDriver":
                if (missingDocument(files)) return fail("请上传证件照片");
                updateProfile(d, p);
                storeDocuments(d, files);
                return ok();
            case "usr/updateDriverInf":
                updateProfile(d, p);
                if (p.get("recType") != null) d.addProperty("recType", Integer.parseInt(p.get("recType")));
                if (p.get("radio") != null) d.addProperty("radio", Integer.parseInt(p.get("radio")));
                return ok();
            case "dri/upLine":
                d.addProperty("line", p.get("line"));
                return ok();
            case "usr/sendInvest":
                if (!"0".equals(p.get("type")) && !"1".equals(p.get("type"))) return fail("推荐类型错误");
                if (!isMobile(p.get("mobile"))) return fail("手机号格式不正确");
                invitations.add(str(d, "driver_id") + " -> " + p.get("mobile") + " (type " + p.get("type") + ")");
                return ok();
            case "usr/uploadDeviceToken":
                d.addProperty("deviceToken", p.get("deviceToken"));
                return ok();
            case "dri/getDriInfo":
                return driverReply(d);
            case "dri/find":
                if (d.get("status").getAsInt() == 0) return fail("验证资料未通过");
                if (d.get("status").getAsInt() == 2) return fail("此账号已被冻结");
                d.addProperty("flag", 0);
                d.addProperty("x", Double.parseDouble(p.get("x")));
                d.addProperty("y", Double.parseDouble(p.get("y")));
                return ok();
            case "dri/repLoc":
                d.addProperty("x", Double.parseDouble(p.get("x")));
                d.addProperty("y", Double.parseDouble(p.get("y")));
                return ok();
            case "dri/stop":
                d.addProperty("flag", 1);
                return ok();
            case "dri/getBk":
                return grabBooking(d, p.get("bkId"));
            case "dri/unComplete":
                JsonArray data = new JsonArray();
                for (JsonElement e : bookings) {
                    JsonObject b = e.getAsJsonObject();
                    if (str(d, "driver_id").equals(str(b, "driver_id")) && b.get("status").getAsInt() < 3) {
                        data.add(copy(b, BOOKING_FIELDS));
                    }
                }
                JsonObject list = ok();
                list.add("data", data);
                return list;
            default: // dri/updateBkStatus
                JsonObject b = booking(p.get("bkId"));
                if (b == null || !str(d, "driver_id").equals(str(b, "driver_id"))) return fail("订单不存在");
                int status = Integer.parseInt(p.get("status"));
                if (status < 1 || status > 3) return fail("订单状态无效");
                b.addProperty("status", status);
                return ok();
        }
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject d = driverByMobile(p.get("usrName"));
        if (d == null || p.get("pwd") == null || !p.get("pwd").equals(str(d, "pwd"))) {
            return fail("手机号或密码错误");
        }
        if (d.has("token")) {
            tokens.remove(str(d, "token")); // one session per driver: a new login ends the old one
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        d.addProperty("token", token);
        tokens.put(token, d);
        return driverReply(d);
    }

    private JsonObject sendSms(String mobile, boolean registeredOnly) {
        if (!isMobile(mobile)) return fail("手机号格式不正确");
        if (registeredOnly && driverByMobile(mobile) == null) return fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok();
    }

    private JsonObject resetPwd(Map<String, String> p) {
        if (!codeOk(p)) return fail("验证码无效");
        JsonObject d = driverByMobile(p.get("mobile"));
        if (d == null) return fail("该手机号未注册");
        String pwd = p.get("pwd");
        if (pwd == null || pwd.isEmpty() || !pwd.equals(p.get("npwd"))) return fail("两次输入的密码不一致");
        d.addProperty("pwd", pwd);
        smsCodes.remove(p.get("mobile"));
        return ok();
    }

    private JsonObject addDriver(Map<String, String> p, Map<String, byte[]> files) {
        if (!codeOk(p)) return fail("验证码无效");
        String mobile = p.get("mobile");
        if (driverByMobile(mobile) != null || driverByMobile(p.get("usrName")) != null) return fail("该手机号已注册");
        if (p.get("pwd") == null || p.get("pwd").isEmpty()) return fail("请输入密码");
        if (missingDocument(files)) return fail("请上传证件照片");
        JsonObject d = new JsonObject();
        d.addProperty("driver_id", String.valueOf(nextDriverId++));
        d.addProperty("mobile", mobile);
        d.addProperty("pwd", p.get("pwd"));
        d.addProperty("radio", 5000);
        d.addProperty("recType", 0);
        d.addProperty("status", 0);
        d.addProperty("flag", 1);
        updateProfile(d, p);
        drivers.add(d);
        storeDocuments(d, files);
        smsCodes.remove(mobile);
        return ok();
    }

    private JsonObject grabBooking(JsonObject d, String bkId) {
        JsonObject b = booking(bkId);
        if (b == null) return fail("订单不存在");
        if (b.get("status").getAsInt() == 0) {
            b.addProperty("status", 1);
            b.addProperty("driver_id", str(d, "driver_id"));
            return ok();
        }
        JsonObject holder = driverById(str(b, "driver_id"));
        JsonObject r = fail("订单已被抢");
        r.addProperty("dri_name", holder == null ? "" : str(holder, "driver_name"));
        return r;
    }

    private JsonObject help(Map<String, String> p) {
        String level = p.get("level");
        JsonArray data = new JsonArray();
        if (level == null || level.isEmpty()) {
            for (JsonElement e : help) data.add(copy(e.getAsJsonObject(), "id", "content"));
        } else {
            int id = Integer.parseInt(p.get("id"));
            JsonObject item = null;
            for (JsonElement top : help) {
                if ("1".equals(level) && top.getAsJsonObject().get("id").getAsInt() == id) item = top.getAsJsonObject();
                if ("2".equals(level)) {
                    for (JsonElement child : top.getAsJsonObject().getAsJsonArray("children")) {
                        if (child.getAsJsonObject().get("id").getAsInt() == id) item = child.getAsJsonObject();
                    }
                }
            }
            if (item == null) return fail("帮助内容不存在");
            if ("1".equals(level)) {
                for (JsonElement e : item.getAsJsonArray("children")) data.add(copy(e.getAsJsonObject(), "id", "content"));
            } else if (item.has("article")) {
                JsonObject article = new JsonObject();
                article.addProperty("id", id);
                article.add("content", item.get("article"));
                data.add(article);
            }
        }
        JsonObject r = ok();
        r.addProperty("count", data.size());
        r.add("data", data);
        return r;
    }

    private void updateProfile(JsonObject d, Map<String, String> p) {
        if (p.get("driName") != null) d.addProperty("driver_name", p.get("driName"));
        if (p.get("area") != null) d.addProperty("area", p.get("area"));
        if (p.get("ln") != null) d.addProperty("car_no", p.get("ln"));
        if (p.get("seats") != null) d.addProperty("seats", "自动".equals(p.get("seats")) ? 6 : Integer.parseInt(p.get("seats")));
    }

    private boolean missingDocument(Map<String, byte[]> files) {
        for (String name : DOCUMENTS) {
            if (files.get(name) == null || files.get(name).length == 0) return true;
        }
        return false;
    }

    private void storeDocuments(JsonObject d, Map<String, byte[]> files) {
        for (String name : DOCUMENTS) uploads.put(str(d, "driver_id") + "/" + name, files.get(name));
    }

    private boolean codeOk(Map<String, String> p) {
        String code = smsCodes.get(p.get("mobile"));
        return code != null && code.equals(p.get("code"));
    }

    private JsonObject driverReply(JsonObject d) {
        JsonObject r = copy(d, DRIVER_FIELDS);
        r.addProperty("token", str(d, "token"));
        r.addProperty("code", 0);
        r.addProperty("success", true);
        return r;
    }

    private JsonObject driverByMobile(String mobile) {
        for (JsonElement e : drivers) {
            if (mobile != null && mobile.equals(str(e.getAsJsonObject(), "mobile"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject driverById(String id) {
        for (JsonElement e : drivers) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "driver_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject booking(String bkId) {
        for (JsonElement e : bookings) {
            if (bkId != null && bkId.equals(str(e.getAsJsonObject(), "bkId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) to.add(k, from.get(k).deepCopy());
        }
        return to;
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("success", true);
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("success", false);
        r.addProperty("msg", msg);
        return r;
    }

    /** Reads query and body parameters (first value wins); multipart file parts go to files. */
    private static void readParams(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data")) {
            parseForm(new String(body, UTF_8), p);
            return;
        }
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) return;
        String raw = new String(body, ISO_8859_1); // one char per byte, so indexes are byte offsets
        String delim = "--" + m.group(1);
        int pos = raw.indexOf(delim);
        while (pos >= 0 && !raw.startsWith("--", pos + delim.length())) {
            int start = raw.indexOf("\r\n", pos) + 2;
            int next = raw.indexOf("\r\n" + delim, start);
            if (start < 2 || next < 0) break;
            String part = raw.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = new String(part.substring(0, split).getBytes(ISO_8859_1), UTF_8);
                byte[] content = part.substring(split + 4).getBytes(ISO_8859_1);
                Matcher name = NAME.matcher(headers);
                if (name.find()) {
                    if (FILENAME.matcher(headers).find()) files.putIfAbsent(name.group(1), content);
                    else p.putIfAbsent(name.group(1), new String(content, UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
    }
}
