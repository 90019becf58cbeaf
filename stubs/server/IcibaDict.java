// Backend stand-in for the tests and the start command (not the real server): iciba's word
// suggestions (m.iciba.com) and word lookup (www.iciba.com), answered from the app's own
// dictionary file in the JSON shapes TranslateFragment and WordDetailActivity parse.

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class IcibaDict {
    private final Dictionary dict;

    public IcibaDict(Dictionary dict) {
        this.dict = dict;
    }

    public void register(Http.Router r) {
        r.exact("m.iciba.com", "/index.php", this::suggest);
        r.exact("www.iciba.com", "/index.php", this::wordMean);
    }

    /**
     * ?c=search&m=getsuggest&nums=N&word=W: up to N words starting with W. No match gives status
     * "0", which TranslateFragment answers by refreshing the (cleared) suggestion list.
     */
    Http.Response suggest(Http.Request req) {
        if (!"getsuggest".equals(req.param("m", "")) || !"search".equals(req.param("c", ""))) {
            return Http.Response.text(404, "unknown action");
        }
        int nums = Math.max(1, Math.min(50, req.intParam("nums", 5)));
        List<Object> message = new ArrayList<>();
        for (Dictionary.Entry e : dict.startingWith(req.param("word", ""), nums)) {
            message.add(Json.obj("key", e.word, "means", parts(e)));
        }
        return Http.Response.json(Json.obj("status", message.isEmpty() ? "0" : "1", "message", message));
    }

    /**
     * ?a=getWordMean&c=search&word=W: errno 0 and the word's baesInfo (phonetic, parts,
     * inflections), synonyms and example sentence; errno 404 when the word is not in the
     * dictionary (TranslateFragment then shows "没有找到相关解释").
     */
    Http.Response wordMean(Http.Request req) {
        if (!"getWordMean".equals(req.param("a", "")) || !"search".equals(req.param("c", ""))) {
            return Http.Response.text(404, "unknown action");
        }
        String word = req.param("word", "").trim();
        Dictionary.Entry e = dict.get(word);
        if (e == null) {
            return Http.Response.json(Json.obj("errno", 404, "errmsg", "word not found", "word_name", word));
        }
        // The dictionary has one (American) transcription, so there is no separate British one.
        Map<String, Object> symbol = Json.obj(
                "ph_en", "",
                "ph_am", e.phonetic(),
                "ph_other", "",
                "ph_en_mp3", "",
                "ph_am_mp3", Media.toneUrl(e.word, "am"),
                "ph_tts_mp3", Media.toneUrl(e.word, "am"),
                "parts", parts(e));
        Map<String, Object> baesInfo = Json.obj(
                "word_name", e.word,
                "word_id", e.id,
                "is_CRI", 1,
                "translate_type", 1,
                "exchange", dict.inflections(e),
                "symbols", List.of(symbol));
        Map<String, Object> out = Json.obj("errno", 0, "errmsg", "success", "baesInfo", baesInfo);

        List<Object> synonym = new ArrayList<>();
        for (String part : e.parts.keySet()) {
            List<Object> means = new ArrayList<>();
            for (Map.Entry<String, List<String>> s : dict.synonyms(e, part).entrySet()) {
                List<String> cis = s.getValue();
                means.add(Json.obj("word_mean", s.getKey(), "cis", cis.subList(0, Math.min(8, cis.size()))));
            }
            if (!means.isEmpty()) {
                synonym.add(Json.obj("part_name", part, "means", means));
            }
        }
        if (!synonym.isEmpty()) {
            out.put("synonym", synonym);
        }
        if (!e.example.isBlank()) {
            out.put("sentence", List.of(Json.obj(
                    "Network_id", e.id,
                    "Network_en", e.example,
                    "Network_cn", "",
                    "tts_mp3", Media.toneUrl(e.example, "am"))));
        }
        return Http.Response.json(out);
    }

    /** [{"part":"n.","means":[gloss, ...]}, ...] from the desc column. */
    private static List<Object> parts(Dictionary.Entry e) {
        List<Object> parts = new ArrayList<>();
        for (Map.Entry<String, List<String>> p : e.parts.entrySet()) {
            parts.add(Json.obj("part", p.getKey(), "means", p.getValue()));
        }
        return parts;
    }
}
