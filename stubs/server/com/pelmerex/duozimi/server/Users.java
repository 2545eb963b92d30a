// Replacement for the app's server (not the real one): used by tests and by hand; keeps its state in memory.
package com.pelmerex.duozimi.server;

import com.pelmerex.duozimi.server.Req.Refused;
import com.pelmerex.duozimi.server.Store.Post;
import com.pelmerex.duozimi.server.Store.Rel;
import com.pelmerex.duozimi.server.Store.Service;
import com.pelmerex.duozimi.server.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Accounts, SMS codes, profiles, follows and blacklist, identity checks, app info. */
final class Users {

    private final Store s;

    Users(Store s) {
        this.s = s;
    }

    void register(ReplacementServer r) {
        r.on("user/send_code", this::sendCode);
        r.on("user/register", this::registerUser);
        r.on("user/login", this::login);
        r.on("user/reset_pwd", this::resetPassword);
        r.on("user/bind_phone", this::bindPhone);
        r.on("user/logout", q -> {
            s.user(q.uid()).online = false;
            return null;
        });
        r.on("user/report_device", q -> {
            s.devices.add(Store.map("channel", q.str("channel"), "deviceid", q.str("deviceid"), "cdate", Store.now()));
            return null;
        });
        r.on("user/update_userinfo", this::updateUserInfo);
        r.on("user/get_homepage", q -> homePage(q.num("userid"), q.num("otherid") == 0 ? q.num("userid") : q.num("otherid")));
        r.on("user/update_signature", q -> {
            s.user(q.uid()).signature = q.str("user_profile");
            return homePage(q.uid(), q.uid());
        });
        r.on("user/updata_Mebackimg", q -> {
            User u = s.user(q.uid());
            if (q.files.isEmpty()) throw new Refused("no picture");
            u.cover = s.storeFile(q.files.get(0));
            return null;
        });
        r.on("user/get_mine_info", this::mineInfo);
        r.on("user/update_disturb", q -> {
            User u = s.user(q.uid());
            u.replyContent = q.str("reply_content");
            u.imSwitch = q.num("im_switch");
            u.disturbSwitch = q.num("disturb_switch");
            return null;
        });
        r.on("user/bind_alipay", q -> {
            s.user(q.uid()).alipay = q.need("account");
            return null;
        });
        r.on("user/upload_pic", q -> {
            String path = q.need("filepath");
            return Store.map("pic_id", String.valueOf(s.next("pic")),
                    "pic_url", path.startsWith("http") ? path : s.server.url() + path.replaceFirst("^/", ""));
        });
        r.on("friends/follow", this::follow);
        r.on("friends/unfollow", q -> {
            s.follows.removeIf(rel -> rel.from == q.uid() && rel.to == q.num("touserid"));
            return listOfEmpty();
        });
        r.on("friends/fansList", q -> relations(q, s.follows, false));
        r.on("friends/followList", q -> relations(q, s.follows, true));
        r.on("friends/blackList", q -> relations(q, s.blacks, true));
        r.on("friends/add_black", this::addBlack);
        r.on("friends/remove_black", q -> {
            s.blacks.removeIf(rel -> rel.from == q.uid() && rel.to == q.num("touserid"));
            return null;
        });
        r.on("auth/zhima_init", this::identityInit);
        r.on("auth/zhima_query", this::identityQuery);
        r.on("auth/upload_idcard", this::uploadIdCard);
        r.on("auth/check_idcard", q -> {
            if (!validIdNumber(q.str("id_number"))) throw new Refused("invalid ID number");
            return null;
        });
        r.on("app/get_version", q -> Store.map("versionCode", String.valueOf(s.latestVersionCode),
                "versionName", s.latestVersionName, "downloadUrl", s.server.url() + "files/update.apk"));
        r.on("app/get_outer_info", q -> Store.map(
                "plat_info", Store.map("flat_name", "Replacement server", "allow_third_login", 1, "allow_web_share", 1,
                        "bind_phone", 0, "user_agreement", s.server.url() + "index/userprotocol/index.html",
                        "web_domain", s.server.url(), "web_phone", ""),
                "web_info", Store.map("webName", "Replacement server"),
                "app_info", Store.map("appName", "App")));
    }

