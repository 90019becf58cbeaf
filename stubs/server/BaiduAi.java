// Backend stand-in for the tests and the start command (not the real service): Baidu AI's OAuth
// token and image recognition (aip.baidubce.com). A token is handed to any client; the recognition
// decodes the image it is sent and names its main colours, each with its share of the picture as
// the score, in the shape of Baidu's advanced_general answer.

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;

public final class BaiduAi {
    static final String HOST = "aip.baidubce.com";

    private final Set<String> tokens = new HashSet<>();
    private long logId = 1000;

    public void register(Http.Router r) {
        r.exact(HOST, "/oauth/2.0/token", this::token);
        r.exact(HOST, "/rest/2.0/image-classify/v2/advanced_general", this::classify);
    }

    /** grant_type=client_credentials with client_id and client_secret: a new access_token. */
    synchronized Http.Response token(Http.Request req) {
        if (!req.param("grant_type", "").equals("client_credentials") || req.param("client_id", "").isEmpty()
                || req.param("client_secret", "").isEmpty()) {
            return Http.Response.json(401, Json.obj("error", "invalid_client", "error_description", "unknown client id"));
        }
        String token = "24." + UUID.randomUUID().toString().replace("-", "");
        // Tokens are never dropped from this set, so the advertised expires_in is never enforced,
        // as Baidu's service would enforce it.
        tokens.add(token);
        return Http.Response.json(Json.obj("access_token", token, "expires_in", 2592000L, "scope", "brain_all_scope"));
    }

    /**
     * POST ?access_token=T, form image=base64: {"log_id", "result_num", "result":[{"keyword",
     * "score", "root", "baike_info":{"baike_url", "image_url", "description"}}]}, the colours that
     * cover at least 5% of the picture (at most 5, largest first; the largest always).
     */
    synchronized Http.Response classify(Http.Request req) {
        long id = ++logId;
        if (!tokens.contains(req.param("access_token", ""))) {
            return Http.Response.json(Json.obj("log_id", id, "error_code", 110L, "error_msg", "Access token invalid or no longer valid"));
        }
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(req.param("image", ""))));
        } catch (Exception e) {
            img = null;
        }
        if (img == null) {
            return Http.Response.json(Json.obj("log_id", id, "error_code", 216201L, "error_msg", "image format error"));
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        int stepX = Math.max(1, img.getWidth() / 200), stepY = Math.max(1, img.getHeight() / 200), total = 0;
        for (int y = 0; y < img.getHeight(); y += stepY) {
            for (int x = 0; x < img.getWidth(); x += stepX) {
                int rgb = img.getRGB(x, y);
                if ((rgb >>> 24) >= 128) { // transparent pixels are no part of the picture
                    counts.merge(colourName(rgb), 1, Integer::sum);
                    total++;
                }
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> result = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sorted) {
            double share = (double) e.getValue() / total;
            if (result.size() == 5 || (!result.isEmpty() && share < 0.05)) {
                break;
            }
            String desc = "图片" + img.getWidth() + "×" + img.getHeight() + "像素,约" + Math.round(share * 100) + "%为" + e.getKey();
            // baike_info is always sent here, with empty links, whatever baike_num the request
            // gives. Baidu's service adds it only when baike_num is above 0.
            result.add(Json.obj("keyword", e.getKey() + "物体", "score", Math.round(share * 10000) / 10000.0,
                    "root", "颜色", "baike_info", Json.obj("baike_url", "", "image_url", "", "description", desc)));
        }
        return Http.Response.json(Json.obj("log_id", id, "result_num", (long) result.size(), "result", result));
    }

    /** The colour name of an RGB pixel, by brightness, saturation and hue. */
    static String colourName(int rgb) {
        float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, null);
        if (hsb[2] < 0.2f) {
            return "黑色";
        }
        if (hsb[1] < 0.2f) {
            return hsb[2] > 0.85f ? "白色" : "灰色";
        }
        float h = hsb[0] * 360;
        return h < 15 || h >= 345 ? "红色" : h < 40 ? "橙色" : h < 70 ? "黄色" : h < 160 ? "绿色"
                : h < 200 ? "青色" : h < 260 ? "蓝色" : h < 290 ? "紫色" : "粉色";
    }
}
