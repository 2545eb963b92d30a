// Replacement for the app's server (not the real one): used by tests and by hand; keeps its state in memory.
package com.pelmerex.duozimi.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's server, on 127.0.0.1 only. Every API call is {@code POST /api/<path>},
 * signed as the app's SignInterceptor signs it, and answered {"code":0,"msg":..,"data":..}.
 * Uploaded files, the update package and the banners' pictures and pages are served under
 * /files/, small web pages under /index/.
 * <pre>
 *   ReplacementServer server = new ReplacementServer(0);
 *   server.start();
 *   AppConfig.serverUrl = server.url();          // "http://127.0.0.1:port/"
 *   ... server.lastSmsCode("13800000000") ...
 *   server.stop();
 * </pre>
 */
public final class ReplacementServer {

    interface Handler {
        /** Answers the payload: a Map (object), a List (array), a String, or null for {}. */
        Object handle(Req q);
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store = new Store(this);
    private final Wallet wallet;
    private final int requestedPort;
    private HttpServer http;
    private ExecutorService executor;
    private boolean verbose;

    public ReplacementServer(int port) {
        this.requestedPort = port;
        new Users(store).register(this);
        new Catalog(store).register(this);
        new Posts(store).register(this);
        new Matching(store).register(this);
        Orders orders = new Orders(store);
        orders.register(this);
        wallet = new Wallet(store, orders);
        wallet.register(this);
        new Messages(store).register(this);
    }

