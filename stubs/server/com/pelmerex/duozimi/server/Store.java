// Replacement for the app's server (not the real one): used by tests and by hand; keeps its state in memory.
package com.pelmerex.duozimi.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The server's whole state (in memory) and the helpers the areas share. Every API call runs while
 * holding this object's lock, so the areas need no locking of their own.
 */
final class Store {

    static final class User {
        int id, sex, authStatus, loginNumber, inviteCode, imSwitch = 1, disturbSwitch;
        String phone = "", passwordHash = "", nick = "", qqid = "", wxid = "", avatar = "", cover = "";
        String signature = "", birthDate = "", city = "", invitedBy = "", alipay = "", replyContent = "";
        String realName = "", idNumber = "", imAccid = "", imToken = "";
        final List<String> idImages = new ArrayList<>();
        boolean online, restricted;
        long balance; // cents
        double lat, lng;
        List<int[]> tabs; // {labelid, showTag} in the user's order; null = all labels shown
        final List<String> searches = new ArrayList<>();
    }

    static final class Label {
        final int id, pid, basePrice, type; // type 1 priced per visit (次), 2 per hour
        final String name;

        Label(int id, int pid, String name, int basePrice, int type) {
            this.id = id;
            this.pid = pid;
            this.name = name;
            this.basePrice = basePrice;
            this.type = type;
        }
    }

    static final class Service {
        int id, userid, labelid, price, type = 1, longTimeLimit, status = 1;
        int messageSwitch = 1, orderChatSwitch = 1, consultSwitch = 1;
        String labelName = "", city = "", content = "", interval = "", address = "", pic = "";
        double lat, lng;
        long cdate;
        boolean deleted;
    }

    static final class Post {
        int id, userid;
        String content = "", address = "";
        double lat, lng;
        long cdate;
        boolean deleted;
        final List<String> pics = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id, postid, userid, touserid;
        String content = "";
        long cdate;
    }

    /** A like or comment on someone's post, for the post author's message list. */
    static final class PostEvent {
        int touserid, fromuserid, postid, type; // type 1 like, 2 comment
        String content = "";
        long cdate;
    }

    static final class Order {
        int id, serviceid, customer, provider, labelid, hours, unitPrice, singleType, total;
        long amount; // in fen, as balances are kept
        int status = 1, userStart, serviceStart, serviceEnd, userEnd, cancelPeople, timeout, complain;
        int evaluated, payType, couponId, overPerson;
        String no = "", labelName = "", city = "", address = "", message = "", cancelReason = "";
        long start, trueStart, created, deadline;
        double lat, lng;
        boolean paid, hidden;
    }

    static final class Evaluation {
        int id, orderid, serviceid, labelid, from, to, score, anonymous;
        String desc = "";
        long cdate;
    }

    static final class Match {
        int id, userid, labelid, hours, sex, status = 1; // status 1 open, 0 closed
        String labelName = "", city = "", content = "", address = "", price = "";
        long start, created;
        boolean removed;
        final List<String> pics = new ArrayList<>();
        final List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        int id, matchid, provider, serviceid, status; // status 1 accepted, 0 declined
        long cdate;
    }

    /** An inbox row. category 1 = system notice (SystemMessage; type 1 plain, 4 a match invitation), 3 = order message (ChatMessage). */
    static final class Notice {
        int id, userid, category, type = 1, orderid, fromUserid, read;
        String title = "", content = "", price = "", labelName = "";
        long cdate;
        boolean deleted;
    }

    static final class Bill {
        int userid, kind; // kind 1 income, 2 payout
        String title = "";
        long cents, cdate;
    }

    static final class Coupon {
        int id, userid, type, value; // type 1 = value yuan off, 2 = value/10 of the price (8 = 20% off)
        String name = "", desc = "";
        long end;
        boolean used;
    }

    /** A payment through Alipay or WeChat Pay: created unpaid, paid only by ReplacementServer.markPaid. */
    static final class Payment {
        String no = "";
        int userid, orderid, payType, couponId; // orderid 0 = a recharge
        long cents, cdate;
        boolean paid;
    }

    static final class Withdrawal {
        int id, userid, status = 1; // 1 under review
        String account = "";
        long cents, cdate;
    }

    static final class Rel {
        int id, from, to;
        long cdate;
    }

    static final class IdentityCheck {
        String bizNo = "";
        int userid, result; // 0 not done, 1 passed, 3 failed
    }

