// Backend stand-in for the tests and the start command (not the real server): the older iciba
// calls of the desktop panels: dict-mobile.iciba.com's daily sentence by date (the sentences of
// data/sentences.json, the same one per date as the Cards deck) and dict-co.iciba.com's
// dictionary.php, whose <pron> elements give a word's two pronunciations.

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

public final class IcibaOldApi {
    private final Dictionary dict;
    /** {en, cn}, newest first: the sentence of NEWEST_DAY minus i days is i (modulo the count). */
    private final List<Object> sentences;

    @SuppressWarnings("unchecked")
    public IcibaOldApi(Dictionary dict) throws IOException {
        this.dict = dict;
        this.sentences = (List<Object>) StubServer.json("sentences.json");
    }

    public void register(Http.Router r) {
        r.exact("dict-mobile.iciba.com", "/interface/index.php", this::sentence);
        r.exact("dict-co.iciba.com", "/api/dictionary.php", this::dictionary);
    }

    /**
     * ?c=sentence&m=getsentence&date=yyyy-MM-dd: {"message":{picture, content, translation, note,
     * tts}}; the note explains the sentence's longest word that the dictionary holds.
     */
    @SuppressWarnings("unchecked")
    Http.Response sentence(Http.Request req) {
        if (!"sentence".equals(req.param("c", "")) || !"getsentence".equals(req.param("m", ""))) {
            return Http.Response.text(404, "unknown action");
        }
        LocalDate date;
        try {
            date = LocalDate.parse(req.param("date", ""));
        } catch (DateTimeParseException e) {
            return Http.Response.text(404, "bad date");
        }
        int i = (int) Math.floorMod(ChronoUnit.DAYS.between(date, MyEnglishApi.NEWEST_DAY), (long) sentences.size());
        Map<String, Object> s = (Map<String, Object>) sentences.get(i);
        String en = (String) s.get("en");
        Dictionary.Entry key = null;
        for (String w : en.split("[^A-Za-z]+")) {
            Dictionary.Entry e = dict.get(w);
            if (e != null && !e.parts.isEmpty() && (key == null || e.word.length() > key.word.length())) {
                key = e;
            }
        }
        String note = "";
        if (key != null) {
            Map.Entry<String, List<String>> part = key.parts.entrySet().iterator().next();
            note = "重点词汇:" + key.word + " " + key.sound + " " + part.getKey() + " " + part.getValue().get(0);
        }
        return Http.Response.json(Json.obj("message", Json.obj(
                "picture", Media.picUrl("s" + (i + 1)),
                "content", en,
                "translation", s.get("cn"),
                "note", note,
                "tts", Media.toneUrl(en, "en"))));
    }

    /**
     * ?w=WORD&key=...: XML with the word, its phonetic and two <pron> URLs, American first then
     * British, and its meanings; a word not in the dictionary gives only <key>.
     */
    Http.Response dictionary(Http.Request req) {
        String w = req.param("w", "").trim();
        Dictionary.Entry e = dict.get(w);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<dict num=\"219\" id=\"219\" name=\"219\">\n");
        x.append("<key>").append(xml(w)).append("</key>\n");
        if (e != null) {
            for (String accent : new String[] {"am", "en"}) {
                x.append("<ps>").append(xml(e.phonetic())).append("</ps>\n");
                x.append("<pron>").append(xml(Media.toneUrl(e.word, accent))).append("</pron>\n");
            }
            for (Map.Entry<String, List<String>> p : e.parts.entrySet()) {
                x.append("<pos>").append(xml(p.getKey())).append("</pos>\n<acceptation>")
                        .append(xml(String.join("; ", p.getValue()))).append("</acceptation>\n");
            }
        }
        return new Http.Response(200, "text/xml; charset=utf-8",
                x.append("</dict>\n").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
