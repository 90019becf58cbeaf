// Backend stand-in for the tests and the start command (not the real server): iciba's news
// site (news.iciba.com) behind the older news panel (model/ZiXunList) and ZiXunActivity: the
// list pages of a section, /<section>/ and /<section>/<n>.shtml, one article page each, and a
// placeholder picture per article (the last article's address answers with a page, not a
// picture). The articles are in data/news.json, newest first; dates are derived here.

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcibaNews {
    static final String HOST = "news.iciba.com";
    static final String SECTION = "ZiXun";
    static final int PAGE_SIZE = 3;
    private static final Pattern LIST = Pattern.compile("/" + SECTION + "/(?:(\\d+)\\.shtml)?");
    private static final Pattern ARTICLE = Pattern.compile("/article/(\\d+)\\.shtml");
    private static final Pattern IMAGE = Pattern.compile("/images/(\\d+)\\.png");

    /** {title, text[]}, newest first. */
    private final List<Object> articles;

    @SuppressWarnings("unchecked")
    public IcibaNews() throws IOException {
        articles = (List<Object>) StubServer.json("news.json");
    }

    public void register(Http.Router r) {
        r.prefix(HOST, "/", this::page);
    }

    Http.Response page(Http.Request req) throws IOException {
        Matcher m;
        if ((m = LIST.matcher(req.path)).matches()) {
            int page = m.group(1) == null ? 1 : Integer.parseInt(m.group(1));
            int from = (page - 1) * PAGE_SIZE;
            if (page < 1 || from >= articles.size()) {
                return Http.Response.text(404, "no such page");
            }
            StringBuilder html = new StringBuilder();
            for (int i = from; i < Math.min(articles.size(), from + PAGE_SIZE); i++) {
                html.append("<div class=\"con\"><div class=\"con_img\"><img src=\"").append(url("/images/", i))
                        .append(".png\"></div><div class=\"con_img_title\"><a href=\"").append(url("/article/", i))
                        .append(".shtml\">").append(escape(title(i))).append("</a></div><div class=\"con_img_time\">")
                        .append(MyEnglishApi.NEWEST_DAY.minusDays(i)).append("</div></div>\n");
            }
            return html(SECTION + " " + page, html.toString());
        }
        if ((m = ARTICLE.matcher(req.path)).matches() && Integer.parseInt(m.group(1)) < articles.size()) {
            int i = Integer.parseInt(m.group(1));
            StringBuilder html = new StringBuilder("<div class=\"con\"><p><img src=\"" + url("/images/", i) + ".png\"></p>");
            for (Object p : (List<?>) article(i).get("text")) {
                html.append("<p>").append(escape((String) p)).append("</p>");
            }
            return html(title(i), "<h1>" + escape(title(i)) + "</h1>" + html + "</div>");
        }
        if ((m = IMAGE.matcher(req.path)).matches() && Integer.parseInt(m.group(1)) < articles.size()) {
            int n = Integer.parseInt(m.group(1));
            if (n == articles.size() - 1) {
                return html("no picture", "<p>no picture</p>");
            }
            return Http.Response.bytes("image/png", Media.png(300, 200, Media.colour(n + 120), String.valueOf(n + 1), "news"));
        }
        return Http.Response.text(404, "no such page");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> article(int i) {
        return (Map<String, Object>) articles.get(i);
    }

    private String title(int i) {
        return (String) article(i).get("title");
    }

    private static String url(String dir, int i) {
        return "http://" + HOST + dir + i;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Http.Response html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body>\n" + body + "</body></html>";
        return new Http.Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
