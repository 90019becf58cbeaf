// Backend stand-in for the tests and the start command (not the real server): the request and
// response types the handlers see, and the router that picks a handler by host and path.

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Http {
    private Http() {
    }

    /** A handler answers one request; an exception becomes a 500. */
    public interface Handler {
        Response handle(Request r) throws Exception;
    }

    public static final class Request {
        public final String method;
        /** Lower case, with the port only when it is not the scheme's default: "203.0.113.10:81". */
        public final String host;
        public final String path;
        public final String rawQuery;
        public final Map<String, String> query;
        /** Fields of an application/x-www-form-urlencoded body (empty otherwise). */
        public final Map<String, String> form;
        public final byte[] body;
        public final Map<String, String> headers;

        public Request(String method, String host, String path, String rawQuery, byte[] body,
                Map<String, String> headers) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.rawQuery = rawQuery;
            this.body = body;
            this.headers = headers;
            this.query = parseForm(rawQuery);
            String type = headers.getOrDefault("content-type", "");
            this.form = type.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        }

        /** A query parameter, else a form field, else def. */
        public String param(String name, String def) {
            String v = query.get(name);
            if (v == null) {
                v = form.get(name);
            }
            return v == null ? def : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public long longParam(String name, long def) {
            try {
                return Long.parseLong(param(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    public static final class Response {
        public final int status;
        public final String type;
        public final byte[] body;
        /** Bytes per second at which the body is sent, as over a slow link; 0 sends it at once. */
        public int rate;

        public Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Response json(Object value) {
            return json(200, value);
        }

        public static Response json(int status, Object value) {
            return new Response(status, "application/json; charset=utf-8",
                    Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response bytes(String type, byte[] body) {
            return new Response(200, type, body);
        }
    }

    /** Routes by host, then by exact path or else by the longest registered path prefix. */
    public static final class Router {
        private final Map<String, Handler> exact = new HashMap<>();
        private final List<String[]> prefixKeys = new ArrayList<>();
        private final Map<String, Handler> prefixes = new HashMap<>();

        public void exact(String host, String path, Handler h) {
            exact.put(host + " " + path, h);
        }

        /** Every path starting with prefix (e.g. "/youku/pic/") on that host. */
        public void prefix(String host, String prefix, Handler h) {
            prefixKeys.add(new String[] {host, prefix});
            prefixes.put(host + " " + prefix, h);
        }

        public Handler find(String host, String path) {
            Handler h = exact.get(host + " " + path);
            if (h != null) {
                return h;
            }
            String best = null;
            for (String[] k : prefixKeys) {
                if (k[0].equals(host) && path.startsWith(k[1]) && (best == null || k[1].length() > best.length())) {
                    best = k[1];
                }
            }
            return best == null ? null : prefixes.get(host + " " + best);
        }
    }

    /** Writes the body, in pieces a tenth of a second apart when the response has a rate. */
    public static void send(OutputStream out, Response resp) throws IOException {
        int step = resp.rate > 0 ? Math.max(1, resp.rate / 10) : Math.max(1, resp.body.length);
        for (int i = 0; i < resp.body.length; i += step) {
            if (i > 0) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
            out.write(resp.body, i, Math.min(step, resp.body.length - i));
            out.flush();
        }
    }

    /** Parses a=1&b=x%20y; a name without "=" gets "". Later duplicates do not replace earlier ones. */
    public static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            m.putIfAbsent(k, v);
        }
        return m;
    }

    public static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String encode(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
