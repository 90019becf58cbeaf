// Backend stand-in for the tests and the start command (not the real server): the app's own PHP
// server at 203.0.113.10:81 (/youku/myenglish/...): remote config by version, device
// registration, and the picture list behind WelfarePresenter.

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves three routes on one host from JSON that is loaded once at construction. getInfo looks up
 * the version parameter and answers with a one-element array, or an empty one for an unknown
 * version. addUser passes a non-blank imei to the shared Users registry and wraps that user in
 * {"data":[...]}. getPicList pages the picture list into items with ids and URLs numbered from 1,
 * each dated one day earlier than the one before it.
 */
public final class MyEnglishApi {
    static final String HOST = "203.0.113.10:81";
    /** The newest item of every dated list is from this day; each older one is a day earlier. */
    static final LocalDate NEWEST_DAY = LocalDate.of(2026, 12, 16);

    private final Users users;
    /** version to config object (data/appinfo.json). */
    private final Map<String, Object> appInfo;
    /** The picture list (data/pictures.json): {desc, who}. */
    private final List<Object> pictures;

    @SuppressWarnings("unchecked")
    public MyEnglishApi(Users users) throws IOException {
        this.users = users;
        this.appInfo = (Map<String, Object>) StubServer.json("appinfo.json");
        this.pictures = (List<Object>) StubServer.json("pictures.json");
    }

    public void register(Http.Router r) {
        r.exact(HOST, "/youku/myenglish/getmyenglishinfo.php", this::getInfo);
        r.exact(HOST, "/youku/myenglish/adduser.php", this::addUser);
        r.exact(HOST, "/youku/myenglish/getpiclist.php", this::getPicList);
    }

    /** GET ?version=V: [config] for a known version, [] otherwise (WelcomeActivity, msg 200/405). */
    Http.Response getInfo(Http.Request req) {
        Object config = appInfo.get(req.param("version", ""));
        List<Object> out = new ArrayList<>();
        if (config != null) {
            out.add(config);
        }
        return Http.Response.json(out);
    }

    /** POST imei, version, time, sign, phonetype, nickname: {"data":[user]}; the same imei, the same user. */
    Http.Response addUser(Http.Request req) {
        String imei = req.param("imei", "").trim();
        if (imei.isEmpty()) {
            return Http.Response.json(400, Json.obj("data", new ArrayList<>(), "msg", "imei is required"));
        }
        Users.User u = users.register(imei, req.param("nickname", ""), req.param("phonetype", ""),
                req.param("version", ""));
        return Http.Response.json(Json.obj("data", List.of(u.toJson())));
    }

    /**
     * GET ?start=S&end=E&time&sign&imei: the pictures with index start..end-1 as a top-level
     * array of gank-style items; [] past the end of the list.
     */
    @SuppressWarnings("unchecked")
    Http.Response getPicList(Http.Request req) {
        int start = Math.max(0, req.intParam("start", 0));
        int end = Math.min(pictures.size(), req.intParam("end", start + 6));
        List<Object> out = new ArrayList<>();
        for (int i = start; i < end; i++) {
            Map<String, Object> p = (Map<String, Object>) pictures.get(i);
            int n = i + 1;
            out.add(Json.obj(
                    "_id", "pic" + n,
                    "desc", p.get("desc"),
                    "url", Media.picUrl(String.valueOf(n)),
                    "type", "福利",
                    "who", p.get("who"),
                    "publishedAt", NEWEST_DAY.minusDays(i) + "T12:00:00.000Z"));
        }
        return Http.Response.json(out);
    }
}
