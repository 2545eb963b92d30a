// Replacement for the app's server (not the real one): used by tests and by hand; keeps its state in memory.
package com.pelmerex.duozimi.server;

import com.pelmerex.duozimi.server.Req.Refused;
import com.pelmerex.duozimi.server.Store.Match;
import com.pelmerex.duozimi.server.Store.Notice;
import com.pelmerex.duozimi.server.Store.Reply;
import com.pelmerex.duozimi.server.Store.Service;
import com.pelmerex.duozimi.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Match requests: a user asks for a service (label, city, time, price); providers offering that
 * label in that city get an invitation (inbox notice type 4); their acceptances are the results.
 */
final class Matching {

    private final Store s;

    Matching(Store s) {
        this.s = s;
    }

    void register(ReplacementServer r) {
        r.on("match/publish", this::publish);
        r.on("match/status", q -> Store.map("status", open(s.user(q.uid()).id) == null ? 0 : 1));
        r.on("match/give_up", q -> {
            Match m = open(s.user(q.uid()).id);
            if (m != null) m.status = 0;
            return Store.map("status", 0);
        });
        r.on("match/messages", this::messages);
        r.on("match/detail", this::detail);
        r.on("match/reply", this::reply);
        r.on("match/price_curve", q -> {
            List<List<Float>> curve = s.priceCurve(s.label(q.num("labelid")), q.str("cityname"));
            return Store.map("x", curve.get(0), "y", curve.get(1));
        });
        r.on("match/remove_item", q -> {
            Match m = match(q.num("orderid"));
            m.status = 0;
            m.removed = true;
            return null;
        });
        r.on("match/update_item", q -> {
            Match m = match(q.num("orderid"));
            if (!isOpen(m)) throw new Refused("this request is closed");
            invite(m);
            return null;
        });
    }

    private Match match(int id) {
        Match m = s.matches.get(id);
        if (m == null || m.removed) throw new Refused("request not found");
        return m;
    }

    /** Open until given up or until the requested time is over. */
    private static boolean isOpen(Match m) {
        return m.status == 1 && !m.removed && Store.now() < m.start + m.hours * 3600L;
    }

    private Match open(int userid) {
        for (Match m : s.matches.values()) if (m.userid == userid && isOpen(m)) return m;
        return null;
    }

    private Object publish(Req q) {
        User u = s.user(q.uid());
        if (open(u.id) != null) throw new Refused("you already have a request waiting");
        Store.Label l = s.label(q.num("labelid"));
        if (l == null || l.pid == 0) throw new Refused("please choose a service label");
        int hours = q.num("longtime");
        if (hours < 1 || hours > 24) throw new Refused("duration must be 1 to 24 hours");
        if (q.lng("start_time") + hours * 3600L <= Store.now()) throw new Refused("the start time has passed");
        Match m = new Match();
        m.id = s.next("match");
        m.userid = u.id;
        m.labelid = l.id;
        m.labelName = l.name;
        m.city = q.need("cityname");
        m.content = q.str("message_content");
        m.address = q.str("address");
        long price = Store.cents(q.need("price"));
        if (price <= 0) throw new Refused("please set a price");
        m.price = Store.money(price);
        m.start = q.lng("start_time");
        m.hours = hours;
        m.sex = q.num("sex");
        m.created = Store.now();
        m.pics.addAll(s.storeFiles(q));
        s.matches.put(m.id, m);
        invite(m);
        List<Object> out = new ArrayList<>();
        out.add(Store.map()); // MatchId has no fields; the providers' invitations carry the id as orderid
        q.msg = "published";
        return out;
    }

    /** Sends an invitation to each fitting provider not yet invited. */
    private void invite(Match m) {
        User requester = s.users.get(m.userid);
        for (Service sv : s.services.values()) {
            User p = s.users.get(sv.userid);
            if (sv.deleted || sv.status != 1 || sv.labelid != m.labelid || !Store.sameCity(sv.city, m.city)) continue;
            if (p == null || p.id == m.userid || s.blocked(p.id, m.userid) || (m.sex > 0 && p.sex != m.sex)) continue;
            boolean invited = false;
            for (Notice n : s.notices.values()) if (n.type == 4 && n.orderid == m.id && n.userid == p.id) invited = true;
            if (invited) continue;
            Notice n = s.notify(p.id, 1, "速配邀约", requester.nick + " 邀请您: " + m.labelName + " " + Store.date(m.start)
                    + " " + m.hours + "小时 " + m.address);
            n.type = 4;
            n.orderid = m.id;
            n.fromUserid = m.userid;
            n.price = m.price;
            n.labelName = m.labelName;
        }
    }

