// Backend stand-in for the tests and the start command (not the real server): iciba's listening
// service (listen.iciba.com): the VOA and BBC lessons behind Card3Fragment and Card4Fragment and
// one lesson's bilingual transcript for ListenDetailActivity. The texts are in
// data/listening.json; ids, dates, pictures and audio are derived here.

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class IcibaListen {
    static final String HOST = "listen.iciba.com";
    /** The list types, the first id of each (a lesson's id is that plus its index) and the picture series. */
    static final String[] TYPES = {"bvoa", "bbc"};
    static final int[] FIRST_ID = {30001, 40001};
    static final String[] PICS = {"v", "b"};

    /** type to its lessons {title, cntitle, summary, content[{en, zh}]}, newest first. */
    private final Map<String, Object> lessons;

    @SuppressWarnings("unchecked")
    public IcibaListen() throws IOException {
        lessons = (Map<String, Object>) StubServer.json("listening.json");
    }

    public void register(Http.Router r) {
        r.exact(HOST, "/listening/wap/list", this::list);
        r.exact(HOST, "/listening/wap/content", this::content);
    }

    /** ?type=bvoa|bbc&page=P&size=N: top-level array, page P (from 0); past the end or another type: []. */
    Http.Response list(Http.Request req) {
        List<Object> out = new ArrayList<>();
        for (int t = 0; t < TYPES.length; t++) {
            if (TYPES[t].equals(req.param("type", ""))) {
                List<Object> items = items(t);
                int page = Math.max(0, req.intParam("page", 0));
                int size = Math.max(1, Math.min(50, req.intParam("size", 10)));
                for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) {
                    out.add(summary(t, i));
                }
            }
        }
        return Http.Response.json(out);
    }

    /** ?id=ID: {"content":[{en, zh}]} of that lesson; an unknown id gives 404 without "content". */
    @SuppressWarnings("unchecked")
    Http.Response content(Http.Request req) {
        int id = req.intParam("id", 0);
        for (int t = 0; t < TYPES.length; t++) {
            int i = id - FIRST_ID[t];
            if (i >= 0 && i < items(t).size()) {
                return Http.Response.json(Json.obj("content", ((Map<String, Object>) items(t).get(i)).get("content")));
            }
        }
        return Http.Response.json(404, Json.obj("errno", 404, "errmsg", "lesson not found"));
    }

    @SuppressWarnings("unchecked")
    private List<Object> items(int t) {
        return (List<Object>) lessons.get(TYPES[t]);
    }

    /** One list row; the audio is a tone for the transcript, VOA in the American accent. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> summary(int t, int i) {
        Map<String, Object> l = (Map<String, Object>) items(t).get(i);
        StringBuilder text = new StringBuilder();
        for (Object line : (List<Object>) l.get("content")) {
            text.append(((Map<String, Object>) line).get("en")).append(' ');
        }
        return Json.obj(
                "id", String.valueOf(FIRST_ID[t] + i),
                "smallpic", Media.picUrl(PICS[t] + (i + 1)),
                "title", l.get("title"),
                "cntitle", l.get("cntitle"),
                "mediaUrl", Media.toneUrl(text.toString().trim(), t == 0 ? "am" : "en"),
                "onlineTime", IcibaCommunity.dayMillis(i) / 1000,
                "summary", l.get("summary"));
    }
}
