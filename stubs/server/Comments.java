// Backend stand-in for the tests and the start command (not the real server): the comment boards
// of the app's own server, kept in memory. /youku/myenglish/ holds the public board (seeded from
// data/video_comments.json) and its like/dislike votes; /youku/garbage/ holds one board per help
// request. Every comment has one id across all boards, so a vote names it alone.

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Comments {
    static final String HOST = "203.0.113.10:81";
    static final String PUBLIC = "myenglish";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static final class Comment {
        final int id;
        final String board;
        final String nickname;
        final String text;
        final String time;
        int yes;
        int no;
        final Set<String> voters = new HashSet<>();

        Comment(int id, String board, String nickname, String text, String time) {
            this.id = id;
            this.board = board;
            this.nickname = nickname;
            this.text = text;
            this.time = time;
        }

        Map<String, Object> toJson() {
            return Json.obj("id", String.valueOf(id), "nickname", nickname, "comment", text,
                    "starttime", time, "yes", String.valueOf(yes), "no", String.valueOf(no));
        }
    }

    private final Users users;
    /** Oldest first. */
    private final List<Comment> all = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public Comments(Users users) throws IOException {
        this.users = users;
        for (Object o : (List<Object>) StubServer.json("video_comments.json")) {
            Map<String, Object> c = (Map<String, Object>) o;
            Comment comment = add(PUBLIC, (String) c.get("nickname"), (String) c.get("comment"),
                    (String) c.get("starttime"));
            comment.yes = Integer.parseInt((String) c.get("yes"));
            comment.no = Integer.parseInt((String) c.get("no"));
        }
    }

    public void register(Http.Router r) {
        r.exact(HOST, "/youku/myenglish/getcomment.php", this::getPublic);
        r.exact(HOST, "/youku/myenglish/addcomment.php", this::addPublic);
        r.exact(HOST, "/youku/myenglish/yesorno.php", this::vote);
        r.exact(HOST, "/youku/garbage/getcomment.php", this::getItem);
        r.exact(HOST, "/youku/garbage/addcomment.php", this::addItem);
    }

    private synchronized Comment add(String board, String nickname, String text, String time) {
        Comment c = new Comment(all.size() + 1, board, nickname, text, time);
        all.add(c);
        return c;
    }

    private synchronized List<Comment> board(String board) {
        List<Comment> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).board.equals(board)) {
                out.add(all.get(i));
            }
        }
        return out;
    }

    private static Http.Response ret(List<Comment> comments) {
        List<Object> out = new ArrayList<>();
        for (Comment c : comments) {
            out.add(c.toJson());
        }
        return Http.Response.json(Json.obj("ret", out));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A comment of 5 to 200 characters, as the app asks for; null otherwise. */
    private static String text(Http.Request req) {
        String text = req.param("comment", "").trim();
        return text.length() < 5 || text.length() > 200 ? null : text;
    }

    /**
     * GET ?page=P&size=N&tag=T: {"ret":[comment]}, page P (from 1) of N. tag 0 is the newest first;
     * tag 1 (精选评论) the liked ones, most likes first.
     */
    Http.Response getPublic(Http.Request req) {
        List<Comment> list = board(PUBLIC);
        if (req.param("tag", "0").equals("1")) {
            list.removeIf(c -> c.yes == 0);
            list.sort(Comparator.comparingInt((Comment c) -> -c.yes));
        }
        int size = Math.max(1, req.intParam("size", 10));
        int from = Math.max(0, req.intParam("page", 1) - 1) * size;
        return ret(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    /** POST imei (the user's id), nickname, type, time, sign, comment: stores it on the public board. */
    Http.Response addPublic(Http.Request req) {
        String text = text(req);
        if (text == null) {
            return Http.Response.json(400, Json.obj("code", "400", "msg", "comment must have 5 to 200 characters"));
        }
        Comment c = add(PUBLIC, req.param("nickname", "神秘用户"), text, now());
        return Http.Response.json(Json.obj("code", "200", "id", String.valueOf(c.id)));
    }

    /** POST imei, yes (1 like, 0 dislike), time, sign, commentId: counts one vote per device and comment. */
    Http.Response vote(Http.Request req) {
        int id = req.intParam("commentId", 0);
        synchronized (this) {
            if (id < 1 || id > all.size()) {
                return Http.Response.json(404, Json.obj("code", "404"));
            }
            Comment c = all.get(id - 1);
            if (!c.voters.add(req.param("imei", ""))) {
                return Http.Response.json(Json.obj("code", "201"));
            }
            if (req.param("yes", "").equals("1")) {
                c.yes++;
            } else {
                c.no++;
            }
        }
        return Http.Response.json(Json.obj("code", "200"));
    }

    /** GET ?garbageId=G: {"ret":[comment]}, the help request's comments, newest first. */
    Http.Response getItem(Http.Request req) {
        return ret(board("garbage" + req.param("garbageId", "")));
    }

    /** POST imei, garbageId, time, sign, comment: stores it under the device's nickname. */
    Http.Response addItem(Http.Request req) {
        String text = text(req);
        String item = req.param("garbageId", "");
        if (text == null || item.isEmpty()) {
            return Http.Response.json(400, Json.obj("code", "400"));
        }
        Users.User u = users.byImei(req.param("imei", ""));
        Comment c = add("garbage" + item, u == null ? "网友" : u.nickname, text, now());
        return Http.Response.json(Json.obj("code", "200", "id", String.valueOf(c.id)));
    }
}
