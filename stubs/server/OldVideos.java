// Backend stand-in for the tests and the start command (not the real server): the older
// generation's videos on the app's own server (203.0.113.10:8080 /app/): the categories of a tag
// (videoclass.jsp), the videos of an album, a TV season or a category as posts (videolist.jsp),
// youku.jsp (a Youku page id to its stream URL, "" for an unknown id; each answer counts as a
// play), the stream itself (data/stream.mp4 for every known video, with byte ranges for the
// app's multi-threaded download) and each post's picture. Videos come from data/videos.json;
// their uploaders are community users (without a password, so unable to log in).

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds one Video for each entry of videos.json at construction, numbering qid from 1 in reading
 * order and deriving the vid from it (qid 1 gives XM1000001); uploaders are created through
 * OldCommunity.uid. videoList matches either the list key or the category name. youku raises the
 * play count, so it and videoList are synchronized. Every known vid streams the same bytes, read
 * once from stream.mp4. A Range header of the form bytes=S-E is clipped to the last byte and
 * answered with 206, and a start past the end gets 416. Pictures are drawn on request for qid 1 up
 * to the number of videos.
 */
public final class OldVideos {
    static final String HOST = OldCommunity.HOST;
    private static final Pattern STREAM = Pattern.compile("/app/stream/(\\w+?)(_hd)?\\.mp4");
    private static final Pattern PIC = Pattern.compile("/app/pic/(\\d+)\\.png");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    static final class Video {
        final int qid;
        final String vid;
        final String list;
        final String cls;
        final String uid;
        final String uname;
        final List<Object> fields;
        int pv;

        Video(int qid, String list, String cls, String uid, String uname, List<Object> fields) {
            this.qid = qid;
            this.vid = "XM" + (1000000 + qid);
            this.list = list;
            this.cls = cls;
            this.uid = uid;
            this.uname = uname;
            this.fields = fields;
            this.pv = ((Number) fields.get(2)).intValue();
        }

        /** The post fields that the app reads (com.zenvinor.info.AshamedInfo) and the play count. */
        Map<String, Object> toJson() {
            return Json.obj("qid", String.valueOf(qid), "qshare", fields.get(0), "qvalue", fields.get(1),
                    "qimg", qid + ".png", "qlike", fields.get(3),
                    "qunlike", "http://v.youku.com/v_show/id_" + vid + ".html",
                    "uid", uid, "uname", uname, "uhead", "null", "total_pv", String.valueOf(pv));
        }
    }

    private final Map<String, Object> classes;
    private final List<Video> videos = new ArrayList<>();
    private final byte[] stream;

    @SuppressWarnings("unchecked")
    public OldVideos(OldCommunity community) throws IOException {
        Map<String, Object> data = (Map<String, Object>) StubServer.json("videos.json");
        classes = (Map<String, Object>) data.get("classes");
        for (Map.Entry<String, Object> e : ((Map<String, Object>) data.get("lists")).entrySet()) {
            Map<String, Object> list = (Map<String, Object>) e.getValue();
            String user = (String) list.get("user");
            for (Object v : (List<Object>) list.get("videos")) {
                videos.add(new Video(videos.size() + 1, e.getKey(), (String) list.get("class"),
                        community.uid(user), user, (List<Object>) v));
            }
        }
        stream = Files.readAllBytes(StubServer.DATA.resolve("stream.mp4"));
    }

    public void register(Http.Router r) {
        r.exact(HOST, "/app/videoclass.jsp", this::videoClass);
        r.exact(HOST, "/app/videolist.jsp", this::videoList);
        r.exact(HOST, "/app/youku.jsp", this::youku);
        r.prefix(HOST, "/app/stream/", this::stream);
        r.prefix(HOST, "/app/pic/", this::picture);
    }

    private Video byVid(String vid) {
        for (Video v : videos) {
            if (v.vid.equals(vid)) {
                return v;
            }
        }
        return null;
    }

    /** GET ?tag=T: [{"flmc"}] for each category of the tag; [] for an unknown tag. */
    Http.Response videoClass(Http.Request req) {
        List<Object> out = new ArrayList<>();
        Object names = classes.get(req.param("tag", ""));
        if (names != null) {
            for (Object name : (List<?>) names) {
                out.add(Json.obj("flmc", name));
            }
        }
        return Http.Response.json(out);
    }

    /** GET ?name=N: the posts of the album or season with that id, or of the category of that name. */
    synchronized Http.Response videoList(Http.Request req) {
        String name = req.param("name", "");
        List<Object> out = new ArrayList<>();
        for (Video v : videos) {
            if (v.list.equals(name) || name.equals(v.cls)) {
                out.add(v.toJson());
            }
        }
        return Http.Response.json(out);
    }

    /** GET ?id=VID&hd=(""|high): the stream URL of a known video (one more play), else "". */
    synchronized Http.Response youku(Http.Request req) {
        Video v = byVid(req.param("id", ""));
        if (v == null) {
            return Http.Response.text(200, "");
        }
        v.pv++;
        String hd = "high".equals(req.param("hd", "")) ? "_hd" : "";
        return Http.Response.text(200, "http://" + HOST + "/app/stream/" + v.vid + hd + ".mp4");
    }

    /** GET /app/stream/VID[_hd].mp4, whole or one "Range: bytes=S-[E]" (206). */
    Http.Response stream(Http.Request req) {
        Matcher m = STREAM.matcher(req.path);
        if (!m.matches() || byVid(m.group(1)) == null) {
            return Http.Response.text(404, "no such video");
        }
        Matcher range = RANGE.matcher(req.headers.getOrDefault("range", ""));
        if (!range.matches()) {
            return Http.Response.bytes("video/mp4", stream);
        }
        int start = Integer.parseInt(range.group(1));
        int end = range.group(2).isEmpty() ? stream.length - 1 : Math.min(stream.length - 1, Integer.parseInt(range.group(2)));
        if (start > end) {
            return Http.Response.text(416, "range not satisfiable");
        }
        byte[] part = new byte[end - start + 1];
        System.arraycopy(stream, start, part, 0, part.length);
        return new Http.Response(206, "video/mp4", part);
    }

    /** GET /app/pic/QID.png: the post's placeholder picture, its colour and label from the post id. */
    Http.Response picture(Http.Request req) throws IOException {
        Matcher m = PIC.matcher(req.path);
        int qid = m.matches() ? Integer.parseInt(m.group(1)) : 0;
        if (qid < 1 || qid > videos.size()) {
            return Http.Response.text(404, "no such picture");
        }
        return Http.Response.bytes("image/png", Media.png(320, 180, Media.colour(qid + 200), String.valueOf(qid), "video"));
    }
}
