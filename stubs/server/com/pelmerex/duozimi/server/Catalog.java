// Replacement for the app's server (not the real one): used by tests and by hand; keeps its state in memory.
package com.pelmerex.duozimi.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmerex.duozimi.server.Req.Refused;
import com.pelmerex.duozimi.server.Store.Evaluation;
import com.pelmerex.duozimi.server.Store.Label;
import com.pelmerex.duozimi.server.Store.Order;
import com.pelmerex.duozimi.server.Store.Service;
import com.pelmerex.duozimi.server.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Categories and labels, the services users offer, the home list and search. */
final class Catalog {

    private static final int CUSTOM_CATEGORY = 900;
    private final Store s;

    Catalog(Store s) {
        this.s = s;
    }

    void register(ReplacementServer r) {
        r.on("service/select_alllabels", q -> labelTree());
        r.on("label/user_tabs", this::userTabs);
        r.on("label/save_user_tabs", this::saveUserTabs);
        r.on("label/create", this::createLabel);
        r.on("home/get_list", this::homeList);
        r.on("home/search_tags", this::searchTags);
        r.on("home/clear_history", q -> {
            s.user(q.uid()).searches.clear();
            return null;
        });
        r.on("service/get_list", q -> {
            User u = s.user(q.uid());
            List<Object> rows = new ArrayList<>();
            for (Service sv : s.services.values()) if (sv.userid == u.id && !sv.deleted) rows.add(listEntity(sv));
            return Store.page(rows, q.num("page"), q.num("pagesize"), false);
        });
        r.on("service/switch_status", q -> {
            Service sv = own(q.num("serviceid"), q.uid());
            sv.status = sv.status == 1 ? 0 : 1;
            return listEntity(sv);
        });
        r.on("service/delete", q -> {
            Service sv = service(q.num("serviceid"));
            for (Order o : s.orders.values()) {
                if (o.serviceid == sv.id && (o.status == 1 || o.status == 2 || o.status == 5)) {
                    throw new Refused("this service has open orders");
                }
            }
            sv.deleted = true;
            return null;
        });
        r.on("service/get_detail", q -> q.num("serviceid") > 0 ? detail(service(q.num("serviceid"))) : newDetail());
        r.on("service/get_fee", q -> {
            Service sv = new Service();
            Label l = s.labelByName(q.str("labelname"));
            sv.labelName = q.str("labelname");
            sv.labelid = l == null ? 0 : l.id;
            sv.price = l == null ? 0 : l.basePrice;
            sv.city = q.str("cityname");
            return detail(sv);
        });
        r.on("service/save", this::save);
        r.on("service/price_curve", q -> {
            Label l = s.labelByName(q.str("citytag"));
            if (l == null) l = s.label(q.num("citytag"));
            List<List<Float>> curve = s.priceCurve(l, q.str("cityname"));
            return Store.map("single_type", l == null ? 2 : l.type, "x", curve.get(0), "y", curve.get(1));
        });
        r.on("service/get_single_detail", q -> singleProfile(service(q.num("singleid"))));
    }

    private Service service(int id) {
        Service sv = s.services.get(id);
        if (sv == null || sv.deleted) throw new Refused("service not found");
        return sv;
    }

    private Service own(int id, int userid) {
        Service sv = service(id);
        if (sv.userid != userid) throw new Refused("not your service");
        return sv;
    }

    // ---- labels ----

    private Object labelTree() {
        List<Object> tree = new ArrayList<>();
        for (Label cat : s.labels) {
            if (cat.pid != 0) continue;
            List<Object> children = new ArrayList<>();
            for (Label l : s.labels) if (l.pid == cat.id) children.add(Store.map("labelid", l.id, "label_name", l.name));
            tree.add(Store.map("label_pid", cat.id, "name", cat.name, "cid", children));
        }
        return tree;
    }

    /** The user's tab order: saved {labelid, showTag} pairs, then labels not in it (hidden when saved). */
    private List<int[]> tabsOf(User u) {
        List<int[]> tabs = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        if (u != null && u.tabs != null) {
            for (int[] t : u.tabs) {
                if (s.label(t[0]) != null) {
                    tabs.add(t);
                    seen.add(t[0]);
                }
            }
        }
        for (Label l : s.leafLabels()) {
            if (!seen.contains(l.id)) tabs.add(new int[]{l.id, u != null && u.tabs != null ? 0 : 1});
        }
        return tabs;
    }

