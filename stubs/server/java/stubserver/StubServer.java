/*
 * Stand-in for the app's backend: a small HTTP server that answers every APIService path
 * (com.apple.hera.presenter.APIService), the object storage PutObject the avatar upload sends,
 * the version-check request and the APK download. State is kept in memory and seeded from
 * stubs/server/seed.json; the placeholder images and the APK stand-in come from stubs/server/files.
 * Built on the JDK's com.sun.net.httpserver and fastjson (the app's JSON library).
 * This class holds the HTTP plumbing, the account paths and the files; Shop holds the catalogue,
 * markets, favourites, cart, addresses and orders.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs an in-memory imitation backend on the loopback address, and handles each request in turn
 * while holding the server's lock. A PUT goes to the object store. A GET is tried first as an
 * image, download, activity page, the version page or a stored object. Any other request is looked
 * up in the route table, which the account routes here and Shop fill before the server starts. A
 * route's result is wrapped in a JSON envelope of success, code, msg and data. An ApiError becomes
 * success false with its own code under HTTP 200, an unknown path gives 404 and any other
 * exception gives 500. Login stores a random token mapped to the user id, and later requests find
 * their user through the api_token header. Each phone keeps its captcha code until a matching code
 * is checked or a new one is sent.
 */
public class StubServer {
    interface Route {
        Object handle(Req r);
    }

    /** An answer with success false, the given code and a Chinese message. */
    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static ApiError fail(String msg) {
        return new ApiError("400", msg);
    }

