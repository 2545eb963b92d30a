// Replacement for the app's server (not the real one): used by tests and by hand; keeps its state in memory.
package com.pelmerex.duozimi.server;

import com.pelmerex.duozimi.server.Req.Refused;
import com.pelmerex.duozimi.server.Store.Comment;
import com.pelmerex.duozimi.server.Store.Post;
import com.pelmerex.duozimi.server.Store.PostEvent;
import com.pelmerex.duozimi.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Posts ("dynamics") with pictures, their likes and comments, and the messages about them. */
final class Posts {

    private final Store s;

    Posts(Store s) {
        this.s = s;
    }

    void register(ReplacementServer r) {
        r.on("posts/get_post_list", this::list);
        r.on("posts/addpostinfo", this::publish);
        r.on("posts/like_post", this::like);
        r.on("posts/unlike_post", q -> {
            post(q.num("dynamicid")).likes.remove(s.user(q.uid()).id);
            return null;
        });
        r.on("posts/delete_post", q -> {
            Post p = post(q.num("dynamicid"));
            if (p.userid != q.uid()) throw new Refused("you can only delete your own posts");
            p.deleted = true;
            return null;
        });
        r.on("posts/add_comment", this::comment);
        r.on("posts/delete_comment", this::deleteComment);
        r.on("posts/get_post_messages", this::messages);
    }

    private Post post(int id) {
        Post p = s.posts.get(id);
        if (p == null || p.deleted) throw new Refused("post not found");
        return p;
    }

    private Object list(Req q) {
        User viewer = s.users.get(q.uid());
        double lat = q.dbl("latitude"), lng = q.dbl("longitude");
        int sex = q.num("sex"), author = q.num("categoryid");
        List<Object> rows = new ArrayList<>();
        List<Post> all = new ArrayList<>(s.posts.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Post p = all.get(i);
            User u = s.users.get(p.userid);
            if (p.deleted || u == null || (viewer != null && s.blocked(viewer.id, u.id))) continue;
            if (sex > 0 && u.sex != sex) continue;
            if (author > 0 && p.userid != author) continue;
            rows.add(p);
        }
        List<Object> out = new ArrayList<>();
        for (Object o : Store.page(rows, q.num("page"), q.num("pagesize"), false)) {
            out.add(postJson((Post) o, viewer == null ? 0 : viewer.id, lat, lng));
        }
        return out;
    }

    private Map<String, Object> postJson(Post p, int viewerId, double lat, double lng) {
        User u = s.users.get(p.userid);
        List<Object> pictures = new ArrayList<>(), comments = new ArrayList<>();
        for (String url : p.pics) pictures.add(Store.map("pic_url", url, "middle_url", url, "small_url", url));
        for (Comment c : p.comments) comments.add(commentJson(c));
        return Store.map("dynamicid", p.id, "userid", u.id, "nick_name", u.nick, "pic_url", u.avatar, "sex", u.sex,
                "birth_age", Store.birthAge(u), "auth_status", u.authStatus, "distance", Store.distance(lat, lng, p.lat, p.lng),
                "content", p.content, "summary", p.content.length() > 20 ? p.content.substring(0, 20) : p.content,
                "address", p.address, "cdate", p.cdate, "is_like", p.likes.contains(viewerId) ? 1 : 0,
                "point_count", p.likes.size(), "comment_count", p.comments.size(), "pictures", pictures,
                "evaluations", comments);
    }

    private Map<String, Object> commentJson(Comment c) {
        User from = s.users.get(c.userid), to = s.users.get(c.touserid);
        return Store.map("evaluationid", c.id, "userid", c.userid, "nick_name", from == null ? "" : from.nick,
                "content", c.content, "touserid", c.touserid, "to_nick_name", to == null ? "" : to.nick);
    }

    private Object publish(Req q) {
        User u = s.user(q.uid());
        if (q.str("content").isEmpty() && q.files.isEmpty()) throw new Refused("a post needs text or pictures");
        if (q.files.size() > 9) throw new Refused("at most 9 pictures");
        Post p = new Post();
        p.id = s.next("post");
        p.userid = u.id;
        p.content = q.str("content");
        p.address = q.str("address");
        p.lat = q.dbl("latitude");
        p.lng = q.dbl("longitude");
        p.cdate = Store.now();
        p.pics.addAll(s.storeFiles(q));
        s.posts.put(p.id, p);
        q.msg = "published";
        return null;
    }

    private void event(int to, int from, Post p, int type, String content) {
        if (to == from || s.users.get(to) == null) return;
        PostEvent e = new PostEvent();
        e.touserid = to;
        e.fromuserid = from;
        e.postid = p.id;
        e.type = type;
        e.content = content;
        e.cdate = Store.now();
        s.postEvents.add(e);
    }

    private Object like(Req q) {
        User u = s.user(q.uid());
        Post p = post(q.num("dynamicid"));
        if (s.blocked(u.id, p.userid)) throw new Refused("blocked");
        if (p.likes.add(u.id)) event(p.userid, u.id, p, 1, "");
        return null;
    }

    private Object comment(Req q) {
        User u = s.user(q.uid());
        Post p = post(q.num("dynamicid"));
        if (s.blocked(u.id, p.userid)) throw new Refused("blocked");
        String text = q.need("content");
        Comment c = new Comment();
        c.id = s.next("comment");
        c.postid = p.id;
        c.userid = u.id;
        c.content = text;
        c.cdate = Store.now();
        if (q.num("mode") == 2) {
            c.touserid = s.user(q.num("touserid")).id;
            event(c.touserid, u.id, p, 2, text);
        }
        p.comments.add(c);
        if (c.touserid != p.userid) event(p.userid, u.id, p, 2, text);
        List<Object> out = new ArrayList<>();
        out.add(commentJson(c));
        return out;
    }

    private Object deleteComment(Req q) {
        for (Post p : s.posts.values()) {
            for (Comment c : p.comments) {
                if (c.id != q.num("evaluationid")) continue;
                if (c.userid != q.uid() && p.userid != q.uid()) throw new Refused("you can only delete your own comments");
                p.comments.remove(c);
                return null;
            }
        }
        throw new Refused("comment not found");
    }

    /** DynamicEvaluation rows: likes and comments on the user's posts, newest first. */
    private Object messages(Req q) {
        User me = s.user(q.uid());
        List<Object> rows = new ArrayList<>();
        for (int i = s.postEvents.size() - 1; i >= 0; i--) {
            PostEvent e = s.postEvents.get(i);
            Post p = s.posts.get(e.postid);
            User from = s.users.get(e.fromuserid);
            if (e.touserid != me.id || p == null || p.deleted || from == null) continue;
            Map<String, Object> row = Store.map("pic_url", from.avatar, "nick_name", from.nick, "auth_status", from.authStatus,
                    "evaluate_type", e.type, "evaluate_content", e.content, "cdate", e.cdate,
                    "dynamic_pic_url", p.pics.isEmpty() ? "" : p.pics.get(0), "content", p.content);
            if (p.pics.isEmpty()) row.remove("dynamic_pic_url"); // the app shows the text when there is no picture url
            rows.add(row);
        }
        return rows;
    }
}
