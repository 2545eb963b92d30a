// Replacement for the app's server (not the real one): used by tests and by hand; keeps its state in memory.
package com.pelmerex.duozimi.server;

import com.pelmerex.duozimi.server.Req.Refused;
import com.pelmerex.duozimi.server.Store.Notice;
import com.pelmerex.duozimi.server.Store.Order;
import com.pelmerex.duozimi.server.Store.Post;
import com.pelmerex.duozimi.server.Store.Rel;
import com.pelmerex.duozimi.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The inbox (system notices and order messages), reports and complaints, and feedback. */
final class Messages {

    private final Store s;

    Messages(Store s) {
        this.s = s;
    }

    void register(ReplacementServer r) {
        r.on("inbox/get_system_message", this::list);
        r.on("inbox/get_mssagebyid", q -> {
            Notice n = notice(q.num("msgid"), q.uid());
            n.read = 1;
            List<Object> out = new ArrayList<>();
            out.add(json(n));
            return out;
        });
        r.on("inbox/edit_allread", q -> {
            User u = s.user(q.uid());
            if (q.num("msgid") > 0) {
                notice(q.num("msgid"), u.id).read = 1;
            } else {
                for (Notice n : s.notices.values()) if (n.userid == u.id && n.category == q.num("type")) n.read = 1;
            }
            return null;
        });
        r.on("inbox/delete_orderbyid", q -> {
            notice(q.num("msgid"), q.uid()).deleted = true;
            return null;
        });
        r.on("report/get_report_classs", q -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < s.reportTypes.length; i++) {
                out.add(Store.map("id", i + 1, "name", s.reportTypes[i], "pid", 0, "levelid", 1, "cdate", 0L,
                        "udate", 0L, "status", 1, "type", 0)); // type is the app's own chosen mark
            }
            return out;
        });
        r.on("report/add_report", this::report);
        r.on("feeds/feedsback", q -> {
            User u = s.user(q.uid());
            if (q.str("rmessage").isEmpty() && q.files.isEmpty()) throw new Refused("please write your feedback");
            s.feedback.add(Store.map("userid", u.id, "type", q.num("type"), "rmessage", q.str("rmessage"),
                    "images", s.storeFiles(q), "cdate", Store.now()));
            q.msg = "thank you for your feedback";
            return null;
        });
    }

    private Notice notice(int id, int userid) {
        Notice n = s.notices.get(id);
        if (n == null || n.deleted || n.userid != userid) throw new Refused("message not found");
        return n;
    }

    /** message_type 1 = system notices (SystemMessage), 3 = order messages (ChatMessage); pages count from 0. */
    private Object list(Req q) {
        User u = s.user(q.uid());
        if (q.dbl("realtime_latitude") != 0 || q.dbl("realtime_longitude") != 0) {
            u.lat = q.dbl("realtime_latitude");
            u.lng = q.dbl("realtime_longitude");
        }
        List<Object> rows = new ArrayList<>();
        List<Notice> all = new ArrayList<>(s.notices.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Notice n = all.get(i);
            if (n.userid == u.id && !n.deleted && n.category == q.num("message_type")) rows.add(json(n));
        }
        return Store.page(rows, q.num("page"), q.num("pagesize"), true);
    }

    private Map<String, Object> json(Notice n) {
        User from = s.users.get(n.fromUserid);
        if (n.category == 3) {
            return Store.map("id", n.id, "orderid", n.orderid, "from_userid", n.fromUserid,
                    "nick_name", from == null ? "" : from.nick, "file_url", from == null ? "" : from.avatar,
                    "label_name", n.labelName, "message_content", n.content, "cdate", n.cdate, "read_flag", n.read);
        }
        return Store.map("id", n.id, "type", n.type, "message_type", n.type, "title", n.title,
                "message_content", n.content, "cdate", n.cdate, "read_flag", n.read, "read_status", n.read,
                "orderid", n.orderid, "price", n.price, "icon_url", from == null ? "" : from.avatar,
                "auth_status", from == null ? 0 : from.authStatus);
    }

    /** A report on a user or post, or a complaint about an order; isblack=1 also blocks the user. */
    private Object report(Req q) {
        User me = s.user(q.uid());
        if (q.str("rtype").isEmpty() && q.str("rmessage").isEmpty()) throw new Refused("please choose a reason");
        User target = s.userByAccid(q.str("report_id"));
        Post post = q.num("dynamicid") > 0 ? s.posts.get(q.num("dynamicid")) : null;
        Order order = q.num("orderid") > 0 ? s.orders.get(q.num("orderid")) : null;
        if (post != null && target == null) target = s.users.get(post.userid);
        if (order != null) {
            if (order.customer != me.id && order.provider != me.id) throw new Refused("not your order");
            order.complain = 1;
            if (target == null) target = s.users.get(order.customer == me.id ? order.provider : order.customer);
        }
        if (target == null && post == null) throw new Refused("nothing to report");
        if (target == me) throw new Refused("you cannot report yourself");
        if (q.num("isblack") == 1 && target != null && !s.blocked(me.id, target.id)) {
            Rel rel = new Rel();
            rel.id = s.next("black");
            rel.from = me.id;
            rel.to = target.id;
            rel.cdate = Store.now();
            s.blacks.add(rel);
            final int other = target.id;
            s.follows.removeIf(f -> (f.from == me.id && f.to == other) || (f.from == other && f.to == me.id));
        }
        s.reports.add(Store.map("userid", me.id, "target", target == null ? 0 : target.id, "dynamicid", q.num("dynamicid"),
                "orderid", q.num("orderid"), "rtype", q.str("rtype"), "rmessage", q.str("rmessage"), "type", q.num("type"), "isblack", q.num("isblack"),
                "from_type", q.str("from_type"), "images", s.storeFiles(q), "cdate", Store.now()));
        q.msg = order != null ? "complaint received" : "report received";
        return null;
    }
}