    final ReplacementServer server;
    final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> counters = new HashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiry seconds}
    final List<String> smsLog = new ArrayList<>();
    final List<Label> labels = new ArrayList<>();
    final Map<Integer, Service> services = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final List<PostEvent> postEvents = new ArrayList<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<Evaluation> evaluations = new ArrayList<>();
    final Map<Integer, Match> matches = new LinkedHashMap<>();
    final Map<Integer, Notice> notices = new LinkedHashMap<>();
    final List<Bill> bills = new ArrayList<>();
    final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Rel> follows = new ArrayList<>();
    final List<Rel> blacks = new ArrayList<>();
    final Map<String, IdentityCheck> identityChecks = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> devices = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<String, Integer> searchCounts = new HashMap<>();
    final List<String[]> banners = data("banners.tsv"); // {colour, title, text}: banner<n>.png and .html under /files/

    // Initial configuration of a fresh server.
    final String[][] closeReasons = {{"1", "时间冲突"}, {"2", "临时有事"}, {"3", "对方要求取消"}, {"4", "其他原因"}};
    final String[] reportTypes = {"色情低俗", "广告骚扰", "欺诈骗钱", "人身攻击", "其他"};
    int latestVersionCode = 1;
    String latestVersionName = "1.0";
    int orderConfirmSeconds = 15 * 60;

    Store(ReplacementServer server) {
        this.server = server;
        Object[][] tree = {
                {100, "生活服务", new Object[][]{{101, "家政保洁", 50, 2}, {102, "跑腿代办", 30, 1}, {103, "宠物照看", 40, 2}}},
                {200, "休闲娱乐", new Object[][]{{201, "游戏陪玩", 40, 2}, {202, "唱歌", 60, 2}, {203, "运动健身", 80, 2}}},
                {300, "技能教学", new Object[][]{{301, "摄影", 100, 1}, {302, "外语陪练", 80, 2}, {303, "乐器教学", 120, 2}}}};
        for (Object[] cat : tree) {
            labels.add(new Label((Integer) cat[0], 0, (String) cat[1], 0, 0));
            for (Object[] l : (Object[][]) cat[2]) {
                labels.add(new Label((Integer) l[0], (Integer) cat[0], (String) l[1], (Integer) l[2], (Integer) l[3]));
            }
        }
        keepFile("update.apk", "application/vnd.android.package-archive", read("update-placeholder.txt"));
        for (int i = 0; i < banners.size(); i++) {
            String[] b = banners.get(i);
            keepFile("banner" + (i + 1) + ".png", "image/png", picture(Integer.parseInt(b[0], 16)));
            keepFile("banner" + (i + 1) + ".html", "text/html; charset=utf-8",
                    ReplacementServer.html(b[1], "<p>" + b[2] + "</p>").getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- data files (stubs/resources, beside this class) ----

    static byte[] read(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            return Req.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException("data file " + name + " unreadable", e);
        }
    }

    /** The rows of a tab-separated data file, without blank and # lines. */
    static List<String[]> data(String name) {
        List<String[]> rows = new ArrayList<>();
        for (String line : new String(read(name), StandardCharsets.UTF_8).split("\n")) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) rows.add(line.split("\t"));
        }
        return rows;
    }

    /** A banner picture: a PNG of one colour. */
    static byte[] picture(int rgb) {
        BufferedImage image = new BufferedImage(160, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- ids, time, money ----

    int next(String kind) {
        Integer n = counters.get(kind);
        n = n == null ? 1 : n + 1;
        counters.put(kind, n);
        return n;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static long cents(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).unscaledValue().longValue();
        } catch (RuntimeException e) {
            throw new Req.Refused("invalid amount");
        }
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(seconds * 1000));
    }

    String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    /** One page of a list. Pages count from 1 (0 is read as 1) unless zeroBased. */
    static <T> List<T> page(List<T> all, int page, int size, boolean zeroBased) {
        if (size <= 0) size = 10;
        int index = zeroBased ? Math.max(page, 0) : Math.max(page, 1) - 1;
        long from = (long) index * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    // ---- users ----

    User user(int id) {
        User u = users.get(id);
        if (u == null) throw new Req.Refused("user not found, please log in");
        return u;
    }

    User userByAccid(String idOrAccid) {
        String digits = idOrAccid == null ? "" : idOrAccid.replaceAll("\\D", "");
        return digits.isEmpty() || digits.length() > 9 ? null : users.get(Integer.parseInt(digits));
    }

    User newUser() {
        User u = new User();
        u.id = next("user");
        u.inviteCode = 100000 + u.id;
        u.imAccid = "im" + u.id;
        u.imToken = token(32);
        u.nick = "user" + u.id;
        users.put(u.id, u);
        return u;
    }

    /** The decade of birth as the app shows it ("90" for 1990-1999), or "". */
    static String birthAge(User u) {
        if (u.birthDate.isEmpty()) return "";
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Long.parseLong(u.birthDate) * 1000);
            return String.format("%02d", c.get(Calendar.YEAR) % 100 / 10 * 10);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Distance text such as "1.2km", or "" when a position is unknown. */
    static String distance(double lat1, double lng1, double lat2, double lng2) {
        double km = distanceKm(lat1, lng1, lat2, lng2);
        return km < 0 ? "" : String.format(Locale.US, "%.1fkm", km);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) return -1;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    boolean follows(int from, int to) {
        for (Rel r : follows) if (r.from == from && r.to == to) return true;
        return false;
    }

    boolean blocked(int a, int b) {
        for (Rel r : blacks) if ((r.from == a && r.to == b) || (r.from == b && r.to == a)) return true;
        return false;
    }

    int fansCount(int userid) {
        int n = 0;
        for (Rel r : follows) if (r.to == userid) n++;
        return n;
    }

    int followCount(int userid) {
        int n = 0;
        for (Rel r : follows) if (r.from == userid) n++;
        return n;
    }

    /** Orders this user finished as provider. */
    int dealCount(int userid) {
        int n = 0;
        for (Order o : orders.values()) if (o.provider == userid && o.status == 6) n++;
        return n;
    }

    /** Orders this user cancelled. */
    int cancelCount(int userid) {
        int n = 0;
        for (Order o : orders.values()) if (o.cancelPeople == userid && (o.status == 3 || o.status == 4)) n++;
        return n;
    }

    /** Likes received on the user's posts. */
    int likesReceived(int userid) {
        int n = 0;
        for (Post p : posts.values()) if (p.userid == userid && !p.deleted) n += p.likes.size();
        return n;
    }

    /** Credit on a 0-10 scale: twice the average evaluation score received, 10 with none. */
    double credit(int userid) {
        int sum = 0, n = 0;
        for (Evaluation e : evaluations) {
            if (e.to == userid) {
                sum += e.score;
                n++;
            }
        }
        return n == 0 ? 10.0 : Math.round(sum * 20.0 / n) / 10.0;
    }

    // ---- catalogue ----

    Label label(int id) {
        for (Label l : labels) if (l.id == id) return l;
        return null;
    }

    Label labelByName(String name) {
        for (Label l : labels) if (l.pid != 0 && l.name.equals(name)) return l;
        return null;
    }

    List<Label> leafLabels() {
        List<Label> out = new ArrayList<>();
        for (Label l : labels) if (l.pid != 0) out.add(l);
        return out;
    }

    static boolean sameCity(String a, String b) {
        return strip(a).equals(strip(b));
    }

    static String strip(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Price points and counts of the active services of a label (in the city if it has any). */
    List<List<Float>> priceCurve(Label label, String city) {
        List<Integer> prices = new ArrayList<>(), inCity = new ArrayList<>();
        for (Service s : services.values()) {
            if (s.deleted || s.status != 1 || label == null || s.labelid != label.id) continue;
            prices.add(s.price);
            if (sameCity(s.city, city)) inCity.add(s.price);
        }
        if (!inCity.isEmpty()) prices = inCity;
        int base = label == null || label.basePrice == 0 ? 50 : label.basePrice;
        int min = prices.isEmpty() ? base / 2 : Collections.min(prices);
        int max = prices.isEmpty() ? base * 2 : Collections.max(prices);
        if (max - min < 4) {
            min = Math.max(1, min / 2);
            max = max * 2 + 4;
        }
        List<Float> xs = new ArrayList<>(), ys = new ArrayList<>();
        float step = (max - min) / 4f;
        for (int i = 0; i < 5; i++) {
            float x = Math.round(min + i * step);
            int count = 0;
            for (int p : prices) if (Math.abs(p - x) <= step / 2) count++;
            xs.add(x);
            ys.add((float) count);
        }
        List<List<Float>> out = new ArrayList<>();
        out.add(xs);
        out.add(ys);
        return out;
    }

    // ---- files ----

    void keepFile(String name, String type, byte[] bytes) {
        files.put(name, bytes);
        fileTypes.put(name, type);
    }

    /** Keeps an uploaded file and answers its absolute URL under /files/. */
    String storeFile(Req.Part part) {
        String ext = "";
        int dot = part.fileName.lastIndexOf('.');
        if (dot >= 0) ext = part.fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String name = "f" + next("file") + "-" + token(6) + ext;
        files.put(name, part.bytes);
        fileTypes.put(name, part.contentType);
        return server.url() + "files/" + name;
    }

    List<String> storeFiles(Req q) {
        List<String> urls = new ArrayList<>();
        for (Req.Part p : q.files) urls.add(storeFile(p));
        return urls;
    }

    // ---- inbox ----

    Notice notify(int userid, int category, String title, String content) {
        Notice n = new Notice();
        n.id = next("notice");
        n.userid = userid;
        n.category = category;
        n.title = title;
        n.content = content;
        n.cdate = now();
        notices.put(n.id, n);
        return n;
    }

    /** An order message to one side of an order, from the other side. */
    void notifyOrder(Order o, int to, String content) {
        Notice n = notify(to, 3, o.labelName, content);
        n.orderid = o.id;
        n.fromUserid = to == o.customer ? o.provider : o.customer;
        n.labelName = o.labelName;
        n.price = String.valueOf(o.total);
    }

    void bill(int userid, int kind, String title, long cents) {
        Bill b = new Bill();
        b.userid = userid;
        b.kind = kind;
        b.title = title;
        b.cents = cents;
        b.cdate = now();
        bills.add(b);
    }
}
