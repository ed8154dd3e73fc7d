/*
 * Stand-in for the app's backend (api.edu-app.example), which cannot be had here.
 *
 * A small HTTP server on 127.0.0.1 (JDK HttpServer + Gson) that the app talks to in tests and in a
 * start harness. API paths live under /api/v1/ (repeated slashes are merged, so "/api/v1//user/center"
 * works); every API answer is HTTP 200 with the envelope
 *   {"error_code":int,"error_msg":string,"server_time":epoch-s,"data":...}
 * where a success has error_code 0 and a non-null data. State is in memory, seeded from the class-path
 * resource /stubserver/seed.json. Besides the API it serves generated files under /files/* (PNG images,
 * video/handout/APK bytes, with HTTP Range) and tiny HTML pages under /web/*.
 *
 * Auth: POST auth/login/new gives {access_token, token_type:"Bearer", expires_in}; the app sends
 * "Authorization: Bearer <access_token>". User endpoints without a valid token answer error_code 1001
 * (1002 when expired).
 *
 * Risk rule: after 3 wrong passwords in a row for a mobile, the next login of that mobile without a
 * `code` answers error_code 1100. A login with a valid SMS code of type 3 (risk) for that mobile, sent
 * as `code` together with the right password, then succeeds and clears the counter (so does any
 * successful login and a password reset).
 *
 * Codes in the log (stdout): every image code as "IMAGE <key> <code>" and every SMS code as
 * "SMS <mobile> <type> <code>", one line each.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final int MAX_BODY = 16 * 1024 * 1024;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store = new Store(gson);
    private final Api api = new Api(store);
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) and returns it running. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:<port>/api/v1/", the base the app joins its relative paths onto. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/v1/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last issued for mobile+type (0 register, 1 reset, 2 login, 3 risk), or null; for in-process tests. */
    public String smsCode(String mobile, int type) {
        synchronized (store) {
            Store.Code c = store.smsCodes.get(mobile + "#" + type);
            return c == null ? null : c.value();
        }
    }

    /** The image code behind a key from POST number/codes, or null; for in-process tests. */
    public String imageCode(String key) {
        synchronized (store) {
            Store.Code c = store.imageCodes.get(key);
            return c == null ? null : c.value();
        }
    }

    /** Port from args[0] (default 0 = free); prints the base URL on one line and keeps serving. */
    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
    }

    static void log(String line) {
        System.out.println(line);
    }

    // ---- requests ---------------------------------------------------------------------------

    /** One API request: method, path relative to /api/v1/, query + body parameters, caller. */
    static final class Req {
        final String method, path;
        final Headers headers;
        final Map<String, String> params = new LinkedHashMap<>();
        Store.User user;
        boolean tokenPresent, tokenExpired;

        Req(String method, String path, Headers headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }

        String p(String k) { return params.getOrDefault(k, ""); }

        boolean has(String k) { return params.containsKey(k); }

        String header(String k) { return headers.getFirst(k); }

        /** Values of name[0], name[1], ... in index order (also name[] and name itself). */
        List<String> indexed(String name) {
            Map<Integer, String> byIndex = new TreeMap<>();
            List<String> out = new ArrayList<>();
            Pattern p = Pattern.compile(Pattern.quote(name) + "\\[(\\d*)]");
            params.forEach((k, v) -> {
                Matcher m = p.matcher(k);
                if (k.equals(name)) out.add(v);
                else if (m.matches()) {
                    if (m.group(1).isEmpty()) out.add(v);
                    else byIndex.put(Integer.parseInt(m.group(1)), v);
                }
            });
            List<String> all = new ArrayList<>(byIndex.values());
            all.addAll(out);
            return all;
        }

        /** name[i][field] parameters grouped into one map per i, in index order. */
        List<Map<String, String>> indexedObjects(String name) {
            Map<Integer, Map<String, String>> byIndex = new TreeMap<>();
            Pattern p = Pattern.compile(Pattern.quote(name) + "\\[(\\d+)]\\[([^\\]]+)]");
            params.forEach((k, v) -> {
                Matcher m = p.matcher(k);
                if (m.matches()) byIndex.computeIfAbsent(Integer.parseInt(m.group(1)), x -> new LinkedHashMap<>()).put(m.group(2), v);
            });
            return new ArrayList<>(byIndex.values());
        }
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/files/")) serveFile(ex, path);
            else if (path.startsWith("/web/") || path.equals("/web")) serveWeb(ex, path);
            else serveApi(ex, path);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private String origin(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || !host.matches("[A-Za-z0-9.\\-:\\[\\]]+")) host = "127.0.0.1:" + port();
        return "http://" + host;
    }

    private void serveApi(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        int code = 0;
        String msg = "success";
        JsonElement data = null;
        if (!path.startsWith("/api/v1/")) {
            code = Api.UNKNOWN_PATH;
            msg = "接口不存在: " + path;
        } else {
            String rel = path.substring("/api/v1/".length());
            if (rel.endsWith("/")) rel = rel.substring(0, rel.length() - 1);
            StringBuilder decoded = new StringBuilder();
            for (String seg : rel.split("/", -1)) {
                if (decoded.length() > 0) decoded.append('/');
                decoded.append(URLDecoder.decode(seg.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            Req r = new Req(method, decoded.toString(), ex.getRequestHeaders());
            try {
                parseParams(ex, r);
                synchronized (store) {
                    boolean[] expired = {false};
                    String auth = r.header("Authorization");
                    r.tokenPresent = Store.tokenOf(auth) != null;
                    r.user = store.userForAuthorization(auth, expired);
                    r.tokenExpired = expired[0];
                    data = api.dispatch(r);
                }
            } catch (Api.ApiException e) {
                code = e.code;
                msg = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                msg = "服务器内部错误";
            }
        }
        if (code == Api.UNKNOWN_PATH) log("UNKNOWN " + method + " " + path);
        log(method + " " + path + " -> " + code + (code != 0 ? " " + msg : ""));
        String body = "{\"error_code\":" + code + ",\"error_msg\":" + gson.toJson(msg) + ",\"server_time\":" + Store.now()
            + ",\"data\":" + (data == null ? "null" : gson.toJson(data)) + "}";
        body = body.replace("{{host}}", origin(ex));
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Query string, then the body: urlencoded form, multipart/form-data, or JSON (flattened to a[b][0] keys). */
    private void parseParams(HttpExchange ex, Req r) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readNBytes(MAX_BODY);
        if (body.length == 0) return;
        String type = String.valueOf(r.header("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(r.header("Content-Type"));
            if (!m.find()) throw new Api.ApiException(Api.BAD_PARAM, "multipart 请求缺少 boundary");
            parseMultipart(body, m.group(1), r.params);
        } else if (type.contains("json")) {
            JsonElement json;
            try { json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); }
            catch (RuntimeException e) { throw new Api.ApiException(Api.BAD_PARAM, "JSON 格式错误"); }
            if (json.isJsonObject()) flatten("", json, r.params);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    private static void parseForm(String raw, Map<String, String> out) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                out.put(k, v);   // a stray '%': keep the raw text
            }
        }
    }

    private static void flatten(String prefix, JsonElement e, Map<String, String> out) {
        if (e.isJsonPrimitive()) out.put(prefix, e.getAsString());
        else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                flatten(prefix.isEmpty() ? x.getKey() : prefix + "[" + x.getKey() + "]", x.getValue(), out);
            }
        } else if (e.isJsonArray()) {
            for (int k = 0; k < e.getAsJsonArray().size(); k++) flatten(prefix + "[" + k + "]", e.getAsJsonArray().get(k), out);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> out) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;   // closing delimiter
            if (start < body.length && body[start] == '\r') start++;
            if (start < body.length && body[start] == '\n') start++;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end > start && body[end - 1] == '\n') end--;
            if (end > start && body[end - 1] == '\r') end--;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int skip = 4;
            if (headEnd < 0 || headEnd > end) { headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start); skip = 2; }
            if (headEnd >= 0 && headEnd <= end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(head);
                if (name.find()) {
                    String key = URLDecoder.decode(name.group(1).replace("+", "%2B"), StandardCharsets.UTF_8);
                    int from = Math.min(headEnd + skip, end);
                    out.put(key, file.find() ? file.group(1) : new String(body, from, end - from, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = Math.max(0, from); k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) if (hay[k + j] != needle[j]) continue outer;
            return k;
        }
        return -1;
    }

    // ---- files and pages ----------------------------------------------------------------------

    /** /files/img/<name>.png[?w=&h=], /files/video/<id>.mp4, /files/note/<id>.<type>, /files/apk/<name>.apk */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        byte[] bytes = null;
        String type = "application/octet-stream";
        if (parts.length == 4) {
            String file = URLDecoder.decode(parts[3], StandardCharsets.UTF_8);
            int dot = file.lastIndexOf('.');
            String base = dot > 0 ? file.substring(0, dot) : file, ext = dot > 0 ? file.substring(dot + 1) : "";
            switch (parts[2]) {
                case "img" -> {
                    if (ext.equals("png")) {
                        Map<String, String> q = new LinkedHashMap<>();
                        parseForm(ex.getRequestURI().getRawQuery(), q);
                        int[] size = Blobs.defaultSize(base);
                        bytes = Blobs.png(base, Api.intOr(q.get("w"), size[0]), Api.intOr(q.get("h"), size[1]));
                        type = "image/png";
                    }
                }
                case "video" -> {
                    Store.Loc loc;
                    synchronized (store) { loc = store.videos.get(base); }
                    if (loc != null && ext.equals("mp4")) { bytes = Blobs.video(base, Api.intOr(Store.s(loc.node(), "duration"), 60)); type = "audio/wav"; }
                }
                case "note" -> {
                    Store.Loc loc;
                    synchronized (store) { loc = store.files.get(base); }
                    if (loc != null && ext.equals(Store.s(loc.node(), "type"))) {
                        bytes = Blobs.note(base, ext, Store.s(loc.node(), "title"));
                        type = switch (ext) {
                            case "pdf" -> "application/pdf";
                            case "txt" -> "text/plain; charset=utf-8";
                            default -> "application/octet-stream";
                        };
                    }
                }
                case "apk" -> {
                    if (ext.equals("apk")) { bytes = Blobs.bytes("apk-" + base, 256 * 1024, "PK\u0003\u0004"); type = "application/vnd.android.package-archive"; }
                }
                default -> { }
            }
        }
        if (bytes == null) {
            log("UNKNOWN " + ex.getRequestMethod() + " " + path);
            send(ex, 404, "text/plain; charset=utf-8", "not found\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        log(ex.getRequestMethod() + " " + path + " -> file " + bytes.length + " bytes");
        sendRange(ex, type, bytes);
    }

    private void serveWeb(HttpExchange ex, String path) throws IOException {
        String[] p = path.split("/");
        String page = p.length > 2 ? p[2] : "", arg = p.length > 3 ? URLDecoder.decode(p[3], StandardCharsets.UTF_8) : "";
        String title, text;
        switch (page) {
            case "question-bank" -> { title = "题库"; text = "题库练习页面（本地替身服务器提供）。"; }
            case "active" -> { title = "春季活动"; text = "活动页 " + arg + "：全场课程限时优惠。"; }
            case "paper" -> { title = "试卷 " + arg; text = "在线练习试卷 " + arg + "。"; }
            case "news" -> { title = "备考资讯 " + arg; text = "资讯正文 " + arg + "。"; }
            case "group" -> { title = "拼团邀请"; text = "拼团 " + arg + "：邀请好友一起学习。"; }
            case "about" -> { title = "关于抢分"; text = "抢分教育 App 的本地替身页面。"; }
            default -> { title = "抢分"; text = "页面 " + path; }
        }
        log(ex.getRequestMethod() + " " + path + " -> page");
        send(ex, 200, "text/html; charset=utf-8", Blobs.html(title, text));
    }

    /** Sends bytes honouring a single "Range: bytes=a-b | a- | -n" (206 / 416), else 200. */
    private static void sendRange(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.trim().startsWith("bytes=") || range.contains(",")) {
            send(ex, 200, type, bytes);
            return;
        }
        String spec = range.trim().substring(6).trim();
        long len = bytes.length, start, end;
        try {
            int dash = spec.indexOf('-');
            if (dash < 0) throw new NumberFormatException();
            String a = spec.substring(0, dash).trim(), b = spec.substring(dash + 1).trim();
            if (a.isEmpty()) { start = Math.max(0, len - Long.parseLong(b)); end = len - 1; }
            else { start = Long.parseLong(a); end = b.isEmpty() ? len - 1 : Math.min(Long.parseLong(b), len - 1); }
        } catch (NumberFormatException e) {
            send(ex, 200, type, bytes);
            return;
        }
        if (start >= len || start > end) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
            send(ex, 416, type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        send(ex, 206, type, Arrays.copyOfRange(bytes, (int) start, (int) end + 1));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        }
    }
}
