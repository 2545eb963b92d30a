// Replacement for the app's server (not the real one): used by tests and by hand; keeps its state in memory.
package com.pelmerex.duozimi.server;

import com.pelmerex.duozimi.server.Req.Refused;
import com.pelmerex.duozimi.server.Store.Evaluation;
import com.pelmerex.duozimi.server.Store.Order;
import com.pelmerex.duozimi.server.Store.Service;
import com.pelmerex.duozimi.server.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Orders of a service. States: 1 placed (waiting for payment and the provider), 2 accepted,
 * 3 cancelled before acceptance, 4 cancelled after acceptance or closed by timeout,
 * 5 in progress (both sides started), 6 finished (the customer ended it after the provider).
 */
final class Orders {

    private final Store s;

    Orders(Store s) {
        this.s = s;
    }

    void register(ReplacementServer r) {
        r.on("order/get_orderpagelabel", q -> {
            Service sv = s.services.get(q.num("sing_id"));
            if (sv == null || sv.deleted) throw new Refused("service not found");
            List<Object> single = new ArrayList<>(), model = new ArrayList<>();
            single.add(Store.map("id", sv.id, "price", sv.price, "label_name", sv.labelName, "labelid", sv.labelid,
                    "city_name", sv.city));
            model.add(Store.map("type", sv.type));
            return Store.map("single", single, "pageModel", model);
        });
        r.on("order/add_order", this::place);
        r.on("order/get_orderlistsbyid", this::list);
        r.on("order/get_orderbyid", this::detail);
        r.on("order/edit_orderoperate", this::operate);
        r.on("order/edit_orderoperate_close", q -> {
            Order o = party(q.num("orderid"), q.uid());
            if (o.status != 1 && o.status != 2) throw new Refused("this order can no longer be cancelled");
            String reason = o.customer == q.uid() ? "用户取消" : o.status == 1 ? "服务方拒绝接单" : "服务方取消";
            close(o, o.status == 1 ? 3 : 4, q.uid(), reason);
            return null;
        });
        r.on("order/ordertime_close", q -> {
            Order o = party(q.num("orderid"), q.uid());
            if (o.status == 1 && o.deadline > Store.now() + 5) throw new Refused("the order has not timed out yet");
            if (o.status == 1) {
                o.timeout = 1;
                close(o, 4, 0, "超时未接单，订单自动关闭");
            }
            return null;
        });
        r.on("order/delete_orderbyid", q -> {
            Order o = order(q.num("orderid"));
            if (o.status != 3 && o.status != 4 && o.status != 6) throw new Refused("only closed or finished orders can be deleted");
            o.hidden = true;
            return null;
        });
        r.on("order/get_order_closetype", q -> {
            List<Object> out = new ArrayList<>();
            for (String[] c : s.closeReasons) out.add(Store.map("id", c[0], "title", c[1]));
            return out;
        });
        r.on("order/add_appraise", this::evaluate);
    }

    /** Closes unaccepted orders whose time to be accepted is over. */
    void expire() {
        for (Order o : s.orders.values()) {
            if (o.status == 1 && o.deadline <= Store.now()) {
                o.timeout = 1;
                close(o, 4, 0, "超时未接单，订单自动关闭");
            }
        }
    }

    Order order(int id) {
        expire();
        Order o = s.orders.get(id);
        if (o == null) throw new Refused("order not found");
        return o;
    }

    Order party(int id, int userid) {
        Order o = order(id);
        if (o.customer != userid && o.provider != userid) throw new Refused("not your order");
        return o;
    }

    /** Cancels or closes an order and gives the customer back what was paid. */
    private void close(Order o, int status, int by, String reason) {
        o.status = status;
        o.cancelPeople = by;
        o.cancelReason = reason;
        if (o.paid) {
            s.user(o.customer).balance += o.amount;
            s.bill(o.customer, 1, "退款", o.amount);
        }
        if (by != o.customer) s.notifyOrder(o, o.customer, "订单已关闭: " + reason);
        if (by != o.provider && o.paid) s.notifyOrder(o, o.provider, "订单已关闭: " + reason);
    }

