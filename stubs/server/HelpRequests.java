// Backend stand-in for the tests and the start command (not the real server): the help requests
// of the app's own server (/youku/garbage/), kept in memory: an item a device uploads
// (addgarbage.php) and the list of a device's own items (getgarbagelist.php, VideoApis).

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HelpRequests {
    static final String HOST = "203.0.113.10:81";

    /** Oldest first: {id, imei, garbagename, pic, starttime, kind1..kind4}. */
    private final List<Map<String, Object>> items = new ArrayList<>();

    public void register(Http.Router r) {
        r.exact(HOST, "/youku/garbage/addgarbage.php", this::add);
        r.exact(HOST, "/youku/garbage/getgarbagelist.php", this::list);
    }

    /**
     * POST imei, version, time, sign, garbagename, pic, phonetype: {"code":"200"} when stored,
     * "201" when this device has already asked about that name.
     */
    synchronized Http.Response add(Http.Request req) {
        String imei = req.param("imei", "");
        String name = req.param("garbagename", "").trim();
        if (imei.isEmpty() || name.isEmpty()) {
            return Http.Response.json(400, Json.obj("code", "400"));
        }
        for (Map<String, Object> item : items) {
            if (item.get("imei").equals(imei) && item.get("garbagename").equals(name)) {
                return Http.Response.json(Json.obj("code", "201"));
            }
        }
        items.add(Json.obj("id", String.valueOf(items.size() + 1), "imei", imei, "garbagename", name,
                "pic", req.param("pic", ""),
                "starttime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                "kind1", "0", "kind2", "0", "kind3", "0", "kind4", "0"));
        return Http.Response.json(Json.obj("code", "200"));
    }

    /** GET ?start=S&end=E&time&sign&imei: the device's items S..E-1, newest first, as a top-level array. */
    synchronized Http.Response list(Http.Request req) {
        String imei = req.param("imei", "");
        List<Object> mine = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).get("imei").equals(imei)) {
                mine.add(items.get(i));
            }
        }
        int start = Math.max(0, Math.min(req.intParam("start", 0), mine.size()));
        int end = Math.max(start, Math.min(req.intParam("end", start + 10), mine.size()));
        return Http.Response.json(mine.subList(start, end));
    }
}
