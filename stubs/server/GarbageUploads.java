// Backend stand-in for the tests and the start command (not the real server): the app's own
// server at 203.0.113.10:81, /youku/garbage/addgarbage.php: item names uploaded from the photo
// recognition results (CommentAdapter), kept in memory, each name once.

import java.util.LinkedHashMap;
import java.util.Map;

public final class GarbageUploads {
    static final String HOST = "203.0.113.10:81";

    /** name to the upload's fields (garbagename, imei, pic, time). */
    private final Map<String, Object> byName = new LinkedHashMap<>();

    public void register(Http.Router r) {
        r.exact(HOST, "/youku/garbage/addgarbage.php", this::add);
    }

    /**
     * POST imei, version, time, sign, garbagename, pic, phonetype: {"code":"200"} when the name is
     * stored, "201" when it is already known, "400" without a name.
     */
    synchronized Http.Response add(Http.Request req) {
        String name = req.param("garbagename", "").trim();
        if (name.isEmpty()) {
            return Http.Response.json(Json.obj("code", "400", "msg", "garbagename is required"));
        }
        if (byName.containsKey(name)) {
            return Http.Response.json(Json.obj("code", "201", "msg", "already uploaded"));
        }
        byName.put(name, Json.obj("garbagename", name, "imei", req.param("imei", ""), "pic", req.param("pic", ""),
                "time", System.currentTimeMillis()));
        return Http.Response.json(Json.obj("code", "200", "msg", "ok"));
    }
}