    private Object userTabs(Req q) {
        List<Object> rows = new ArrayList<>();
        for (int[] t : tabsOf(s.users.get(q.uid()))) {
            if (q.num("all") == 0 && t[1] != 1) continue;
            Label l = s.label(t[0]);
            Label cat = s.label(l.pid);
            rows.add(Store.map("id", rows.size() + 1, "label_name", l.name, "labelid", l.id,
                    "labels_desc", cat == null ? "" : cat.name, "file_url", "", "showTag", t[1]));
        }
        return rows;
    }

    private Object saveUserTabs(Req q) {
        User u = s.user(q.uid());
        List<Map<String, Object>> items;
        try {
            items = new Gson().fromJson(q.need("labels"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        } catch (RuntimeException e) {
            throw new Refused("labels is not a JSON array");
        }
        List<int[]> tabs = new ArrayList<>();
        for (Map<String, Object> item : items) {
            int id = number(item.get("labelid"));
            if (s.label(id) == null || s.label(id).pid == 0) throw new Refused("unknown label " + id);
            tabs.add(new int[]{id, number(item.get("showTag")) == 1 ? 1 : 0});
        }
        u.tabs = tabs;
        return null;
    }

    private static int number(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return o == null ? 0 : (int) Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object createLabel(Req q) {
        User u = s.user(q.uid());
        String name = q.need("label_name");
        if (name.length() > 120) throw new Refused("label name too long"); // the app allows 120
        for (Label l : s.labels) if (l.name.equals(name)) throw new Refused("label already exists");
        if (s.label(CUSTOM_CATEGORY) == null) s.labels.add(new Label(CUSTOM_CATEGORY, 0, "其他", 0, 0));
        Label l = new Label(CUSTOM_CATEGORY + s.next("label"), CUSTOM_CATEGORY, name, 50, 2);
        s.labels.add(l);
        if (u.tabs != null) u.tabs.add(new int[]{l.id, 1});
        return null;
    }

    // ---- home and search ----

    private Object homeList(Req q) {
        User viewer = s.users.get(q.uid());
        double lat = q.dbl("latitude"), lng = q.dbl("longitude");
        if (viewer != null && (lat != 0 || lng != 0)) {
            viewer.lat = lat;
            viewer.lng = lng;
        }
        final double vLat = lat, vLng = lng;
        String city = q.str("cityname"), keyword = q.str("keyword");
        int tab = q.num("tabid");
        List<Service> found = new ArrayList<>();
        for (Service sv : s.services.values()) {
            User owner = s.users.get(sv.userid);
            Label l = s.label(sv.labelid);
            if (sv.deleted || sv.status != 1 || owner == null) continue;
            if (viewer != null && s.blocked(viewer.id, owner.id)) continue;
            if (!city.isEmpty() && !city.equals("0") && !Store.sameCity(city, sv.city)) continue;
            if (tab != 0 && sv.labelid != tab && (l == null || l.pid != tab)) continue;
            if (!keyword.isEmpty() && !(sv.labelName + " " + sv.content + " " + owner.nick + " " + sv.city).contains(keyword)) continue;
            found.add(sv);
        }
        int sort = q.num("sorttype");
        Comparator<Service> order;
        if (sort == 2) order = Comparator.comparingDouble(sv -> -averageScore(s, sv.id));
        else if (sort == 3) order = Comparator.comparingInt(sv -> sv.price);
        else if (sort == 4) order = Comparator.comparingInt(sv -> -finishedOrders(sv.id));
        else order = Comparator.comparingDouble(sv -> {
            double km = Store.distanceKm(vLat, vLng, sv.lat, sv.lng);
            return km < 0 ? Double.MAX_VALUE : km;
        });
        found.sort(order);
        if (!keyword.isEmpty()) {
            Integer n = s.searchCounts.get(keyword);
            s.searchCounts.put(keyword, n == null ? 1 : n + 1);
            if (viewer != null) {
                viewer.searches.remove(keyword);
                viewer.searches.add(0, keyword);
                if (viewer.searches.size() > 20) viewer.searches.remove(20);
            }
        }
        List<Object> homes = new ArrayList<>();
        for (Service sv : Store.page(found, q.num("page"), q.num("pagesize"), false)) homes.add(singleItem(s, sv, vLat, vLng));
        List<Object> banners = new ArrayList<>();
        for (int i = 1; i <= s.banners.size(); i++) {
            banners.add(Store.map("file_url", s.server.url() + "files/banner" + i + ".png", "activity_url", s.server.url() + "files/banner" + i + ".html"));
        }
        return Store.map("banners", banners, "homes", homes, "emptyurl", s.server.url() + "index/empty/index.html");
    }

    private Object searchTags(Req q) {
        User viewer = s.users.get(q.uid());
        String city = q.str("cityname");
        List<Label> hot = s.leafLabels();
        hot.sort(Comparator.comparingInt(l -> -hotness(l, city)));
        List<Object> hotLabels = new ArrayList<>();
        for (Label l : Store.page(hot, 1, q.num("pagesize") <= 0 ? 20 : q.num("pagesize"), false)) {
            hotLabels.add(Store.map("tagId", l.id, "contentTag", l.name, "labelid", l.id, "search_content", l.name, "name", l.name));
        }
        List<Object> history = new ArrayList<>();
        if (viewer != null) {
            for (String k : viewer.searches) {
                history.add(Store.map("tagId", history.size() + 1, "contentTag", k, "labelid", 0, "search_content", k, "name", k));
            }
        }
        return Store.map("hotlabels", hotLabels, "searchlist", history);
    }

    /** How many searched for the label plus how many offer it (in the city, when given). */
    private int hotness(Label l, String city) {
        Integer searched = s.searchCounts.get(l.name);
        int n = searched == null ? 0 : searched;
        for (Service sv : s.services.values()) {
            if (!sv.deleted && sv.status == 1 && sv.labelid == l.id && (city.isEmpty() || Store.sameCity(city, sv.city))) n++;
        }
        return n;
    }

    static double averageScore(Store s, int serviceId) {
        int sum = 0, n = 0;
        for (Evaluation e : s.evaluations) {
            if (e.serviceid == serviceId) {
                sum += e.score;
                n++;
            }
        }
        return n == 0 ? 0 : (double) sum / n;
    }

    private int finishedOrders(int serviceId) {
        int n = 0;
        for (Order o : s.orders.values()) if (o.serviceid == serviceId && o.status == 6) n++;
        return n;
    }

    /** menu.SingleItem: a service with its owner, as the home list, home page and match results show it. */
    static Map<String, Object> singleItem(Store s, Service sv, double lat, double lng) {
        User o = s.users.get(sv.userid);
        int score = (int) Math.round(averageScore(s, sv.id));
        String distance = Store.distance(lat, lng, sv.lat, sv.lng);
        return Store.map("birth_age", Store.birthAge(o), "id", sv.id, "nickname", o.nick,
                "sing_longitude", String.valueOf(sv.lng), "sing_latitude", String.valueOf(sv.lat), "nick_name", o.nick,
                "score", score, "juli", distance, "single_type", sv.type, "single_score", score,
                "label_url", "", "file_url", o.avatar, "single_content", sv.content,
                "sing_pic_url", sv.pic.isEmpty() ? o.avatar : sv.pic, "distance", distance, "userid", o.id,
                "sex", o.sex, "price", sv.price, "bday", o.birthDate, "label_name", sv.labelName,
                "singleid", sv.id, "matchresid", 0);
    }

    // ---- services ----

    private static Map<String, Object> listEntity(Service sv) {
        return Store.map("id", sv.id, "status", sv.status, "label_name", sv.labelName, "long_time_limit", sv.longTimeLimit,
                "sing_pic_url", sv.pic, "price", String.valueOf(sv.price), "single_type", sv.type,
                "single_time_interval", sv.interval);
    }

    /** mine.ServiceDetailBean, with the label's price curve. */
    private Object detail(Service sv) {
        List<List<Float>> curve = s.priceCurve(s.label(sv.labelid), sv.city);
        return Store.map("id", sv.id, "cdate", String.valueOf(sv.cdate), "city_name", sv.city,
                "consult_switch", sv.consultSwitch, "label_name", sv.labelName, "message_switch", sv.messageSwitch,
                "order_chat_switch", sv.orderChatSwitch, "price", String.valueOf(sv.price), "sing_latitude", sv.lat,
                "sing_longitude", sv.lng, "single_content", sv.content, "single_time_interval", sv.interval,
                "userid", sv.userid, "sing_picid", sv.pic, "company_pro", "平台暂不收取服务费", "message_fee", "0",
                "x", curve.get(0), "y", curve.get(1), "labelid", sv.labelid, "long_time_limit", sv.longTimeLimit,
                "single_type", sv.type, "address", sv.address);
    }

    /** The editor's starting values for a new service (serviceid -1): no price yet. */
    private Object newDetail() {
        @SuppressWarnings("unchecked")
        Map<String, Object> d = (Map<String, Object>) detail(new Service());
        d.remove("price");
        return d;
    }

    private Object save(Req q) {
        User u = s.user(q.uid());
        if (u.authStatus != 1) throw new Refused("please verify your identity first");
        int id = q.num("serviceid");
        Label l = q.num("labelid") != 0 ? s.label(q.num("labelid")) : s.labelByName(q.str("label_name"));
        if (l == null || l.pid == 0) throw new Refused("please choose a service label");
        Service sv;
        if (id > 0) {
            sv = own(id, u.id);
        } else {
            for (Service x : s.services.values()) {
                if (x.userid == u.id && !x.deleted && x.labelid == l.id) throw new Refused("you already offer this service");
            }
            sv = new Service();
            sv.id = s.next("service");
            sv.userid = u.id;
        }
        int price = (int) q.dbl("price");
        if (price <= 0) throw new Refused("please set a price");
        int type = q.num("single_type");
        if (type != 1 && type != 2) throw new Refused("invalid service type");
        sv.labelid = l.id;
        sv.labelName = l.name;
        sv.price = price;
        sv.type = type;
        sv.city = q.need("city_name");
        sv.content = q.str("single_content");
        sv.interval = q.str("single_time_interval");
        sv.address = q.str("address");
        sv.lat = q.dbl("sing_latitude");
        sv.lng = q.dbl("sing_longitude");
        sv.longTimeLimit = Math.max(q.num("long_time_limit"), type == 2 ? 1 : 0);
        sv.cdate = q.has("cdate") ? q.lng("cdate") : Store.now();
        if (!q.files.isEmpty()) sv.pic = s.storeFile(q.files.get(0));
        if (q.has("consult_switch")) sv.consultSwitch = q.num("consult_switch");
        if (q.has("order_chat_switch")) sv.orderChatSwitch = q.num("order_chat_switch");
        if (q.has("message_switch")) sv.messageSwitch = q.num("message_switch");
        s.services.put(sv.id, sv);
        q.msg = "saved";
        return null;
    }

    /** menu.SingleProfile: a service page with its owner's record and evaluations. */
    private Object singleProfile(Service sv) {
        User o = s.users.get(sv.userid);
        int good = 0, middle = 0, bad = 0, total = 0, refused = 0;
        List<Object> list = new ArrayList<>();
        for (int i = s.evaluations.size() - 1; i >= 0; i--) {
            Evaluation e = s.evaluations.get(i);
            if (e.serviceid != sv.id) continue;
            if (e.score >= 4) good++;
            else if (e.score == 3) middle++;
            else bad++;
            User from = s.users.get(e.from);
            boolean anonymous = e.anonymous == 1 || from == null;
            list.add(Store.map("cdate", e.cdate, "evaluate_userid", anonymous ? 0 : e.from, "is_anonymous", e.anonymous,
                    "evaluate_desc", e.desc, "nikname", anonymous ? "匿名用户" : from.nick,
                    "auth_status", anonymous ? 0 : from.authStatus, "pic", anonymous ? "" : from.avatar, "score", e.score));
        }
        for (Order ord : s.orders.values()) {
            if (ord.serviceid != sv.id) continue;
            total++;
            if (ord.cancelPeople == sv.userid && ord.status == 3) refused++;
        }
        return Store.map("userid", sv.userid, "sing_pic", sv.pic.isEmpty() ? o.avatar : sv.pic,
                "single_content", sv.content, "single_time_interval", sv.interval, "price", sv.price,
                "label", sv.labelName, "wy_im_accid", o.imAccid, "successnum", finishedOrders(sv.id),
                "good", good, "middle", middle, "bad", bad, "refusal", total == 0 ? 0 : refused * 100 / total,
                "message_switch", sv.messageSwitch, "order_chat_switch", sv.orderChatSwitch,
                "consult_switch", sv.consultSwitch, "long_time_limit", sv.longTimeLimit,
                "evaluate_sum", list.size(), "evaluate", list);
    }
}
