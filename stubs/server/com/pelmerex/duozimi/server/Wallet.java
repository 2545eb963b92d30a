// Replacement for the app's server (not the real one): used by tests and by hand; keeps its state in memory.
package com.pelmerex.duozimi.server;

import com.pelmerex.duozimi.server.Req.Refused;
import com.pelmerex.duozimi.server.Store.Bill;
import com.pelmerex.duozimi.server.Store.Coupon;
import com.pelmerex.duozimi.server.Store.Order;
import com.pelmerex.duozimi.server.Store.Payment;
import com.pelmerex.duozimi.server.Store.User;
import com.pelmerex.duozimi.server.Store.Withdrawal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Balance, coupons, bills, withdrawals, recharges and order payments. Paying by balance is done
 * at once; Alipay and WeChat Pay payments are recorded unpaid (ReplacementServer.markPaid pays one).
 */
final class Wallet {

    private final Store s;
    private final Orders orders;

    Wallet(Store s, Orders orders) {
        this.s = s;
        this.orders = orders;
    }

    void register(ReplacementServer r) {
        r.on("user/show_balance", q -> {
            User u = s.user(q.uid());
            return Store.map("user_balance", Store.money(u.balance), "count", usableCoupons(u.id).size());
        });
        r.on("Wallet/OrderPay", this::payOrder);
        r.on("wallet/get_remain", this::remain);
        r.on("wallet/withdraw", this::withdraw);
        r.on("wallet/recharge", q -> {
            User u = s.user(q.uid());
            long cents = Store.cents(q.need("money"));
            if (cents <= 0) throw new Refused("invalid amount");
            if (q.num("pay_type") != 1 && q.num("pay_type") != 2) throw new Refused("unknown payment type");
            return payInfo(newPayment(u.id, 0, cents, q.num("pay_type"), 0), "recharge");
        });
        r.on("wallet/details", q -> {
            User u = s.user(q.uid());
            int type = q.num("type");
            List<Object> rows = new ArrayList<>();
            for (int i = s.bills.size() - 1; i >= 0; i--) {
                Bill b = s.bills.get(i);
                if (b.userid != u.id || (type > 0 && b.kind != type)) continue;
                rows.add(Store.map("cdate", String.valueOf(b.cdate), "money", Store.money(b.cents), "title", b.title,
                        "coupon_num", "", "coupon_status", 0));
            }
            return Store.page(rows, q.num("page"), q.num("pagesize"), false);
        });
        r.on("wallet/coupons", q -> {
            List<Object> rows = new ArrayList<>();
            for (Coupon c : usableCoupons(s.user(q.uid()).id)) {
                rows.add(Store.map("id", c.id, "coupon_name", c.name, "coupon", c.type == 1 ? c.value + "元" : java.math.BigDecimal.valueOf(c.value, 1) + "折", // 8 tenths: "0.8折"
                        "coupon_type", c.type, "coupon_desc", c.desc,
                        "end_time", String.valueOf(c.end)));
            }
            return rows;
        });
    }

