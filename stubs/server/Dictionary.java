// Backend stand-in for the tests and the start command (not the real server): the app's own
// dictionary (src/main/res/raw/english, table words) loaded into memory, with prefix search,
// meanings split by part of speech, synonyms (words sharing a gloss) and regular inflections.

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Dictionary {

    /** One row of the words table. */
    public static final class Entry {
        public final long id;
        public final String word;
        public final String sound;
        public final String example;
        /** Part label ("n.", "v.", "adj.", "adv.") to its glosses, in the order of desc. */
        public final Map<String, List<String>> parts = new LinkedHashMap<>();

        Entry(long id, String word, String sound, String desc, String example) {
            this.id = id;
            this.word = word;
            this.sound = sound == null ? "" : sound;
            this.example = example == null ? "" : example;
            for (String line : (desc == null ? "" : desc).split("\n")) {
                int dot = line.indexOf(". ");
                if (dot <= 0) {
                    continue;
                }
                List<String> glosses = parts.computeIfAbsent(line.substring(0, dot + 1), k -> new ArrayList<>());
                for (String g : line.substring(dot + 2).split("; ")) {
                    if (!g.isBlank()) {
                        glosses.add(g.trim());
                    }
                }
            }
        }

        /** The phonetic without the surrounding slashes: "/ˈæpəl/" gives "ˈæpəl". */
        public String phonetic() {
            return sound.replaceAll("^/|/$", "");
        }
    }

    private final TreeMap<String, Entry> words = new TreeMap<>();
    /** "n.|gloss" to the words listing that gloss, for synonyms. */
    private final Map<String, List<String>> byGloss = new HashMap<>();
    /** Irregular forms: "v|go" to {past, past participle}, "n|child" to {plural}. */
    private final Map<String, String[]> irregular = new HashMap<>();

    public Dictionary(Path sqliteFile, Path irregularFile) throws IOException {
        SqliteReader.Table t = new SqliteReader(sqliteFile).readTable("words");
        int cId = t.column("_id");
        int cWord = t.column("word");
        int cSound = t.column("sound");
        int cDesc = t.column("desc");
        int cExample = t.column("example");
        for (Object[] r : t.rows) {
            if (r[cWord] == null) {
                continue;
            }
            Entry e = new Entry(((Number) r[cId]).longValue(), ((String) r[cWord]).toLowerCase(),
                    (String) r[cSound], (String) r[cDesc], (String) r[cExample]);
            words.putIfAbsent(e.word, e);
        }
        for (Entry e : words.values()) {
            for (Map.Entry<String, List<String>> p : e.parts.entrySet()) {
                for (String g : p.getValue()) {
                    byGloss.computeIfAbsent(p.getKey() + "|" + g, k -> new ArrayList<>()).add(e.word);
                }
            }
        }
        for (String line : Files.readAllLines(irregularFile)) {
            String[] f = line.trim().split("\\s+");
            if (f.length >= 3 && !f[0].startsWith("#")) {
                String[] forms = new String[f.length - 2];
                System.arraycopy(f, 2, forms, 0, forms.length);
                irregular.put(f[0] + "|" + f[1], forms);
            }
        }
    }

    public int size() {
        return words.size();
    }

    /** Every entry, in alphabetical order. */
    public java.util.Collection<Entry> all() {
        return words.values();
    }

    public Entry get(String word) {
        return word == null ? null : words.get(word.trim().toLowerCase());
    }

    /**
     * Up to max entries whose word starts with prefix (case-insensitive): the word itself first,
     * then shorter words before longer ones (a rough stand-in for how common they are).
     */
    public List<Entry> startingWith(String prefix, int max) {
        List<Entry> out = new ArrayList<>();
        String p = prefix.trim().toLowerCase();
        if (p.isEmpty()) {
            return out;
        }
        for (Entry e : words.tailMap(p, true).values()) {
            if (!e.word.startsWith(p)) {
                break;
            }
            out.add(e);
        }
        out.sort(Comparator.comparingInt((Entry e) -> e.word.length()).thenComparing(e -> e.word));
        return out.subList(0, Math.min(max, out.size()));
    }

    /**
     * Synonyms of one part: for each gloss shared with other words (the same WordNet sense),
     * the gloss and those other words. Quotation credits ("- Author") are not senses.
     */
    public Map<String, List<String>> synonyms(Entry e, String part) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (String g : e.parts.getOrDefault(part, Collections.emptyList())) {
            if (g.startsWith("-")) {
                continue;
            }
            List<String> others = new ArrayList<>(byGloss.getOrDefault(part + "|" + g, Collections.emptyList()));
            others.remove(e.word);
            if (!others.isEmpty()) {
                out.put(g, others);
            }
        }
        return out;
    }

    /**
     * Inflections in iciba's "exchange" keys, only for the parts the word has: plural for nouns;
     * past, past participle, -ing and third person for verbs. Irregular forms come from the list.
     */
    public Map<String, List<String>> inflections(Entry e) {
        // Adjectives get no word_er or word_est here, although iciba's exchange also carries those
        // keys.
        Map<String, List<String>> out = new LinkedHashMap<>();
        String w = e.word;
        if (!w.matches("[a-z]{2,}")) {
            return out;
        }
        if (e.parts.containsKey("n.")) {
            String[] irr = irregular.get("n|" + w);
            out.put("word_pl", List.of(irr != null ? irr[0] : sForm(w, false)));
        }
        if (e.parts.containsKey("v.")) {
            String[] irr = irregular.get("v|" + w);
            out.put("word_past", List.of(irr != null ? irr[0] : edForm(w)));
            out.put("word_done", List.of(irr != null ? irr[irr.length - 1] : edForm(w)));
            out.put("word_ing", List.of(ingForm(w)));
            out.put("word_third", List.of(w.equals("be") ? "is" : w.equals("have") ? "has" : sForm(w, true)));
        }
        return out;
    }

    // ---- regular spelling rules ----

    private static boolean vowel(char c) {
        return "aeiou".indexOf(c) >= 0;
    }

    static String sForm(String w, boolean verb) {
        if (w.matches(".*(s|x|z|ch|sh)") || verb && w.matches(".*[^aeiouy]o")) {
            return w + "es";
        }
        if (w.endsWith("y") && !vowel(w.charAt(w.length() - 2))) {
            return w.substring(0, w.length() - 1) + "ies";
        }
        return w + "s";
    }

    static String edForm(String w) {
        if (w.endsWith("e")) {
            return w + "d";
        }
        if (w.endsWith("y") && !vowel(w.charAt(w.length() - 2))) {
            return w.substring(0, w.length() - 1) + "ied";
        }
        return doubled(w) + "ed";
    }

    static String ingForm(String w) {
        if (w.endsWith("ie")) {
            return w.substring(0, w.length() - 2) + "ying";
        }
        if (w.endsWith("e") && !w.endsWith("ee") && !w.endsWith("ye") && !w.endsWith("oe") && w.length() > 2) {
            return w.substring(0, w.length() - 1) + "ing";
        }
        return doubled(w) + "ing";
    }

    /** One-syllable consonant-vowel-consonant words double the last letter: stop, stopped. */
    private static String doubled(String w) {
        int n = w.length();
        if (n < 3) {
            return w;
        }
        char a = w.charAt(n - 3);
        char b = w.charAt(n - 2);
        char c = w.charAt(n - 1);
        int vowelGroups = w.replaceAll("[^aeiouy]+", " ").trim().split(" ").length;
        if (!vowel(a) && vowel(b) && !vowel(c) && "wxy".indexOf(c) < 0 && vowelGroups == 1) {
            return w + c;
        }
        return w;
    }
}