    /** MatchResponse: type 1 = the acceptances of the current request, 2 = those of older ones. */
    private Object messages(Req q) {
        User u = s.user(q.uid());
        Match current = open(u.id), shown = null;
        List<Object> result = new ArrayList<>();
        long last = 0;
        for (Match m : s.matches.values()) {
            if (m.userid != u.id || m.removed) continue;
            boolean wanted = q.num("type") == 2 ? m != current : m == current;
            if (!wanted) continue;
            shown = m;
            for (Reply r : m.replies) {
                Service sv = s.services.get(r.serviceid);
                if (r.status != 1 || sv == null || sv.deleted) continue;
                Map<String, Object> item = Catalog.singleItem(s, sv, u.lat, u.lng);
                item.put("matchresid", r.id);
                result.add(0, item);
                last = Math.max(last, r.cdate);
            }
        }
        Map<String, Object> info = Store.map("count", result.size(), "start_time", shown == null ? 0 : (int) shown.start,
                "longtime", shown == null ? 0 : shown.hours, "address", shown == null ? "" : shown.address,
                "last_time", last == 0 ? "" : Store.date(last));
        return Store.map("info", info, "result", result);
    }

    private Service fittingService(Match m, int providerId) {
        for (Service sv : s.services.values()) {
            if (sv.userid == providerId && !sv.deleted && sv.status == 1 && sv.labelid == m.labelid) return sv;
        }
        return null;
    }

    private Reply replyOf(Match m, int providerId) {
        for (Reply r : m.replies) if (r.provider == providerId) return r;
        return null;
    }

    /** MatchDetail: the request as an invited provider sees it. */
    private Object detail(Req q) {
        User me = s.user(q.uid());
        Match m = match(q.num("orderid"));
        User o = s.user(m.userid);
        boolean canReply = isOpen(m) && m.userid != me.id && replyOf(m, me.id) == null && fittingService(m, me.id) != null;
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < m.pics.size(); i++) images.add(Store.map("pic_id", String.valueOf(i + 1), "pic_url", m.pics.get(i)));
        return Store.map(
                "userinfo", Store.map("wy_im_accid", o.imAccid, "pic_url", o.avatar, "sex", o.sex,
                        "birth_age", Store.birthAge(o), "distance", Store.distance(me.lat, me.lng, o.lat, o.lng),
                        "user_credit", s.credit(o.id)),
                "orderinfo", Store.map("start_time", m.start, "longtime", m.hours,
                        "requirement", m.sex == 1 ? "男" : m.sex == 2 ? "女" : "不限", "price", (int) (Store.cents(m.price) / 100), "label_name", m.labelName,
                        "message_content", m.content, "operate_flag", canReply ? 1 : 0),
                "images", images);
    }

    private Object reply(Req q) {
        User me = s.user(q.uid());
        Match m = match(q.num("orderid"));
        if (m.userid == me.id) throw new Refused("this is your own request");
        if (!isOpen(m)) throw new Refused("this request is closed");
        if (replyOf(m, me.id) != null) throw new Refused("you already answered this request");
        Service sv = fittingService(m, me.id);
        if (sv == null) throw new Refused("you offer no fitting service");
        Reply r = new Reply();
        r.id = s.next("reply");
        r.matchid = m.id;
        r.provider = me.id;
        r.serviceid = sv.id;
        r.status = q.num("status") == 1 ? 1 : 0;
        r.cdate = Store.now();
        m.replies.add(r);
        if (r.status == 1) {
            Notice n = s.notify(m.userid, 1, "速配结果", me.nick + " 接受了您的速配邀约: " + m.labelName);
            n.orderid = m.id;
            n.fromUserid = me.id;
        }
        List<Object> out = new ArrayList<>();
        out.add(Store.map("pic_url", me.avatar, "content", r.status == 1 ? "已接受邀约" : "已拒绝邀约",
                "auth_status", me.authStatus, "cdate", r.cdate));
        return out;
    }
}
