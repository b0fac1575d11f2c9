// Stand-in for the app's API server (not available): HTTP, the {code,msg,data} envelope, tokens, routing and file serving.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small working replacement of the app's API server. Every path is a POST of form parameters
 * (upload/uploadFiles: multipart) answered with HTTP 200 and {"code","msg","data"}; code 200 is
 * success, 400 a refused request, 401 a missing or unknown token, 404 a path it does not know.
 * Uploaded files are served back by GET /files/&lt;name&gt;. The app's update address,
 * {@value #UPGRADE_PATH}, answers the newest version as {"VersionCode","VersionName",
 * "ModifyContent","DownloadUrl"}, without the envelope. State lives in memory, seeded from
 * /apiserver/seed.json. Start with {@link #start(int)} (port 0 = any free port) or {@link #main}.
 */
public class ApiServer {
    static final String UPGRADE_PATH = "appApi/upgradeCenter/getUpgrade";

    /** One path's logic: returns the envelope's data (or null); sets {@link Req#msg} for the msg. */
    public interface Handler {
        Object handle(Req r);
    }

    /** A refused request: the envelope carries this code and message. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form fields, uploaded files and the signed-in user (null on open paths). */
    public static class Req {
        final Map<String, String> params = new HashMap<>();
        final List<File> files = new ArrayList<>();
        JSONObject me;
        String token;
        String msg = "操作成功";

        String str(String key) {
            return params.get(key);
        }

        String str(String key, String def) {
            String v = params.get(key);
            return v == null ? def : v;
        }

        String need(String key) {
            String v = params.get(key);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, "缺少参数：" + key);
            return v.trim();
        }

        int num(String key, int def) {
            String v = params.get(key);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数格式不正确：" + key);
            }
        }

        int needNum(String key) {
            need(key);
            return num(key, 0);
        }

        Double dbl(String key) {
            String v = params.get(key);
            if (v == null || v.trim().isEmpty()) return null;
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数格式不正确：" + key);
            }
        }

        JSONArray array(String key) {
            String v = params.get(key);
            if (v == null || v.trim().isEmpty()) return new JSONArray();
            try {
                return JSON.parseArray(v);
            } catch (Exception e) {
                throw new ApiError(400, "参数格式不正确：" + key);
            }
        }

        JSONObject object(String key) {
            String v = params.get(key);
            if (v == null || v.trim().isEmpty()) return null;
            try {
                return JSON.parseObject(v);
            } catch (Exception e) {
                throw new ApiError(400, "参数格式不正确：" + key);
            }
        }
    }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        File files = Files.createTempDirectory("elnoro-api-files").toFile();
        files.deleteOnExit();
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/", files);
        UserApi.register(this, store);
        SocialApi.register(this, store);
        DynamicApi.register(this, store);
        MallApi.register(this, store);
        Im.connect(store);
        http.createContext("/", this::exchange);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test hook: the last SMS code sent to this mobile that has not been used yet (or null). */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** Test hook: records the payment of an order, with its effect (membership, sticky top, coins). */
    public void markPaid(int payId) {
        synchronized (store) {
            JSONObject order = Store.find(store.orders, "pay_id", payId);
            if (order == null) throw new IllegalArgumentException("no order " + payId);
            MallApi.paid(store, order);
        }
    }

    /** Test hook: the newest order's pay_id (0 when there is none). */
    public int lastPayId() {
        synchronized (store) {
            return Store.nextId(store.orders, "pay_id") - 1;
        }
    }

    /** Test hook: holds a newer app version (its apk served under /files/) for the update check. */
    public void setUpgrade(int versionCode, String versionName, String modifyContent) throws IOException {
        synchronized (store) {
            store.setUpgrade(versionCode, versionName, modifyContent);
        }
    }

    /** A path that needs a valid token. */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A path open without a token. */
    void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        open.add(path);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/")) {
                File file = new File(store.files, new File(path.substring(6)).getName());
                if (!file.isFile()) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
                }
                return;
            }
            if (path.equals(UPGRADE_PATH)) {
                String upgrade;
                synchronized (store) {
                    upgrade = store.upgrade.toJSONString();
                }
                send(ex, 200, "application/json; charset=utf-8", upgrade.getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Req req = new Req();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                readMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), req);
            } else {
                readForm(new String(body, StandardCharsets.UTF_8), req);
            }
            JSONObject envelope = dispatch(path, req);
            send(ex, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject dispatch(String path, Req req) {
        JSONObject envelope = new JSONObject(true);
        Object data = null;
        int code = 200;
        synchronized (store) {
            try {
                Handler handler = routes.get(path);
                if (handler == null) {
                    System.out.println("[apiserver] unknown path: " + path + " " + req.params.keySet());
                    throw new ApiError(404, "未知接口：" + path);
                }
                req.token = req.str("token");
                if (req.token != null) {
                    Integer userId = store.tokens.getInteger(req.token);
                    req.me = userId == null ? null : store.user(userId);
                }
                if (req.me == null && !open.contains(path)) throw new ApiError(401, "请先登录");
                if (req.me != null) req.me.put("online", true);
                data = handler.handle(req);
            } catch (ApiError e) {
                code = e.code;
                req.msg = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                req.msg = "服务器错误：" + e;
            }
        }
        envelope.put("code", code);
        envelope.put("msg", req.msg);
        envelope.put("data", data);
        return envelope;
    }

    private static void readForm(String body, Req req) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            req.params.put(key, value);
        }
    }

    /** Splits a multipart body at the boundary; fields go to params, files are saved to the files dir. */
    private void readMultipart(byte[] body, String boundary, Req req) throws IOException {
        byte[] marker = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, marker, 0);
        while (start >= 0) {
            int partStart = start + marker.length + 2;
            int next = indexOf(body, marker, partStart);
            if (next < 0 || partStart >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                File file = store.newFile(fileName);
                Files.write(file.toPath(), content);
                req.files.add(file);
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: args[0] = port (default 8686). */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("[apiserver] listening on http://127.0.0.1:" + server.port() + "/");
    }
}
