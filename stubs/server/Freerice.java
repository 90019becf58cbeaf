// Backend stand-in for the tests and the start command (not the real server): a plain game-server
// stand-in for the Freerice engine (engine.freerice.com /games...) and its question pictures
// (beta.freerice.com /images/words/...). Questions are made from the app's dictionary: a word and
// four meanings, or a meaning and four words; the picture categories show the word in a picture.
// Each game keeps its category, level, rice, streak and current question in memory.

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class Freerice {
    static final String ENGINE = "engine.freerice.com";
    static final String BETA = "beta.freerice.com";
    static final int RICE_PER_ANSWER = 10;
    static final int LEVELS = 5;
    /** The app's categories: vocabulary asks a word's meaning; these two show the word in a picture. */
    static final String VOCABULARY = "3ea0b71b-8486-5914-a2db-a4994c02adb6";
    static final Set<String> PICTURES = Set.of("657aec44-4583-526f-9899-d5233ba0c15c",
            "39a0cfe3-d2ec-531f-ba1c-c46d889ad1a1");
    /** These ask for the word that has the given meaning. */
    static final Set<String> MEANINGS = Set.of("59896e30-aab5-5ea3-ad91-a9ca0b405289",
            "ed333c42-77cb-5ec7-b9a1-b3ce30d4d6d5", "36b349de-7275-4d0f-b0de-c1e9781ae8a0",
            "912698c0-751d-52ea-8421-9932f9b02dbe", "0c8a5ad9-4ec4-5303-a988-4a588388b9ce");

    private static final class Question {
        final String id = UUID.randomUUID().toString();
        String text;
        String picture;
        final List<Map<String, Object>> options = new ArrayList<>();
        String rightId;
        String rightText;
    }

    private static final class Game {
        final String id = UUID.randomUUID().toString();
        String category;
        int level;
        long rice;
        int streak;
        Question question;
    }

    /** Words by level (1..5, by length: up to 4 letters, 5-6, 7-8, 9-10, longer). */
    private final List<List<Dictionary.Entry>> levels = new ArrayList<>();
    private final Map<String, Game> games = new HashMap<>();
    private final Random random = new Random();

    public Freerice(Dictionary dict) {
        for (int i = 0; i < LEVELS; i++) {
            levels.add(new ArrayList<>());
        }
        for (Dictionary.Entry e : dict.all()) {
            String m = meaning(e);
            if (e.word.matches("[a-z]+") && m != null && !m.toLowerCase().contains(e.word)) {
                levels.get(Math.min(LEVELS, Math.max(1, (e.word.length() - 1) / 2)) - 1).add(e);
            }
        }
    }

    public void register(Http.Router r) {
        r.exact(ENGINE, "/games", this::create);
        r.prefix(ENGINE, "/games/", this::game);
        r.prefix(BETA, "/images/words/", this::picture);
    }

    /** The first gloss of the word's first part, which is what its questions ask for. */
    static String meaning(Dictionary.Entry e) {
        for (List<String> glosses : e.parts.values()) {
            for (String g : glosses) {
                if (!g.startsWith("-")) {
                    return g;
                }
            }
        }
        return null;
    }

    private static boolean hasGloss(Dictionary.Entry e, String gloss) {
        for (List<String> glosses : e.parts.values()) {
            if (glosses.contains(gloss)) {
                return true;
            }
        }
        return false;
    }

    private static boolean known(String category) {
        return VOCABULARY.equals(category) || PICTURES.contains(category) || MEANINGS.contains(category);
    }

    /** A new question of the game's category from the words of its level; only one option fits. */
    private Question ask(Game g) {
        List<Dictionary.Entry> words = levels.get(g.level - 1);
        Dictionary.Entry right = words.get(random.nextInt(words.size()));
        List<Dictionary.Entry> picked = new ArrayList<>(List.of(right));
        while (picked.size() < 4) {
            Dictionary.Entry e = words.get(random.nextInt(words.size()));
            boolean clash = hasGloss(e, meaning(right)) || hasGloss(right, meaning(e));
            for (Dictionary.Entry p : picked) {
                clash |= meaning(p).equals(meaning(e));
            }
            if (!clash) {
                picked.add(e);
            }
        }
        Collections.shuffle(picked, random);
        boolean byMeaning = MEANINGS.contains(g.category);
        Question q = new Question();
        if (byMeaning) {
            q.text = "Which word means: " + meaning(right) + "?";
        } else if (PICTURES.contains(g.category)) {
            q.text = "The word in the picture means:";
            q.picture = "images/words/" + right.word + ".png";
        } else {
            q.text = right.word + " means:";
        }
        for (Dictionary.Entry e : picked) {
            String id = UUID.randomUUID().toString();
            String text = byMeaning ? e.word : meaning(e);
            q.options.add(Json.obj("id", id, "text", text));
            if (e == right) {
                q.rightId = id;
                q.rightText = text;
            }
        }
        return q;
    }

    /** {"data":{"id","type","attributes":{...}}}; answer is the result of the last answer, or null. */
    private static Http.Response reply(int status, Game g, Map<String, Object> answer) {
        Map<String, Object> question = Json.obj("text", g.question.text, "options", g.question.options);
        if (g.question.picture != null) {
            question.put("resources", List.of(Json.obj("url", g.question.picture)));
        }
        Map<String, Object> attributes = Json.obj("rice", g.rice, "streak", g.streak, "level", g.level,
                "category", g.category, "question_id", g.question.id, "question", question);
        if (answer != null) {
            attributes.put("answer", answer);
        }
        return Http.Response.json(status, Json.obj("data", Json.obj("id", g.id, "type", "games", "attributes", attributes)));
    }

    private static Http.Response error(int status, String detail) {
        return Http.Response.json(status, Json.obj("errors", List.of(Json.obj("detail", detail))));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Http.Request req) {
        Object o = Json.parse(req.bodyText().isBlank() ? "{}" : req.bodyText());
        return o instanceof Map ? (Map<String, Object>) o : new HashMap<>();
    }

    private static int level(Object o) {
        int level = o instanceof Number ? ((Number) o).intValue() : 1;
        return Math.min(LEVELS, Math.max(1, level));
    }

    /** POST /games {"category","level","user"}: a new game at rice 0 with its first question. */
    synchronized Http.Response create(Http.Request req) {
        if (!req.method.equals("POST")) {
            return error(405, "method not allowed");
        }
        Map<String, Object> b = body(req);
        Game g = new Game();
        g.category = String.valueOf(b.get("category"));
        if (!known(g.category)) {
            return error(422, "unknown category");
        }
        g.level = level(b.get("level"));
        g.question = ask(g);
        games.put(g.id, g);
        return reply(201, g, null);
    }

    /**
     * GET /games/{id}: the game as it is. PATCH (or POST with X-HTTP-Method-Override)
     * /games/{id}/category {"category","level"}: a question of the new kind;
     * /games/{id}/answer {"answer","question"}: checks the answer (rice and streak), then the next question.
     */
    synchronized Http.Response game(Http.Request req) {
        String[] parts = req.path.substring("/games/".length()).split("/");
        Game g = games.get(parts[0]);
        if (g == null) {
            return error(404, "no such game");
        }
        String method = req.headers.getOrDefault("x-http-method-override", req.method);
        if (parts.length == 1 && req.method.equals("GET")) {
            return reply(200, g, null);
        }
        if (parts.length != 2 || !method.equals("PATCH") && !method.equals("POST")) {
            return error(405, "method not allowed");
        }
        Map<String, Object> b = body(req);
        if (parts[1].equals("category")) {
            String category = String.valueOf(b.getOrDefault("category", g.category));
            if (!known(category)) {
                return error(422, "unknown category");
            }
            g.category = category;
            g.level = level(b.get("level"));
            g.question = ask(g);
            return reply(200, g, null);
        }
        if (!parts[1].equals("answer")) {
            return error(404, "no such action");
        }
        if (!g.question.id.equals(b.get("question"))) {
            return error(409, "not the current question");
        }
        boolean correct = g.question.rightId.equals(b.get("answer"));
        if (correct) {
            g.rice += RICE_PER_ANSWER;
            g.streak++;
        } else {
            g.streak = 0;
        }
        Map<String, Object> answer = Json.obj("correct", correct, "options", g.question.rightText);
        g.question = ask(g);
        return reply(200, g, answer);
    }

    /** GET /images/words/{word}.png: a picture showing the word. */
    Http.Response picture(Http.Request req) throws IOException {
        String name = req.path.substring("/images/words/".length());
        if (!name.matches("[a-z]+\\.png")) {
            return Http.Response.text(404, "no such picture");
        }
        String word = name.substring(0, name.length() - 4);
        int width = Math.max(720, 75 * word.length() + 80);
        return Http.Response.bytes("image/png", Media.png(width, 360, Media.colour(word.hashCode()), word, "freerice"));
    }
}