    private Object place(Req q) {
        User u = s.user(q.uid());
        Service sv = s.services.get(q.num("singleid"));
        if (sv == null || sv.deleted || sv.status != 1) throw new Refused("this service is not available");
        if (sv.userid == u.id) throw new Refused("you cannot order your own service");
        if (s.blocked(u.id, sv.userid)) throw new Refused("blocked");
        int hours = Math.max(1, q.num("hoursnum"));
        if (sv.type == 2 && hours < sv.longTimeLimit) throw new Refused("at least " + sv.longTimeLimit + " hours");
        long start = q.lng("begintime");
        if (start + hours * 3600L <= Store.now()) throw new Refused("the start time has passed");
        Order o = new Order();
        o.id = s.next("order");
        o.no = "D" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + o.id;
        o.serviceid = sv.id;
        o.customer = u.id;
        o.provider = sv.userid;
        o.labelid = sv.labelid;
        o.labelName = sv.labelName;
        o.city = sv.city;
        o.singleType = sv.type;
        o.unitPrice = sv.price;
        o.hours = hours;
        o.total = sv.type == 2 ? sv.price * hours : sv.price;
        o.amount = o.total * 100L;
        o.address = q.need("address");
        o.message = q.str("message");
        o.lat = q.dbl("latitudes");
        o.lng = q.dbl("longitude");
        o.start = start;
        o.created = Store.now();
        o.deadline = o.created + s.orderConfirmSeconds;
        s.orders.put(o.id, o);
        return placed(o);
    }

    static Map<String, Object> placed(Order o) {
        return Store.map("price", o.total, "order_no", o.no, "orderid", o.id);
    }

    private Object list(Req q) {
        expire();
        User u = s.user(q.uid());
        int type = q.num("type");
        List<Object> rows = new ArrayList<>();
        List<Order> all = new ArrayList<>(s.orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (o.hidden || (o.customer != u.id && (o.provider != u.id || !o.paid))) continue;
            boolean over = o.status == 3 || o.status == 4 || o.status == 6;
            if ((type == 1 && o.status != 1) || (type == 2 && o.status != 2) || (type == 3 && o.status != 5) || (type == 4 && !over)) {
                continue;
            }
            User peer = s.users.get(o.customer == u.id ? o.provider : o.customer);
            rows.add(Store.map("id", o.id, "label_name", o.labelName, "total", o.total, "start_time", (int) o.start,
                    "order_status", o.status, "single_person", o.customer, "receiving_person", o.provider,
                    "file_url", peer == null ? "" : peer.avatar, "user_start", o.userStart, "service_start", o.serviceStart,
                    "singleid", o.serviceid, "single_over_status", o.serviceEnd, "true_start_time", (int) o.trueStart,
                    "order_longtime", o.hours, "amount", (int) (o.amount / 100), "complain_status", o.complain,
                    "isclose", o.status == 3 || o.status == 4 ? 1 : 0, "iscomment", o.evaluated, "isevaluate", o.evaluated,
                    "istimeout", o.timeout));
        }
        return Store.page(rows, q.num("page"), q.num("pagesize"), false);
    }

