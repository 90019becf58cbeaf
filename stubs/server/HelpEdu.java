// Backend stand-in for the tests and the start command (not the real server): the homework
// answer site checkanswer.helpedu.com behind ZuoyeFragment and VideoListPresenter. The books
// (grade, subject, name, number of answer pages) are in data/homeworks.json; ids, barcodes,
// covers and answer pages (placeholder PNGs) are derived here. The book lists refuse a request
// without an Authorization value; the token is not checked.

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HelpEdu {
    static final String HOST = "checkanswer.helpedu.com";
    private static final int FIRST_ID = 20001;
    private static final Pattern IMAGE = Pattern.compile("/img/(cover|answer)/(\\d+)(?:-(\\d+))?\\.png");

    /** {grade, subject, name, pages}; book i has the id FIRST_ID + i. */
    private final List<Object> books;

    @SuppressWarnings("unchecked")
    public HelpEdu() throws IOException {
        books = (List<Object>) StubServer.json("homeworks.json");
    }

    public void register(Http.Router r) {
        r.exact(HOST, "/newHomework/allHomeworks", this::allHomeworks);
        r.exact(HOST, "/homework/searchHomeworkByName", this::searchByName);
        r.exact(HOST, "/homeworkAnswer/getHomeworkAnswerInfo", this::answerInfo);
        r.prefix(HOST, "/img/", this::image);
    }

    /** POST {grade, subject, pageNum, pageSize}: the books of that grade and subject, one page. */
    Http.Response allHomeworks(Http.Request req) {
        if (refused(req)) {
            return Http.Response.json(Json.obj("code", "UNAUTHORIZED", "message", "未授权"));
        }
        Map<String, Object> q = body(req);
        long grade = number(q.get("grade"), 0);
        String subject = String.valueOf(q.get("subject"));
        return page(q, b -> (Long) b.get("grade") == grade && b.get("subject").equals(subject));
    }

    /** POST {name, pageNum, pageSize, ...}: the books whose name contains name (any grade), one page. */
    Http.Response searchByName(Http.Request req) {
        if (refused(req)) {
            return Http.Response.json(Json.obj("code", "UNAUTHORIZED", "message", "未授权"));
        }
        Map<String, Object> q = body(req);
        String name = q.get("name") == null ? "" : q.get("name").toString().trim().toLowerCase();
        return page(q, b -> !name.isEmpty() && b.get("name").toString().toLowerCase().contains(name));
    }

    /** {"code":"ACK","data":[{barcode,id,comments,coverImageUrl,name}]}: page pageNum (from 1) of the matches. */
    @SuppressWarnings("unchecked")
    private Http.Response page(Map<String, Object> q, Predicate<Map<String, Object>> match) {
        long pageNum = Math.max(1, number(q.get("pageNum"), 1));
        long size = Math.max(1, Math.min(50, number(q.get("pageSize"), 8)));
        List<Object> data = new ArrayList<>();
        int seen = 0;
        for (int i = 0; i < books.size() && data.size() < size; i++) {
            Map<String, Object> b = (Map<String, Object>) books.get(i);
            if (match.test(b) && seen++ >= (pageNum - 1) * size) {
                String id = String.valueOf(FIRST_ID + i);
                data.add(Json.obj(
                        "barcode", "97875" + String.format("%08d", FIRST_ID + i),
                        "id", id,
                        "comments", "共" + b.get("pages") + "页答案",
                        "coverImageUrl", "https://" + HOST + "/img/cover/" + id + ".png",
                        "name", b.get("name")));
            }
        }
        return Http.Response.json(Json.obj("code", "ACK", "data", data));
    }

    /**
     * POST {grade, homeworkId, masterNo}: {"code":"ACK","data":[{id, name, contentImg:[page urls]}]};
     * an unknown id gives code NOT_FOUND and no data.
     */
    @SuppressWarnings("unchecked")
    Http.Response answerInfo(Http.Request req) {
        int i = index(String.valueOf(body(req).get("homeworkId")));
        if (i < 0) {
            return Http.Response.json(Json.obj("code", "NOT_FOUND", "message", "没有找到该作业的答案"));
        }
        Map<String, Object> b = (Map<String, Object>) books.get(i);
        String id = String.valueOf(FIRST_ID + i);
        List<Object> pages = new ArrayList<>();
        for (int p = 1; p <= (Long) b.get("pages"); p++) {
            pages.add("https://" + HOST + "/img/answer/" + id + "-" + p + ".png");
        }
        return Http.Response.json(Json.obj("code", "ACK",
                "data", List.of(Json.obj("id", id, "name", b.get("name"), "contentImg", pages))));
    }

    /** GET /img/cover/ID.png (a coloured cover) or /img/answer/ID-P.png (answer page P, light paper). */
    @SuppressWarnings("unchecked")
    Http.Response image(Http.Request req) throws IOException {
        Matcher m = IMAGE.matcher(req.path);
        int i = m.matches() ? index(m.group(2)) : -1;
        if (i < 0 || m.group(1).equals("answer") != (m.group(3) != null)) {
            return Http.Response.text(404, "no such image");
        }
        Map<String, Object> b = (Map<String, Object>) books.get(i);
        int n = i + 1;
        if (m.group(1).equals("cover")) {
            return Http.Response.bytes("image/png", Media.png(300, 400, Media.colour(n + 120), String.valueOf(n),
                    "grade " + b.get("grade")));
        }
        int p = Integer.parseInt(m.group(3));
        if (p < 1 || p > (Long) b.get("pages")) {
            return Http.Response.text(404, "no such page");
        }
        return Http.Response.bytes("image/png", Media.png(600, 800, new Color(0xFA, 0xF6, 0xE8), "p" + p,
                "book " + n + " answers"));
    }

    /** A book list asked for with no Authorization value is refused (code UNAUTHORIZED, no data). */
    private static boolean refused(Http.Request req) {
        return req.headers.getOrDefault("authorization", "").isBlank();
    }

    /** The index of the book with that id, or -1. */
    private int index(String id) {
        try {
            int i = Integer.parseInt(id.trim()) - FIRST_ID;
            return i >= 0 && i < books.size() ? i : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Http.Request req) {
        Object v = Json.parse(req.bodyText());
        return v instanceof Map ? (Map<String, Object>) v : Map.of();
    }

    private static long number(Object v, long def) {
        return v instanceof Number ? ((Number) v).longValue() : def;
    }
}
