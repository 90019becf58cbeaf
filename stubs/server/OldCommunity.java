// Backend stand-in for the tests and the start command (not the real server): the older
// generation's community calls on the app's own server (203.0.113.10:8080 /app/, the URLs of
// com.zenvinor.model.Model): accounts with login, registration and profiles, comments per post
// (qid 0 is the daily sentence), newest first, the word game's best combos, highest first, profile
// updates and uploaded head pictures. All kept in memory; data/comments.json seeds the daily
// sentence's comments, written by users of those names (who have no password, so cannot log in).

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps accounts, comments and head pictures in memory and answers the community routes. Every
 * handler that touches users or comments is synchronized on the instance, and uid() lets OldVideos
 * create passwordless uploaders under the same lock. Users are keyed by name and get the id 1001
 * plus the user count at creation, so byId has to scan them all. POST bodies arrive as a json
 * parameter that body() parses; a parse failure or a non-object becomes an empty map, so every
 * missing field reads as "". Comments stay newest first because new ones are inserted at index 0,
 * and seeded ones are stamped from one hour ago, five hours apart going back. commentList counts
 * the matches for a qid and keeps the zero-based matches start..end-1, so start=0, end=5 gives the
 * newest five. head() is not synchronized and reads the concurrent picture map.
 */
public final class OldCommunity {
    static final String HOST = "203.0.113.10:8080";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static final class User {
        final String uid;
        final String uname;
        final String password;
        final String utime;
        int combo;
        /** The profile fields updateuser.jsp sets. */
        final Map<String, Object> profile = Json.obj("uage", "", "uhobbies", "", "uplace", "", "uexplain", "",
                "ubrand", "", "usex", "", "uhead", "");

        User(String uid, String uname, String password, String utime) {
            this.uid = uid;
            this.uname = uname;
            this.password = password;
            this.utime = utime;
        }

        /** The fields MyJson.getNearUserList reads. */
        Map<String, Object> toJson() {
            Map<String, Object> m = Json.obj("uid", uid, "uname", uname, "utime", utime, "combo", String.valueOf(combo));
            m.putAll(profile);
            return m;
        }
    }

    /** uname to user. */
    private final Map<String, User> users = new LinkedHashMap<>();
    /** {qid, uid, cvalue, ctime}, newest first. */
    private final List<String[]> comments = new ArrayList<>();
    /** head picture file name to its bytes. */
    private final Map<String, byte[]> heads = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public OldCommunity() throws IOException {
        List<Object> seed = (List<Object>) StubServer.json("comments.json");
        LocalDateTime t = LocalDateTime.now().minusHours(1);
        for (Object o : seed) {
            Map<String, Object> c = (Map<String, Object>) o;
            String name = (String) c.get("uname");
            User u = users.containsKey(name) ? users.get(name) : newUser(name, null);
            comments.add(new String[] {"0", u.uid, (String) c.get("cvalue"), TIME.format(t)});
            t = t.minusHours(5);
        }
    }

    public void register(Http.Router r) {
        r.exact(HOST, "/app/comments.jsp", this::commentList);
        r.exact(HOST, "/app/sendcomment.jsp", this::sendComment);
        r.exact(HOST, "/app/login.jsp", this::login);
        r.exact(HOST, "/app/register.jsp", this::register);
        r.exact(HOST, "/app/getuser.jsp", this::getUser);
        r.exact(HOST, "/app/updatecombo.jsp", this::updateCombo);
        r.exact(HOST, "/app/rankcombo.jsp", this::rankCombo);
        r.exact(HOST, "/app/updateuser.jsp", this::updateUser);
        r.prefix(HOST, "/app/head/", this::head);
    }

    private User newUser(String name, String password) {
        User u = new User(String.valueOf(1001 + users.size()), name, password, TIME.format(LocalDateTime.now()));
        users.put(name, u);
        return u;
    }

    /** The uid of the user of that name, made without a password if new. */
    synchronized String uid(String name) {
        User u = users.get(name);
        return (u != null ? u : newUser(name, null)).uid;
    }

    private User byId(String uid) {
        for (User u : users.values()) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Http.Request req) {
        try {
            Object v = Json.parse(req.param("json", ""));
            return v instanceof Map ? (Map<String, Object>) v : Json.obj();
        } catch (IllegalArgumentException e) {
            return Json.obj();
        }
    }

