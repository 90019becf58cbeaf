// Backend stand-in for the tests and the start command (not the real server): the app's own
// server's keyword search (203.0.113.10:81 /youku/garbage/search.php, VideoApis
// getVideoListByKeyWord behind SearchActivity), over the picture list's descriptions.

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VideoSearch {
    static final int PAGE_SIZE = 9;

    /** The picture list (data/pictures.json): {desc, who}. */
    private final List<Object> pictures;

    @SuppressWarnings("unchecked")
    public VideoSearch() throws IOException {
        this.pictures = (List<Object>) StubServer.json("pictures.json");
    }

    public void register(Http.Router r) {
        r.exact(MyEnglishApi.HOST, "/youku/garbage/search.php", this::search);
    }

    /**
     * GET ?keyword=K&page=P (from 1): {"list":[{dataId, title, pic}]}, the pictures whose
     * description holds K, PAGE_SIZE a page; an empty list past the last page or for no keyword.
     */
    @SuppressWarnings("unchecked")
    Http.Response search(Http.Request req) {
        String keyword = req.param("keyword", "").trim();
        List<Object> found = new ArrayList<>();
        for (int i = 0; i < pictures.size() && !keyword.isEmpty(); i++) {
            String desc = String.valueOf(((Map<String, Object>) pictures.get(i)).get("desc"));
            if (desc.contains(keyword)) {
                String n = String.valueOf(i + 1);
                found.add(Json.obj("dataId", "pic" + n, "title", desc, "pic", Media.picUrl(n)));
            }
        }
        int from = Math.min(found.size(), (Math.max(1, req.intParam("page", 1)) - 1) * PAGE_SIZE);
        return Http.Response.json(Json.obj("list", found.subList(from, Math.min(found.size(), from + PAGE_SIZE))));
    }
}