    void on(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.US), handler);
    }

    public synchronized void start() {
        if (http != null) return;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + requestedPort, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    public int getPort() {
        return http == null ? requestedPort : http.getAddress().getPort();
    }

    /** The root URL in the form AppConfig.serverUrl takes: "http://127.0.0.1:port/". */
    public String url() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    // ---- test-only controls and readers ----

    /** Every SMS line written so far, e.g. "SMS code for 13800000000: 1234". */
    public List<String> smsLog() {
        synchronized (store) {
            return new ArrayList<>(store.smsLog);
        }
    }

    /** The code last sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            String[] c = store.smsCodes.get(phone);
            return c == null ? null : c[0];
        }
    }

    /** The version app/get_version reports (default 1, "1.0": the app's own, so "current"). */
    public void setLatestVersion(int versionCode, String versionName) {
        synchronized (store) {
            store.latestVersionCode = versionCode;
            store.latestVersionName = versionName;
        }
    }

    /** Marks an Alipay/WeChat payment paid (a recharge credits the balance, an order payment pays it). */
    public void markPaid(String payNo) {
        synchronized (store) {
            wallet.markPaid(payNo);
        }
    }

    /** Same as markPaid, under the name the recharge tests use. */
    public void markRechargePaid(String orderNo) {
        markPaid(orderNo);
    }

    /** The number of this user's latest Alipay/WeChat payment (recharge or order), or null. */
    public String lastPayNo(int userId) {
        synchronized (store) {
            String last = null;
            for (Store.Payment p : store.payments.values()) if (p.userid == userId) last = p.no;
            return last;
        }
    }

    /** The last report or complaint received (report/add_report), as stored; null if none. */
    public java.util.Map<String, Object> lastReport() {
        synchronized (store) {
            return store.reports.isEmpty() ? null : new java.util.HashMap<>(store.reports.get(store.reports.size() - 1));
        }
    }

    /** The device ids reported (user/report_device), oldest first. */
    public List<String> deviceIds() {
        synchronized (store) {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> device : store.devices) ids.add((String) device.get("deviceid"));
            return ids;
        }
    }

    /** Puts a row in a user's inbox: category 1 a system notice (type 1), 3 an order message; returns its id. */
    public int addNotice(int userId, int category, String title, String content) {
        synchronized (store) {
            return store.notify(userId, category, title, content).id;
        }
    }

    /** Sets a user's identity status: 0 none, 1 verified, 2 under review, 3 rejected. */
    public void setAuthStatus(int userId, int status) {
        synchronized (store) {
            store.user(userId).authStatus = status;
        }
    }

    /** A restricted account is refused at login with code 40001. */
    public void setRestricted(int userId, boolean restricted) {
        synchronized (store) {
            store.user(userId).restricted = restricted;
        }
    }

    /** Gives a user a coupon (type 1: value yuan off; type 2: pay value tenths) valid 30 days; answers its id. */
    public int addCoupon(int userId, int type, int value, String name) {
        synchronized (store) {
            return wallet.addCoupon(store.user(userId).id, type, value, name);
        }
    }

    /** Dates a post back to the given time, in seconds. */
    public void setPostDate(int postId, long seconds) {
        synchronized (store) {
            store.posts.get(postId).cdate = seconds;
        }
    }

    /** How long a provider has to accept a new order before it closes itself (default 15 minutes). */
    public void setOrderConfirmSeconds(int seconds) {
        synchronized (store) {
            store.orderConfirmSeconds = seconds;
        }
    }

    /** The sign the app's SignUtils makes: md5hex(SHA1HEX(randomstr + timestamp)). */
    public static String sign(String randomstr, String timestamp) {
        return hex(digest("MD5", hex(digest("SHA-1", randomstr + timestamp)).toUpperCase(Locale.US)));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                serveApi(ex, path.substring(5));
            } else if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                serveFile(ex, path.substring(7));
            } else if (path.startsWith("/index/")) {
                servePage(ex, path.substring(7));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String path) throws IOException {
        Req q = new Req(path, ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
        Map<String, Object> reply = new java.util.LinkedHashMap<>();
        Object data = Store.map();
        int code = 0;
        String msg;
        Handler handler = routes.get(path.toLowerCase(Locale.US));
        String sign = q.query.get("sign");
        if (sign == null || !sign.equals(sign(String.valueOf(q.query.get("randomstr")), String.valueOf(q.query.get("timestamp"))))) {
            code = 1;
            msg = "sign error";
        } else if (handler == null) {
            code = 1;
            msg = "no such api: " + path;
        } else {
            try {
                Object d;
                synchronized (store) {
                    d = handler.handle(q);
                }
                if (d != null) data = d;
                msg = q.msg;
            } catch (Req.Refused r) {
                code = r.code;
                msg = r.getMessage();
            }
        }
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        String json = gson.toJson(reply);
        if (verbose) System.out.println("POST /api/" + path + " " + q.fields + " -> " + json);
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        String type;
        synchronized (store) {
            bytes = store.files.get(name);
            type = store.fileTypes.get(name);
        }
        if (bytes == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    /** Small pages for the WebViews: the user agreement, FAQ, share page, and the identity step. */
    private void servePage(HttpExchange ex, String page) throws IOException {
        String section = page.contains("/") ? page.substring(0, page.indexOf('/')) : page;
        String title, body;
        if (section.equals("userprotocol")) {
            title = "用户协议";
            body = "<p>This replacement server keeps every account, post and order in memory only. "
                    + "Nothing is sent to anyone else and everything is gone when it stops.</p>";
        } else if (section.equals("faq")) {
            title = "常见问题";
            body = "<p>Q: Where is my SMS code?<br>A: The replacement server writes it to its log.</p>"
                    + "<p>Q: Can I pay with Alipay or WeChat Pay?<br>A: Those payments stay unpaid here; pay by balance.</p>";
        } else if (section.equals("share")) {
            title = "分享";
            body = "<p>Shared from the app.</p>";
        } else if (section.equals("identity")) {
            title = "身份认证";
            body = identityPage(ex.getRequestURI().getRawQuery());
        } else {
            title = section;
            body = "<p>Nothing here yet.</p>";
        }
        send(ex, 200, "text/html; charset=utf-8", html(title, body).getBytes(StandardCharsets.UTF_8));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    /** The stand-in for the third-party identity check: links that pass (1) or fail (3) it. */
    private String identityPage(String rawQuery) {
        Req q;
        try {
            q = new Req("", rawQuery, null, new java.io.ByteArrayInputStream(new byte[0]));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String bizNo = q.str("biz_no");
        synchronized (store) {
            Store.IdentityCheck check = store.identityChecks.get(bizNo);
            if (check == null) return "<p>Unknown check.</p>";
            int result = q.num("result");
            if ((result == 1 || result == 3) && check.result == 0) {
                check.result = result;
                Store.User u = store.user(check.userid);
                u.authStatus = result;
                store.notify(u.id, 1, "实名认证", result == 1 ? "您的实名认证已通过" : "您的实名认证未通过");
            }
            if (check.result != 0) return "<p>Check " + (check.result == 1 ? "passed" : "failed") + ". Go back to the app.</p>";
            String link = "identity/verify.html?biz_no=" + bizNo + "&result=";
            return "<p><a href=\"/index/" + link + "1\">Pass the check</a></p><p><a href=\"/index/" + link + "3\">Fail the check</a></p>";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] digest(String algorithm, String s) {
        try {
            return MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** Runs the server for a person: {@code java ... ReplacementServer [port]} (default 8080). */
    public static void main(String[] args) {
        ReplacementServer server = new ReplacementServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.verbose = true;
        server.start();
        System.out.println("Replacement server (not the real one) at " + server.url() + " - API under " + server.url() + "api/");
    }
}
