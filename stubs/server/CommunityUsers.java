// Backend stand-in for the tests and the start command (not the real server): the older
// generation's community user calls on the app's own server (203.0.113.10:8080, com.zenvinor
// Model.GETUSER and Model.UPDATEUSER): a profile per user id, kept in memory, and the uploaded
// head pictures.

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CommunityUsers {
    static final String HOST = "203.0.113.10:8080";
    /** The profile fields that updateuser.jsp sets, as the app sends them and as getuser.jsp names them. */
    private static final String[][] FIELDS = {{"uage", "uage"}, {"uhobbies", "uhobbles"}, {"uplace", "uplace"},
            {"uexplain", "uexplain"}, {"ubrand", "ubrand"}, {"usex", "usex"}};

    /** user id to profile (getuser.jsp's names). */
    private final Map<String, Map<String, Object>> profiles = new ConcurrentHashMap<>();
    /** head picture file name to its bytes. */
    private final Map<String, byte[]> heads = new ConcurrentHashMap<>();

    public void register(Http.Router r) {
        r.exact(HOST, "/app/getuser.jsp", this::getUser);
        r.exact(HOST, "/app/updateuser.jsp", this::updateUser);
        r.prefix(HOST, "/app/head/", this::head);
    }

    /** GET ?uid=U: [profile], or [] for an unknown user. */
    Http.Response getUser(Http.Request req) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> p = profiles.get(req.param("uid", ""));
        if (p != null) {
            out.add(p);
        }
        return Http.Response.json(out);
    }

    /**
     * POST json={"uid","uhead","uexplain","uage","uhobbies","uplace","ubrand","usex"}, img=Base64
     * picture: updates the user's profile (made on its first update) and, when uhead and img are
     * both given, stores the picture as uhead. Answers the text "ok".
     */
    @SuppressWarnings("unchecked")
    Http.Response updateUser(Http.Request req) {
        Object parsed = Json.parse(req.param("json", "{}"));
        Map<String, Object> in = parsed instanceof Map ? (Map<String, Object>) parsed : Map.of();
        String uid = String.valueOf(in.getOrDefault("uid", "")).trim();
        if (uid.isEmpty() || uid.equals("null")) {
            return Http.Response.text(400, "uid is required");
        }
        Map<String, Object> p = profiles.computeIfAbsent(uid, id -> new LinkedHashMap<>(
                Json.obj("userid", id, "utime", LocalDate.now().toString())));
        for (String[] f : FIELDS) {
            if (in.get(f[0]) != null) {
                p.put(f[1], String.valueOf(in.get(f[0])));
            }
        }
        String uhead = String.valueOf(in.getOrDefault("uhead", ""));
        String img = req.param("img", "");
        if (!uhead.isEmpty() && !img.isEmpty()) {
            heads.put(uhead, Base64.getMimeDecoder().decode(img));
            p.put("uhead", uhead);
        }
        return Http.Response.text(200, "ok");
    }

    /** GET /app/head/NAME: an uploaded head picture. */
    Http.Response head(Http.Request req) {
        byte[] png = heads.get(req.path.substring("/app/head/".length()));
        return png == null ? Http.Response.text(404, "no such picture") : Http.Response.bytes("image/png", png);
    }
}
