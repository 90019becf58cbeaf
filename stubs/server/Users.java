// Backend stand-in for the tests and the start command (not the real server): the registered
// devices, kept in memory only. Ids count up from 1; one imei is one user.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Users {

    public static final class User {
        public final int id;
        public final String imei;
        public String nickname;
        public String phoneType;
        public String version;
        public long totalRice;
        public String freericeId = "";
        /** When the user last registered (started the app) or played, in ms. */
        public long lastTime;

        User(int id, String imei) {
            this.id = id;
            this.imei = imei;
        }

        /** The fields adduser.php answers with, all as strings. */
        public Map<String, Object> toJson() {
            return Json.obj("totalrice", String.valueOf(totalRice), "freericeId", freericeId,
                    "id", String.valueOf(id), "nickname", nickname);
        }
    }

    private final Map<String, User> byImei = new LinkedHashMap<>();
    private final List<User> all = new ArrayList<>();

    /** Registers the device, or returns the user it already is (keeping that user's nickname). */
    public synchronized User register(String imei, String nickname, String phoneType, String version) {
        User u = byImei.get(imei);
        if (u == null) {
            u = new User(all.size() + 1, imei);
            u.nickname = nickname;
            u.phoneType = phoneType;
            byImei.put(imei, u);
            all.add(u);
        }
        u.version = version;
        u.lastTime = System.currentTimeMillis();
        return u;
    }

    public synchronized User byImei(String imei) {
        return byImei.get(imei);
    }

    public synchronized User byId(int id) {
        return id >= 1 && id <= all.size() ? all.get(id - 1) : null;
    }

    public synchronized List<User> all() {
        return new ArrayList<>(all);
    }
}
