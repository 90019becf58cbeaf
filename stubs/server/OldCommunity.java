// Backend stand-in for the tests and the start command (not the real server): the older
// generation's community calls on the app's own server (203.0.113.10:8080 /app/, the URLs of
// com.zenvinor.model.Model): accounts with login and registration, and comments per post (qid 0
// is the daily sentence), newest first. All kept in memory; data/comments.json seeds the daily
// sentence's comments, written by users of those names (who have no password, so cannot log in).

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OldCommunity {
    static final String HOST = "203.0.113.10:8080";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static final class User {
        final String uid;
        final String uname;
        final String password;
        final String utime;

        User(String uid, String uname, String password, String utime) {
            this.uid = uid;
            this.uname = uname;
            this.password = password;
            this.utime = utime;
        }

        /** The fields MyJson.getNearUserList reads. */
        Map<String, Object> toJson() {
            return Json.obj("uid", uid, "uname", uname, "uage", "", "uhobbies", "", "uplace", "",
                    "uexplain", "", "utime", utime, "ubrand", "", "usex", "", "uhead", "");
        }
    }

    /** uname to user. */
    private final Map<String, User> users = new LinkedHashMap<>();
    /** {qid, uid, cvalue, ctime}, newest first. */
    private final List<String[]> comments = new ArrayList<>();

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
            Object v = Json.parse(req.bodyText());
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
}