    private List<Coupon> usableCoupons(int userid) {
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : s.coupons.values()) if (c.userid == userid && !c.used && c.end > Store.now()) out.add(c);
        return out;
    }

    int addCoupon(int userid, int type, int value, String name) {
        if (type != 1 && type != 2) throw new IllegalArgumentException("type 1 (yuan off) or 2 (tenths to pay)");
        Coupon c = new Coupon();
        c.id = s.next("coupon");
        c.userid = userid;
        c.type = type;
        c.value = value;
        c.name = name;
        c.desc = type == 1 ? "立减" + value + "元" : value + "折";
        c.end = Store.now() + 30 * 24 * 3600L;
        s.coupons.put(c.id, c);
        return c.id;
    }

    private Object payOrder(Req q) {
        User u = s.user(q.uid());
        Order o = orders.party(q.num("orderid"), u.id);
        if (o.customer != u.id) throw new Refused("only the customer pays an order");
        if (o.status != 1 || o.paid) throw new Refused("this order cannot be paid");
        if (q.has("orderno") && !q.str("orderno").equals(o.no)) throw new Refused("order number does not match");
        Coupon c = null;
        if (q.num("ticket") > 0) {
            c = s.coupons.get(q.num("ticket"));
            if (c == null || c.userid != u.id || c.used || c.end <= Store.now()) throw new Refused("this coupon cannot be used");
        }
        long due = c == null ? o.total * 100L : c.type == 1 ? Math.max(0, o.total - c.value) * 100L : o.total * c.value * 10L; // in fen
        int type = q.num("pay_info");
        if (type == 3) {
            if (u.balance < due) throw new Refused("insufficient balance");
            u.balance -= due;
            s.bill(u.id, 2, "消费支出", due);
            paid(o, due, 3, c);
            q.msg = "paid";
            return Store.map("pay_info", "", "appid", "", "noncestr", "", "old_package", "", "partnerid", "",
                    "prepayid", "", "timestamp", (int) Store.now(), "sign", "");
        }
        if (type != 1 && type != 2) throw new Refused("unknown payment type");
        return payInfo(newPayment(u.id, o.id, due, type, c == null ? 0 : c.id), o.labelName);
    }

    private void paid(Order o, long due, int payType, Coupon c) {
        o.paid = true;
        o.amount = due;
        o.payType = payType;
        if (c != null) {
            c.used = true;
            o.couponId = c.id;
        }
        s.notifyOrder(o, o.provider, "您有新的订单，请及时确认");
    }

    private Payment newPayment(int userid, int orderid, long cents, int payType, int couponId) {
        Payment p = new Payment();
        p.no = (orderid == 0 ? "R" : "P") + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + s.next("payment");
        p.userid = userid;
        p.orderid = orderid;
        p.cents = cents;
        p.payType = payType;
        p.couponId = couponId;
        p.cdate = Store.now();
        s.payments.put(p.no, p);
        return p;
    }

    /** PayInfo for the payment SDKs: the Alipay order string, or the WeChat Pay request fields. */
    private Map<String, Object> payInfo(Payment p, String subject) {
        String nonce = s.token(16);
        String orderString = "out_trade_no=" + p.no + "&total_amount=" + Store.money(p.cents) + "&subject=" + subject;
        // Unlike real Alipay and WeChat Pay requests, appid and partnerid are a fixed placeholder
        // and sign is a SHA-256 of payment number, nonce and time rather than a signature made
        // under either service's rules, so the real payment SDKs would not accept this PayInfo;
        // such payments complete only through markPaid.
        return Store.map("pay_info", p.payType == 1 ? orderString : "", "appid", p.payType == 2 ? "replacement" : "",
                "noncestr", nonce, "old_package", "Sign=WXPay", "partnerid", p.payType == 2 ? "replacement" : "",
                "prepayid", p.no, "timestamp", (int) p.cdate, "sign", Store.sha256(p.no + nonce + p.cdate));
    }

    /** Test-only: the payment service reports the payment paid. */
    void markPaid(String no) {
        Payment p = s.payments.get(no);
        if (p == null) throw new IllegalArgumentException("no payment " + no);
        if (p.paid) return;
        if (p.orderid == 0) {
            p.paid = true;
            s.user(p.userid).balance += p.cents;
            s.bill(p.userid, 1, "充值", p.cents);
            s.notify(p.userid, 1, "充值成功", "您已成功充值" + Store.money(p.cents) + "元");
            return;
        }
        Order o = orders.order(p.orderid);
        if (o.status != 1 || o.paid) throw new IllegalStateException("order " + o.id + " can no longer be paid");
        p.paid = true;
        s.bill(p.userid, 2, "消费支出", p.cents);
        paid(o, p.cents, p.payType, s.coupons.get(p.couponId));
    }

    private Object remain(Req q) {
        User u = s.user(q.uid());
        Withdrawal pending = pending(u.id);
        return Store.map("balance", Store.money(u.balance), "coupon_count", usableCoupons(u.id).size(),
                "withdraw_money", Store.money(u.balance), "remain_money", Store.money(u.balance),
                "withdraw_status", pending == null ? 0 : 1,
                "status_message", pending == null ? "" : "您有一笔" + Store.money(pending.cents) + "元的提现正在审核中");
    }

    private Withdrawal pending(int userid) {
        for (Withdrawal w : s.withdrawals) if (w.userid == userid && w.status == 1) return w;
        return null;
    }

    private Object withdraw(Req q) {
        User u = s.user(q.uid());
        String account = q.has("alipay_account") ? q.str("alipay_account") : u.alipay;
        if (account.isEmpty()) throw new Refused("please bind an Alipay account");
        long cents = Store.cents(q.need("money"));
        if (cents <= 0) throw new Refused("invalid amount");
        if (pending(u.id) != null) throw new Refused("a withdrawal is under review");
        if (cents > u.balance) throw new Refused("insufficient balance");
        u.balance -= cents;
        Withdrawal w = new Withdrawal();
        w.id = s.next("withdrawal");
        w.userid = u.id;
        w.account = account;
        w.cents = cents;
        w.cdate = Store.now();
        s.withdrawals.add(w);
        s.bill(u.id, 2, "消费支出", cents); // the bills' own title for money going out
        return "提现申请已提交，请等待审核";
    }
}