    /** OrderDetailBundle: the order, its evaluation and the other side of it. */
    private Object detail(Req q) {
        User me = s.user(q.uid());
        Order o = party(q.num("orderid"), me.id);
        User peer = s.user(o.customer == me.id ? o.provider : o.customer);
        List<Object> order = new ArrayList<>(), evals = new ArrayList<>(), users = new ArrayList<>();
        order.add(Store.map("id", o.id, "label_name", o.labelName, "start_time", (int) o.start, "order_longtime", o.hours,
                "order_address", o.address, "total", o.total, "order_status", o.status, "singleid", o.serviceid,
                "single_person", o.customer, "receiving_person", o.provider, "single_over_status", o.serviceEnd,
                "single_over_person", o.overPerson, "order_message", o.message, "user_start", o.userStart,
                "isconment", o.evaluated, "isclose", o.status == 3 || o.status == 4 ? 1 : 0, "cancel_reason", o.cancelReason,
                "true_start_time", (int) o.trueStart, "countdown", o.status == 1 ? (int) Math.max(0, o.deadline - Store.now()) : 0,
                "serviceStart", o.serviceStart, "service_end_cancel", o.serviceEnd, "user_end_cancel", o.userEnd,
                "order_no", o.no, "labelid", o.labelid, "single_type", o.singleType, "amount", (int) (o.amount / 100),
                "city_name", o.city, "longitude", o.lng, "latitude", o.lat, "auto_end", 0, "cancel_people", o.cancelPeople,
                "complain_status", o.complain, "iscomment", o.evaluated, "isevaluate", o.evaluated, "istimeout", o.timeout));
        for (Evaluation e : s.evaluations) {
            if (e.orderid != o.id) continue;
            evals.add(Store.map("id", e.id, "singleid", e.serviceid, "score", e.score, "labelid", e.labelid,
                    "cdate", (int) e.cdate, "status", 1, "single_userid", e.to, "evaluate_userid", e.from,
                    "orderid", e.orderid, "is_anonymous", e.anonymous, "evaluate_desc", e.desc));
        }
        users.add(Store.map("picid", 0, "id", peer.id, "nick_name", peer.nick, "sex", peer.sex,
                "birth_age", Store.birthAge(peer), "wy_im_accid", peer.imAccid, "wy_token", "", "file_url", peer.avatar,
                "user_credit", String.valueOf(s.credit(peer.id)), "withdrawal", s.cancelCount(peer.id),
                "DealCount", s.dealCount(peer.id), "distance", Store.distance(me.lat, me.lng, peer.lat, peer.lng)));
        return Store.map("order", order, "evaluate", evals, "userinfo", users);
    }

    /** status 1 = the provider accepts, 2 = one side starts, 3 = one side ends. */
    private Object operate(Req q) {
        int uid = q.uid();
        Order o = party(q.num("orderid"), uid);
        boolean provider = uid == o.provider;
        switch (q.num("status")) {
            case 1:
                if (!provider) throw new Refused("only the provider can accept");
                if (o.status != 1) throw new Refused("this order is not waiting for acceptance");
                if (!o.paid) throw new Refused("this order is not paid yet");
                o.status = 2;
                s.notifyOrder(o, o.customer, "服务方已接单");
                break;
            case 2:
                if (o.status != 2) throw new Refused("this order cannot be started now");
                if (provider) o.serviceStart = 1;
                else o.userStart = 1;
                s.notifyOrder(o, provider ? o.customer : o.provider, provider ? "服务方已开始" : "用户已开始");
                if (o.userStart == 1 && o.serviceStart == 1) {
                    o.status = 5;
                    o.trueStart = Store.now();
                }
                break;
            case 3:
                if (o.status != 5) throw new Refused("this order is not in progress");
                if (provider) {
                    o.serviceEnd = 1;
                    o.overPerson = uid;
                    s.notifyOrder(o, o.customer, "服务方已完成服务，请确认结束订单");
                } else {
                    if (o.serviceEnd == 0) throw new Refused("the provider has not finished yet");
                    o.userEnd = 1;
                    o.status = 6;
                    s.user(o.provider).balance += o.amount;
                    s.bill(o.provider, 1, "订单收入", o.amount);
                    s.notifyOrder(o, o.provider, "订单已完成，收入已到账");
                }
                break;
            default:
                throw new Refused("unknown operation");
        }
        List<Object> out = new ArrayList<>();
        out.add(placed(o));
        return out;
    }

    private Object evaluate(Req q) {
        Order o = party(q.num("orderid"), q.uid());
        if (o.customer != q.uid()) throw new Refused("only the customer can evaluate");
        if (o.status != 6) throw new Refused("the order is not finished");
        if (o.evaluated == 1) throw new Refused("already evaluated");
        int score = q.num("score");
        if (score < 1 || score > 5) throw new Refused("score must be 1 to 5");
        Evaluation e = new Evaluation();
        e.id = s.next("evaluation");
        e.orderid = o.id;
        e.serviceid = o.serviceid;
        e.labelid = o.labelid;
        e.from = o.customer;
        e.to = o.provider;
        e.score = score;
        e.anonymous = q.num("isanonymous") == 1 ? 1 : 0;
        e.desc = q.str("message");
        e.cdate = Store.now();
        s.evaluations.add(e);
        o.evaluated = 1;
        s.notifyOrder(o, o.provider, "用户已评价: " + score + "星");
        return null;
    }
}
