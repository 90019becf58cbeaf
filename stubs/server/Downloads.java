// Backend stand-in for the tests and the start command (not the real server): files to download
// for the download screen (com.welrerio.ge), on the app's own server: any name under
// /app/download/ is a 256 KB file whose bytes follow from the name, sent at 128 KB/s as over a
// slow link, so that progress, speed and cancelling can be seen.

import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class Downloads {
    static final String HOST = "203.0.113.10:8080";
    static final int SIZE = 256 * 1024;
    static final int RATE = 128 * 1024;

    public void register(Http.Router r) {
        r.prefix(HOST, "/app/download/", this::file);
    }

    Http.Response file(Http.Request req) {
        String name = req.path.substring("/app/download/".length());
        if (name.isEmpty() || name.contains("/")) {
            return Http.Response.text(404, "no such file");
        }
        byte[] body = new byte[SIZE];
        new Random(name.hashCode()).nextBytes(body);
        Http.Response resp = Http.Response.bytes("application/octet-stream", body);
        resp.rate = RATE;
        return resp;
    }
}
