// Backend stand-in for the tests and the start command (not the real server): iciba's
// community service (service.iciba.com): the daily sentences behind Card1Fragment, the short
// readings behind Card2Fragment and one reading's text for ReadDetailActivity. The texts are in
// data/sentences.json and data/readings.json; dates, ids, pictures and audio are derived here.

import java.io.IOException;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class IcibaCommunity {
    static final String HOST = "service.iciba.com";
    static final String READING_COLUMN = "19132572";

    /** {en, cn}, newest first. */
    private final List<Object> sentences;
    /** {title, summary, userId, paragraphs[]}, newest first. */
    private final List<Object> readings;

    @SuppressWarnings("unchecked")
    public IcibaCommunity() throws IOException {
        sentences = (List<Object>) StubServer.json("sentences.json");
        readings = (List<Object>) StubServer.json("readings.json");
    }

    public void register(Http.Router r) {
        r.exact(HOST, "/community/column/one", this::columnOne);
        r.exact(HOST, "/community/inner/column/getList", this::readingList);
        r.exact(HOST, "/community/inner/wap/one", this::readingText);
    }

    /** Noon UTC of the day i days before the newest, so the date reads the same in Asia and Europe. */
    static long dayMillis(int i) {
        return MyEnglishApi.NEWEST_DAY.minusDays(i).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /** ?cid=1&page=P&size=N: {"data":[...]} page P (from 1) of the daily sentences. */
    @SuppressWarnings("unchecked")
    Http.Response columnOne(Http.Request req) {
        List<Object> data = new ArrayList<>();
        if (req.param("cid", "").equals("1")) {
            int page = Math.max(1, req.intParam("page", 1));
            int size = Math.max(1, Math.min(50, req.intParam("size", 10)));
            for (int i = (page - 1) * size; i < Math.min(sentences.size(), page * size); i++) {
                Map<String, Object> s = (Map<String, Object>) sentences.get(i);
                String day = MyEnglishApi.NEWEST_DAY.minusDays(i).toString().replace("-", "");
                data.add(Json.obj(
                        "id", day,
                        "createTime", dayMillis(i),
                        "comment", Json.obj(
                                "pic", Media.picUrl("s" + (i + 1)),
                                "title", s.get("cn"),
                                "restext", s.get("en"),
                                "mediaUrl", Media.toneUrl((String) s.get("en"), "en"))));
            }
        }
        return Http.Response.json(Json.obj("data", data));
    }

    /** ?restime=R&columnId=19132572&size=N: top-level array, newest first, only restime < R when R > 0. */
    Http.Response readingList(Http.Request req) {
        List<Object> out = new ArrayList<>();
        if (req.param("columnId", "").equals(READING_COLUMN)) {
            long before = req.longParam("restime", 0);
            int size = Math.max(1, Math.min(50, req.intParam("size", 10)));
            for (int i = 0; i < readings.size() && out.size() < size; i++) {
                Map<String, Object> c = readingComment(i);
                if (before <= 0 || (Long) c.get("restime") < before) {
                    out.add(Json.obj("comment", c));
                }
            }
        }
        return Http.Response.json(out);
    }

    /**
     * ?commentId=ID&commentUserId=UID: {"comment":{... "text"}} where the paragraphs each start
     * with _p_ and are joined by _l_ (ReadDetailActivity turns _l_ into a line break and drops
     * _p_). An unknown id, or a user id that is not the reading's author, gives 404 without
     * "comment".
     */
    @SuppressWarnings("unchecked")
    Http.Response readingText(Http.Request req) {
        String id = req.param("commentId", "");
        String userId = req.param("commentUserId", "");
        for (int i = 0; i < readings.size(); i++) {
            Map<String, Object> c = readingComment(i);
            if (c.get("id").equals(id) && (userId.isEmpty() || c.get("userId").equals(userId))) {
                List<Object> paragraphs = (List<Object>) ((Map<String, Object>) readings.get(i)).get("paragraphs");
                StringBuilder text = new StringBuilder();
                for (Object p : paragraphs) {
                    text.append(text.length() == 0 ? "" : "_l_").append("_p_").append(p);
                }
                c.put("text", text.toString());
                return Http.Response.json(Json.obj("comment", c));
            }
        }
        return Http.Response.json(404, Json.obj("errno", 404, "errmsg", "comment not found"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> readingComment(int i) {
        Map<String, Object> r = (Map<String, Object>) readings.get(i);
        return Json.obj(
                "id", String.valueOf(500001 + i),
                "imageUrl", Media.picUrl("r" + (i + 1)),
                "title", r.get("title"),
                "restext", r.get("summary"),
                "mediaUrl", Media.toneUrl((String) r.get("title"), "en"),
                "userId", r.get("userId"),
                "restime", dayMillis(i) / 1000);
    }
}