    private static String field(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v).trim();
    }

    /** GET ?qid=Q&start=S&end=E: the post's comments S..E-1, newest first, as a JSON array. */
    synchronized Http.Response commentList(Http.Request req) {
        String qid = req.param("qid", "");
        int start = Math.max(0, req.intParam("start", 0));
        int end = req.intParam("end", start + 5);
        List<Object> out = new ArrayList<>();
        int n = 0;
        for (String[] c : comments) {
            if (c[0].equals(qid) && n++ >= start && n <= end) {
                User u = byId(c[1]);
                out.add(Json.obj("qid", qid, "uid", c[1], "uname", u.uname, "uhead", "", "cvalue", c[2], "ctime", c[3]));
            }
        }
        return Http.Response.json(out);
    }

    /** POST {"qid","uid","cvalue"}: "ok" once stored; "error" for an unknown user or an empty text. */
    synchronized Http.Response sendComment(Http.Request req) {
        Map<String, Object> b = body(req);
        String qid = field(b, "qid");
        String uid = field(b, "uid");
        String text = field(b, "cvalue");
        if (qid.isEmpty() || text.isEmpty() || byId(uid) == null) {
            return Http.Response.text(200, "error");
        }
        comments.add(0, new String[] {qid, uid, text, TIME.format(LocalDateTime.now())});
        return Http.Response.text(200, "ok");
    }

    /** POST {"uname","password"}: [user] when the password matches, [] otherwise. */
    synchronized Http.Response login(Http.Request req) {
        Map<String, Object> b = body(req);
        User u = users.get(field(b, "uname"));
        String password = field(b, "password");
        List<Object> out = new ArrayList<>();
        if (u != null && u.password != null && !password.isEmpty() && u.password.equals(password)) {
            out.add(u.toJson());
        }
        return Http.Response.json(out);
    }

    /** POST {"uname","password"}: [new user], or [] when the name is taken or either is empty. */
    synchronized Http.Response register(Http.Request req) {
        Map<String, Object> b = body(req);
        String name = field(b, "uname");
        String password = field(b, "password");
        List<Object> out = new ArrayList<>();
        if (!name.isEmpty() && !password.isEmpty() && !users.containsKey(name)) {
            out.add(newUser(name, password).toJson());
        }
        return Http.Response.json(out);
    }

    /** GET ?uid=U: [user], or [] for an unknown id. */
    synchronized Http.Response getUser(Http.Request req) {
        User u = byId(req.param("uid", ""));
        List<Object> out = new ArrayList<>();
        if (u != null) {
            out.add(u.toJson());
        }
        return Http.Response.json(out);
    }

    /** POST {"uid","combo"}: keeps the user's best combo and answers "ok"; an unknown user or a bad number gets an empty body. */
    synchronized Http.Response updateCombo(Http.Request req) {
        Map<String, Object> b = body(req);
        User u = byId(field(b, "uid"));
        int combo;
        try {
            combo = Integer.parseInt(field(b, "combo"));
        } catch (NumberFormatException e) {
            combo = -1;
        }
        if (u == null || combo < 0) {
            return Http.Response.text(200, "");
        }
        u.combo = Math.max(u.combo, combo);
        return Http.Response.text(200, "ok");
    }

    /** GET ?start=S: up to 20 users with a combo, from place S, highest combo first. */
    synchronized Http.Response rankCombo(Http.Request req) {
        List<User> ranked = new ArrayList<>();
        for (User u : users.values()) {
            if (u.combo > 0) {
                ranked.add(u);
            }
        }
        ranked.sort((a, c) -> Integer.compare(c.combo, a.combo));
        int start = Math.max(0, req.intParam("start", 0));
        List<Object> out = new ArrayList<>();
        for (int i = start; i < Math.min(ranked.size(), start + 20); i++) {
            out.add(ranked.get(i).toJson());
        }
        return Http.Response.json(out);
    }

    /**
     * POST json={"uid","uhead","uexplain","uage","uhobbies","uplace","ubrand","usex"}, img=Base64
     * picture: updates the user's profile and, when uhead and img are both given, stores the
     * picture as uhead. "ok", or 400 for an unknown user.
     */
    synchronized Http.Response updateUser(Http.Request req) {
        Map<String, Object> b = body(req);
        User u = byId(field(b, "uid"));
        if (u == null) {
            return Http.Response.text(400, "no such user");
        }
        for (String key : u.profile.keySet()) {
            if (b.get(key) != null && !key.equals("uhead")) {
                u.profile.put(key, field(b, key));
            }
        }
        String uhead = field(b, "uhead");
        String img = req.param("img", "");
        if (!uhead.isEmpty() && !img.isEmpty()) {
            heads.put(uhead, Base64.getMimeDecoder().decode(img));
            u.profile.put("uhead", uhead);
        }
        return Http.Response.text(200, "ok");
    }

    /** GET /app/head/NAME: an uploaded head picture. */
    Http.Response head(Http.Request req) {
        byte[] png = heads.get(req.path.substring("/app/head/".length()));
        return png == null ? Http.Response.text(404, "no such picture") : Http.Response.bytes("image/png", png);
    }
}