    final File dir;
    final JSONObject db;
    final JSONObject settings;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();     // api_token -> user id
    private final Map<String, String[]> captchas = new HashMap<>();  // phone -> {code, expiry millis}
    private final Map<String, byte[]> objects = new HashMap<>();     // "bucket/key" -> stored bytes
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port) throws IOException {
        dir = new File(System.getProperty("stubserver.dir", "stubs/server"));
        String seed = new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8);
        db = JSON.parseObject(seed, Feature.OrderedField);
        settings = db.getJSONObject("settings");
        accountRoutes();
        new Shop(this).register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Publishes another release record, as the backend's admin would (tests use it for the update check). */
    public synchronized void setVersion(String versionNumber, String updateLog) {
        db.getJSONObject("version").put("version_number", versionNumber);
        db.getJSONObject("version").put("update_log", updateLog);
    }

    /** The code last sent to this phone, as its SMS would show it; null when none is pending. */
    public synchronized String sentCode(String phone) {
        String[] sent = captchas.get(phone);
        return sent == null ? null : sent[0];
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stub API server running at http://127.0.0.1:" + s.port() + "/ (Ctrl+C stops it)");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** One request: parameters from the query string and a form body, the Host header and the session. */
    class Req {
        final HttpExchange ex;
        final Map<String, String> params = new HashMap<>();
        String msg = "成功";

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                try {
                    params.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (Exception e) {
                    throw fail("参数格式错误");
                }
            }
        }

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        String host() {
            return hostHeader(ex);
        }

        String url(String path) {
            return "http://" + host() + path;
        }

        /** Image URL: a seed name is served under /img/, a stored path ("/bucket/key") as it is. */
        String img(String name) {
            if (name == null || name.isEmpty() || name.startsWith("http")) return name == null ? "" : name;
            return url(name.startsWith("/") ? name : "/img/" + name);
        }

        String token() {
            String t = ex.getRequestHeaders().getFirst("api_token");
            return t == null ? "" : t;
        }

        JSONObject userOrNull() {
            String id = tokens.get(token());
            JSONObject u = id == null ? null : byId("users", id);
            return u == null || u.getBooleanValue("blocked") ? null : u;
        }

        JSONObject user() {
            JSONObject u = userOrNull();
            if (u == null) throw new ApiError("401", "登录已失效，请重新登录");
            return u;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                String method = ex.getRequestMethod();
                String path = ex.getRequestURI().getPath();
                if ("PUT".equals(method)) {
                    ossPut(ex, path, body);
                } else if (!serveFile(ex, path)) {
                    Route route = routes.get(path);
                    if (route == null) {
                        send(ex, 404, "application/json;charset=UTF-8", envelope(false, "404", "接口不存在", null));
                        return;
                    }
                    Req r = new Req(ex, body);
                    byte[] answer;
                    try {
                        Object data = route.handle(r);
                        answer = envelope(true, "200", r.msg, data);
                    } catch (ApiError e) {
                        answer = envelope(false, e.code, e.getMessage(), null);
                    }
                    send(ex, 200, "application/json;charset=UTF-8", answer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", envelope(false, "500", "服务器错误", null));
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(boolean success, String code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", success);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue)
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private String hostHeader(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h == null || h.isEmpty() ? "127.0.0.1:" + port() : h;
    }

    // ---------------------------------------------------------------- shared data helpers

    JSONArray list(String name) {
        return db.getJSONArray(name);
    }

    JSONObject byId(String listName, String id) {
        for (Object o : list(listName)) {
            if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    static String digest(String algorithm, byte[] data) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- account paths

    private void accountRoutes() {
        routes.put("/login/token", r -> {
            r.msg = "登录成功";
            return loginData(r, r.user(), r.token());
        });
        routes.put("/captcha/send", r -> {
            String phone = checkPhone(r.p("phone"));
            String code = String.format("%06d", random.nextInt(1000000));
            long expiry = System.currentTimeMillis() + settings.getLongValue("captcha_minutes") * 60000L;
            captchas.put(phone, new String[]{code, String.valueOf(expiry)});
            r.msg = "验证码已发送";
            JSONObject data = new JSONObject();
            data.put("code", code);
            return data;
        });
        routes.put("/login/captcha", r -> {
            String phone = checkPhone(r.p("phone"));
            JSONObject u = usable(phone);
            checkCode(phone, r.p("code"));
            if (u == null) u = newUser(phone, "", "", "", true);
            return login(r, u);
        });
        routes.put("/login/password", r -> {
            String phone = checkPhone(r.p("phone"));
            JSONObject u = usable(phone);
            if (u == null) throw fail("该手机号尚未注册");
            if (r.p("password").isEmpty()) throw fail("请输入密码");
            if (!r.p("password").equals(u.getString("password"))) throw fail("密码错误");
            return login(r, u);
        });
        // The one-tap SDK's stand-in issues no token, so no one-tap login is known here.
        routes.put("/login/fast", r -> {
            throw fail("一键登录失败，请使用验证码登录");
        });
        routes.put("/user/register", r -> {
            String phone = checkPhone(r.p("phone"));
            if (usable(phone) != null) throw fail("该手机号已注册，请直接登录");
            checkCode(phone, r.p("code"));
            if (r.p("password").isEmpty()) throw fail("请输入密码");
            return login(r, newUser(phone, r.p("password"), r.p("nickname"), r.p("avatar"), false));
        });
        routes.put("/user/supplement", r -> {
            JSONObject u = r.user();
            if (!r.p("nickname").trim().isEmpty()) u.put("nickname", r.p("nickname").trim());
            if (!r.p("password").isEmpty()) u.put("password", r.p("password"));
            if (!r.p("avatar").isEmpty()) u.put("avatar", avatarPath(r.p("avatar")));
            u.put("supplement", false);
            r.msg = "资料已完善";
            return null;
        });
        routes.put("/user/updatePwd", r -> {
            String phone = checkPhone(r.p("phone"));
            JSONObject u = usable(phone);
            if (u == null) throw fail("该手机号尚未注册");
            if (r.p("password").isEmpty()) throw fail("请输入新密码");
            checkCode(phone, r.p("code"));
            u.put("password", r.p("password"));
            r.msg = "密码已重置";
            return new JSONObject();
        });
        routes.put("/user/block", r -> {
            JSONObject u = r.user();
            u.put("blocked", true);
            u.put("blocked_at", System.currentTimeMillis());
            for (Iterator<String> it = tokens.values().iterator(); it.hasNext(); ) {
                if (it.next().equals(u.getString("id"))) it.remove();
            }
            r.msg = "账号已注销";
            return null;
        });
        routes.put("/personal/update_info", r -> {
            JSONObject u = r.user();
            String nickname = r.p("nickname").trim();
            if (nickname.isEmpty()) throw fail("请输入昵称");
            u.put("nickname", nickname);
            if (!r.p("avatar").isEmpty()) u.put("avatar", avatarPath(r.p("avatar")));
            r.msg = "保存成功";
            return null;
        });
        routes.put("/personal/update_password", r -> {
            JSONObject u = r.user();
            if (r.p("original_password").isEmpty()) throw fail("请输入原密码");
            if (r.p("new_password").isEmpty()) throw fail("请输入新密码");
            if (r.p("confirm_password").isEmpty()) throw fail("请再次输入新密码");
            if (!r.p("original_password").equals(u.getString("password"))) throw fail("原密码错误");
            if (!r.p("new_password").equals(r.p("confirm_password"))) throw fail("两次输入的新密码不一致");
            u.put("password", r.p("new_password"));
            r.msg = "修改成功";
            return null;
        });
        routes.put("/version/check", this::version);
    }

    private JSONObject version(Req r) {
        JSONObject v = db.getJSONObject("version");
        JSONObject data = new JSONObject(true);
        data.put("version_number", v.getString("version_number"));
        data.put("update_log", v.getString("update_log"));
        data.put("release_time", v.getString("release_time"));
        data.put("download_url", r.url("/download/" + v.getString("file")));
        return data;
    }

    private static String checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw fail("手机号错误");
        return phone;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty()) throw fail("请输入验证码");
        String[] sent = captchas.get(phone);
        if (sent == null || !sent[0].equals(code)) throw fail("验证码错误");
        captchas.remove(phone);
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) throw fail("验证码已过期，请重新获取");
    }

    /**
     * The user with this phone, null when there is none. A phone whose account was cancelled is
     * refused for block_days (SettingActivity's dialog); after that its old account is dropped.
     */
    private JSONObject usable(String phone) {
        for (Iterator<Object> it = list("users").iterator(); it.hasNext(); ) {
            JSONObject u = (JSONObject) it.next();
            if (!u.getString("phone").equals(phone)) continue;
            if (!u.getBooleanValue("blocked")) return u;
            if (System.currentTimeMillis() - u.getLongValue("blocked_at") < settings.getLongValue("block_days") * 86400000L) {
                throw fail("该手机号已注销，" + settings.getIntValue("block_days") + "天内无法使用");
            }
            it.remove();
        }
        return null;
    }

    private JSONObject newUser(String phone, String password, String nickname, String avatar, boolean supplement) {
        JSONObject u = new JSONObject(true);
        u.put("id", newId());
        u.put("phone", phone);
        u.put("password", password);
        u.put("nickname", nickname.trim().isEmpty() ? "用户" + phone.substring(7) : nickname.trim());
        u.put("avatar", avatar.isEmpty() ? "" : avatarPath(avatar));
        u.put("supplement", supplement);
        u.put("favourites", new JSONArray());
        u.put("market_favourites", new JSONArray());
        list("users").add(u);
        return u;
    }

    /** An uploaded avatar is an object key in the bucket; it is served back from this server. */
    private String avatarPath(String key) {
        return key.startsWith("http") ? key : "/" + settings.getString("bucket") + "/" + key.replaceFirst("^/+", "");
    }

    private JSONObject login(Req r, JSONObject u) {
        String token = randomHex(16);
        tokens.put(token, u.getString("id"));
        r.msg = "登录成功";
        return loginData(r, u, token);
    }

    private JSONObject loginData(Req r, JSONObject u, String token) {
        JSONObject person = new JSONObject(true);
        person.put("nickname", u.getString("nickname"));
        person.put("avatar", r.img(u.getString("avatar")));
        person.put("phone", u.getString("phone"));
        JSONObject data = new JSONObject(true);
        data.put("api_token", token);
        data.put("supplement", u.getBooleanValue("supplement"));
        data.put("person", person);
        return data;
    }

    // ---------------------------------------------------------------- files and object storage

    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) return false;
        if (path.startsWith("/img/")) {
            File f = new File(dir, "files/" + new File(path).getName());
            if (!f.isFile() || !f.getName().endsWith(".png")) {
                f = new File(dir, "files/image" + (Math.abs(path.hashCode() % 2) + 1) + ".png");
            }
            send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
        } else if (path.startsWith("/download/")) {
            File f = new File(dir, "files/" + new File(path).getName());
            if (!f.isFile()) return false;
            send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(f.toPath()));
        } else if (path.equals("/iSlBaiono3c")) {
            // The page the update checker requests (VersionUtils); its answer is not read.
            Req r = new Req(ex, new byte[0]);
            send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(version(r)).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/page/")) {
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h2>" + new File(path).getName()
                    + "</h2><p>活动页面</p></body></html>";
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            String[] bk = bucketAndKey(ex, path);
            byte[] stored = objects.get(bk[0] + "/" + bk[1]);
            if (stored == null) return false;
            send(ex, 200, bk[1].endsWith(".png") ? "image/png" : "image/jpeg", stored);
        }
        return true;
    }

    /**
     * Bucket and key of an object request: virtual-host style when the Host header is
     * "bucket.<address>", else path style "/bucket/key".
     */
    private String[] bucketAndKey(HttpExchange ex, String path) {
        String host = hostHeader(ex);
        String name = host.startsWith("[") ? host : host.replaceFirst(":\\d+$", "");
        int dot = name.indexOf('.');
        if (dot > 0 && !name.matches("[0-9.]+")) {
            String bucket = name.substring(0, dot);
            String rest = name.substring(dot + 1);
            if (rest.matches("[0-9.]+") || rest.equals("localhost") || bucket.equals(settings.getString("bucket"))) {
                return new String[]{bucket, path.replaceFirst("^/+", "")};
            }
        }
        String p = path.replaceFirst("^/+", "");
        int slash = p.indexOf('/');
        return slash < 0 ? new String[]{p, ""} : new String[]{p.substring(0, slash), p.substring(slash + 1)};
    }

    /** OSS PutObject: stores the bytes and answers with an ETag; an unknown bucket is refused. */
    private void ossPut(HttpExchange ex, String path, byte[] body) throws IOException {
        String[] bk = bucketAndKey(ex, path);
        String requestId = randomHex(12).toUpperCase();
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        ex.getResponseHeaders().set("Server", "AliyunOSS");
        String error = null;
        int status = 403;
        if (!bk[0].equals(settings.getString("bucket"))) {
            error = "<Code>AccessDenied</Code><Message>You have no right to access this bucket.</Message>";
        } else if (bk[1].isEmpty()) {
            status = 400;
            error = "<Code>InvalidObjectName</Code><Message>The object name is empty.</Message>";
        }
        if (error != null) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>" + error + "<RequestId>" + requestId
                    + "</RequestId><HostId>" + hostHeader(ex) + "</HostId><BucketName>" + bk[0] + "</BucketName></Error>";
            send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            return;
        }
        objects.put(bk[0] + "/" + bk[1], body);
        ex.getResponseHeaders().set("ETag", "\"" + digest("MD5", body).toUpperCase() + "\"");
        send(ex, 200, "application/xml", new byte[0]);
    }
}
