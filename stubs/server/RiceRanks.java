// Backend stand-in for the tests and the start command (not the real server): the rice ranking of
// the app's own server at 203.0.113.10:81 (/youku/myenglish/...). addfreeuser.php notes a user's
// Freerice game or adds the rice of a right answer, getranklist.php lists the users by rice and
// getmyrank.php gives one user's place, all over the users that adduser.php registered (Users).

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Shares the Users registry with MyEnglishApi and locks on that object for every update and
 * ranking. addFreeUser either records a game id or adds a non-negative rice amount, and stamps
 * lastTime in both cases. ranked() orders users by rice, most first, with ties broken by id.
 * rankList clamps the page size to 1..100 and counts pages from 1, so page 2 with size 50 starts
 * at index 50. myRank reports a place counted from 1.
 */
public final class RiceRanks {
    private final Users users;

    public RiceRanks(Users users) {
        this.users = users;
    }

    public void register(Http.Router r) {
        r.exact(MyEnglishApi.HOST, "/youku/myenglish/addfreeuser.php", this::addFreeUser);
        r.exact(MyEnglishApi.HOST, "/youku/myenglish/getranklist.php", this::rankList);
        r.exact(MyEnglishApi.HOST, "/youku/myenglish/getmyrank.php", this::myRank);
    }

    /** Users by rice, most first; equal rice in the order they registered. */
    private List<Users.User> ranked() {
        List<Users.User> all = users.all();
        all.sort(Comparator.comparingLong((Users.User u) -> -u.totalRice).thenComparingInt(u -> u.id));
        return all;
    }

    /** POST id, freericeId, action (updatefreericeid or updatetotalrice), rice, time, sign. */
    Http.Response addFreeUser(Http.Request req) {
        synchronized (users) {
            Users.User u = users.byId(req.intParam("id", 0));
            if (u == null) {
                return Http.Response.json(404, Json.obj("code", "404", "msg", "no such user"));
            }
            String action = req.param("action", "");
            if (action.equals("updatefreericeid")) {
                u.freericeId = req.param("freericeId", "");
            } else if (action.equals("updatetotalrice")) {
                u.totalRice += Math.max(0, req.longParam("rice", 0));
            } else {
                return Http.Response.json(400, Json.obj("code", "400", "msg", "unknown action"));
            }
            u.lastTime = System.currentTimeMillis();
            return Http.Response.json(Json.obj("code", "200", "totalrice", String.valueOf(u.totalRice)));
        }
    }

    /** GET page (from 1), size: {"ret":[{nickname, totalrice, lasttime}]} of that page of the ranking. */
    Http.Response rankList(Http.Request req) {
        int size = Math.max(1, Math.min(100, req.intParam("size", 50)));
        int start = (Math.max(1, req.intParam("page", 1)) - 1) * size;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Object> ret = new ArrayList<>();
        synchronized (users) {
            List<Users.User> all = ranked();
            for (int i = start; i < Math.min(all.size(), start + size); i++) {
                Users.User u = all.get(i);
                ret.add(Json.obj("nickname", u.nickname, "totalrice", String.valueOf(u.totalRice),
                        "lasttime", format.format(new Date(u.lastTime))));
            }
        }
        return Http.Response.json(Json.obj("ret", ret));
    }

    /** GET id: {"ret":[{rank}]}, the user's place from 1; {"ret":[]} for an unknown id. */
    Http.Response myRank(Http.Request req) {
        int id = req.intParam("id", 0);
        List<Object> ret = new ArrayList<>();
        synchronized (users) {
            List<Users.User> all = ranked();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).id == id) {
                    ret.add(Json.obj("rank", String.valueOf(i + 1)));
                }
            }
        }
        return Http.Response.json(Json.obj("ret", ret));
    }
}