    // ---- accounts ----

    private Object sendCode(Req q) {
        String phone = q.need("phone");
        if (!phone.matches("1\\d{10}")) throw new Refused("invalid phone number");
        String code = String.format("%04d", s.random.nextInt(10000));
        s.smsCodes.put(phone, new String[]{code, String.valueOf(Store.now() + 600)});
        String line = "SMS code for " + phone + ": " + code;
        s.smsLog.add(line);
        // The code only goes to standard output and to smsLog, and no text message reaches the
        // phone, so tests and manual users must read it from there before calling register,
        // reset_pwd or bind_phone within the 600 seconds.
        System.out.println(line);
        q.msg = "code sent";
        return null;
    }

    /** Checks and uses up the SMS code sent to this phone. */
    private void useCode(String phone, String code) {
        String[] sent = s.smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < Store.now()) {
            throw new Refused("wrong or expired SMS code");
        }
        s.smsCodes.remove(phone);
    }

    private User byPhone(String phone) {
        for (User u : s.users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private static String checkPassword(String password) {
        if (password.length() < 6) throw new Refused("password must have at least 6 characters");
        return Store.sha256(password);
    }

    private Object registerUser(Req q) {
        String phone = q.need("phone");
        String hash = checkPassword(q.str("password"));
        if (byPhone(phone) != null) throw new Refused("phone number already registered");
        useCode(phone, q.str("code"));
        User u = s.newUser();
        u.phone = phone;
        u.passwordHash = hash;
        return signIn(u);
    }

    private Object login(Req q) {
        User u;
        if (q.has("qqid") || q.has("wxid")) {
            String key = q.has("qqid") ? "qqid" : "wxid";
            u = null;
            for (User x : s.users.values()) if ((key.equals("qqid") ? x.qqid : x.wxid).equals(q.str(key))) u = x;
            if (u == null) {
                u = s.newUser();
                if (key.equals("qqid")) u.qqid = q.str(key);
                else u.wxid = q.str(key);
                if (q.has("nick_name")) u.nick = q.str("nick_name");
                u.sex = q.str("sex").equals("0") ? 1 : 2;
            }
        } else {
            u = byPhone(q.need("phone"));
            if (u == null || !u.passwordHash.equals(Store.sha256(q.str("password")))) {
                throw new Refused("wrong phone number or password");
            }
        }
        if (u.restricted) throw new Refused(40001, "account restricted");
        return signIn(u);
    }

    private Object signIn(User u) {
        u.loginNumber++;
        u.online = true;
        return profile(u);
    }

    private Object resetPassword(Req q) {
        User u = byPhone(q.need("phone"));
        if (u == null) throw new Refused("phone number not registered");
        String hash = checkPassword(q.str("password"));
        useCode(u.phone, q.str("code"));
        u.passwordHash = hash;
        return null;
    }

    private Object bindPhone(Req q) {
        User u = s.user(q.uid());
        String phone = q.need("phone");
        User other = byPhone(phone);
        if (other != null && other != u) throw new Refused("phone number already bound to another account");
        useCode(phone, q.str("code"));
        u.phone = phone;
        return null;
    }

    /** user.UserProfile, the session payload. */
    private Map<String, Object> profile(User u) {
        return Store.map("id", u.id, "nick_name", u.nick, "sex", u.sex, "picid", u.avatar, "phone", u.phone,
                "qqid", u.qqid, "wxid", u.wxid, "wy_im_accid", u.imAccid, "wy_token", u.imToken,
                "auth_status", u.authStatus, "login_number", u.loginNumber, "alipay_account", u.alipay,
                "im_message_switch", u.imSwitch, "short_message_swith", u.disturbSwitch, "reply_content", u.replyContent);
    }

    // ---- profiles ----

    private Object updateUserInfo(Req q) {
        User u = s.user(q.uid());
        if (q.fields.containsKey("nick_name")) {
            if (q.str("nick_name").isEmpty()) throw new Refused("nickname must not be empty");
            u.nick = q.str("nick_name");
        }
        if (q.has("sex")) u.sex = q.num("sex");
        if (q.has("birth_date")) u.birthDate = String.valueOf(q.lng("birth_date"));
        if (q.has("phone") && !q.str("phone").equals(u.phone)) {
            User other = byPhone(q.str("phone"));
            if (other != null && other != u) throw new Refused("phone number already bound to another account");
            useCode(q.str("phone"), q.str("phone_code"));
            u.phone = q.str("phone");
        }
        if (q.has("cityid")) u.city = q.str("cityid");
        if (q.fields.containsKey("user_profile")) u.signature = q.str("user_profile");
        if (q.has("picid")) u.avatar = q.str("picid");
        if (q.has("Invite_code") && !q.str("Invite_code").equals("0")) { // the profile page sends 0 for none
            User inviter = null;
            for (User x : s.users.values()) if (String.valueOf(x.inviteCode).equals(q.str("Invite_code"))) inviter = x;
            if (inviter == null || inviter == u) throw new Refused("invalid invite code");
            if (!u.invitedBy.isEmpty()) throw new Refused("an invite code was already given");
            u.invitedBy = q.str("Invite_code");
        }
        if (!q.files.isEmpty()) u.avatar = s.storeFile(q.files.get(0));
        return profile(u);
    }

    /** menu.UserProfile: another user's (or one's own) home page as the viewer sees it. */
    private Object homePage(int viewerId, int otherId) {
        User viewer = s.users.get(viewerId);
        User o = s.user(otherId);
        List<Object> singles = new ArrayList<>();
        for (Service sv : s.services.values()) {
            if (sv.userid != o.id || sv.deleted || (sv.status != 1 && otherId != viewerId)) continue;
            singles.add(Catalog.singleItem(s, sv, viewer == null ? 0 : viewer.lat, viewer == null ? 0 : viewer.lng));
        }
        List<Object> dynamics = new ArrayList<>();
        List<Post> own = new ArrayList<>();
        for (Post p : s.posts.values()) if (p.userid == o.id && !p.deleted) own.add(p);
        Collections.reverse(own);
        for (Post p : own) {
            for (String pic : p.pics) if (dynamics.size() < 4) dynamics.add(Store.map("title", p.content, "dynamic_pic_url", pic));
        }
        return Store.map("otherid", String.valueOf(o.id), "user_profile", o.signature, "sex", o.sex, "nick_name", o.nick,
                "picid", o.avatar, "pic_url", o.avatar, "cover_url", o.cover, "phone", o.phone,
                "between_way", viewer == null ? "" : Store.distance(viewer.lat, viewer.lng, o.lat, o.lng),
                "onlie_status", o.online ? 1 : 0, "birth_age", Store.birthAge(o), "city", o.city,
                "point_number", s.likesReceived(o.id), "fans_count", s.fansCount(o.id), "trade_number", s.dealCount(o.id),
                "user_balance", otherId == viewerId ? Store.money(o.balance) : "", "user_credit", String.valueOf(s.credit(o.id)),
                "del_number", s.cancelCount(o.id), "is_follow", s.follows(viewerId, o.id) ? 1 : 0,
                "Invite_code", o.inviteCode, "auth_status", o.authStatus, "singles", singles, "dynamics", dynamics,
                "wy_im_accid", o.imAccid);
    }

    private Object mineInfo(Req q) {
        User u = s.user(q.uid());
        if (q.dbl("latitude") != 0 || q.dbl("longitude") != 0) {
            u.lat = q.dbl("latitude");
            u.lng = q.dbl("longitude");
        }
        return Store.map("fans_count", s.fansCount(u.id), "follow_count", s.followCount(u.id), "picid", u.avatar,
                "nick_name", u.nick, "id", u.id, "sex", u.sex, "cityid", u.city, "birth_date", u.birthDate.isEmpty() ? "0" : u.birthDate,
                "Invite_code", String.valueOf(u.inviteCode), "auth_status", u.authStatus,
                "im_message_switch", u.imSwitch, "short_message_swith", u.disturbSwitch);
    }

    // ---- follows and blacklist ----

    private static List<Object> listOfEmpty() {
        List<Object> l = new ArrayList<>();
        l.add(Store.map());
        return l;
    }

    private Object follow(Req q) {
        User me = s.user(q.uid());
        User other = s.user(q.num("touserid"));
        if (me == other) throw new Refused("you cannot follow yourself");
        if (s.blocked(me.id, other.id)) throw new Refused("blocked");
        if (!s.follows(me.id, other.id)) {
            Rel rel = new Rel();
            rel.id = s.next("follow");
            rel.from = me.id;
            rel.to = other.id;
            rel.cdate = Store.now();
            s.follows.add(rel);
        }
        return listOfEmpty();
    }

    /** MyFansBean rows: the user's fans (outgoing=false) or whom the user follows/blocks (outgoing=true). */
    private Object relations(Req q, List<Rel> rels, boolean outgoing) {
        User me = s.user(q.uid());
        List<Object> rows = new ArrayList<>();
        for (int i = rels.size() - 1; i >= 0; i--) {
            Rel rel = rels.get(i);
            if ((outgoing ? rel.from : rel.to) != me.id) continue;
            User o = s.users.get(outgoing ? rel.to : rel.from);
            if (o == null) continue;
            rows.add(Store.map("userid", o.id, "relationid", rel.id, "is_follow", s.follows(me.id, o.id) ? 1 : 0,
                    "pic_url", o.avatar, "nick_name", o.nick, "birth_age", Store.birthAge(o),
                    "distance", Store.distance(me.lat, me.lng, o.lat, o.lng), "user_profile", o.signature,
                    "sex", o.sex, "auth_status", o.authStatus));
        }
        return Store.page(rows, q.num("page"), q.num("pagesize"), false);
    }

    private Object addBlack(Req q) {
        User me = s.user(q.uid());
        User other = s.user(q.num("touserid"));
        if (me == other) throw new Refused("you cannot block yourself");
        for (Rel rel : s.blacks) if (rel.from == me.id && rel.to == other.id) return null;
        Rel rel = new Rel();
        rel.id = s.next("black");
        rel.from = me.id;
        rel.to = other.id;
        rel.cdate = Store.now();
        s.blacks.add(rel);
        s.follows.removeIf(f -> (f.from == me.id && f.to == other.id) || (f.from == other.id && f.to == me.id));
        return null;
    }

    // ---- identity ----

    private Object identityInit(Req q) {
        User u = s.user(q.uid());
        if (u.authStatus == 1) throw new Refused("identity already verified");
        Store.IdentityCheck c = new Store.IdentityCheck();
        c.bizNo = "ZM" + Store.now() + s.token(8);
        c.userid = u.id;
        s.identityChecks.put(c.bizNo, c);
        return Store.map("biz_no", c.bizNo, "url", s.server.url() + "index/identity/verify.html?biz_no=" + c.bizNo);
    }

    private Object identityQuery(Req q) {
        User u = s.user(q.uid());
        Store.IdentityCheck c = s.identityChecks.get(q.str("biz_no"));
        if (c == null || c.userid != u.id) throw new Refused("unknown identity check");
        return Store.map("auth_status", u.authStatus);
    }

    private Object uploadIdCard(Req q) {
        User u = s.user(q.uid());
        if (u.authStatus == 1) throw new Refused("identity already verified");
        if (u.authStatus == 2) throw new Refused("identity under review");
        String name = q.need("real_name");
        if (!validIdNumber(q.str("id_number"))) throw new Refused("invalid ID number");
        if (q.files.size() < 3) throw new Refused("please upload the front, back and hand-held photos");
        u.realName = name;
        u.idNumber = q.str("id_number").toUpperCase();
        u.idImages.clear();
        u.idImages.addAll(s.storeFiles(q));
        u.authStatus = 2;
        return profile(u);
    }

    /** An 18-character resident ID number with a valid check character. */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
