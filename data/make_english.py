#!/usr/bin/env python3
"""Build src/main/res/raw/english, the app's SQLite dictionary (R.raw.english).

From: Debian's WordNet 3.0 files in /usr/share/wordnet (glosses, examples, and
sense tag counts from cntlist.rev) and IPA from espeak-ng (en-us voice).
Needs:  apt-get install -y wordnet-base espeak-ng     (Python 3 stdlib only)
Run:    python3 data/make_english.py        (from the repo root; deterministic)

Table words(_id, word, sound, desc, example) holds the 15324 single lowercase
words with the highest summed WordNet sense tag counts (ties alphabetical),
numbered 0..15323 in alphabetical order; WordStudy draws ids in that range.
"""
import collections, os, re, sqlite3, subprocess

WN = "/usr/share/wordnet"
OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "res", "raw", "english")
COUNT = 15324
# sense-key ss_type digit -> part label; index/data file suffix per label
SS_TYPE = {"1": "n.", "2": "v.", "3": "adj.", "4": "adv.", "5": "adj."}
FILES = {"n.": "noun", "v.": "verb", "adj.": "adj", "adv.": "adv"}
PARTS = list(FILES)


def tag_counts():
    """word -> {part: summed tag count} from cntlist.rev (sense_key sense_number tag_cnt)."""
    counts = collections.defaultdict(collections.Counter)
    with open(f"{WN}/cntlist.rev") as f:
        for line in f:
            key, _, cnt = line.split()
            lemma, rest = key.split("%")
            if re.fullmatch(r"[a-z]{2,}", lemma):
                counts[lemma][SS_TYPE[rest[0]]] += int(cnt)
    return counts


def synsets():
    """(word, part) -> glosses of its synsets in WordNet's sense-frequency order."""
    result = {}
    for part, name in FILES.items():
        data = open(f"{WN}/data.{name}", "rb").read()
        with open(f"{WN}/index.{name}") as f:
            for line in f:
                if line.startswith(" "):
                    continue  # licence header
                fields = line.split()
                n_senses = int(fields[2])
                offsets = [int(o) for o in fields[-n_senses:]]
                result[(fields[0], part)] = [
                    data[o:data.index(b"\n", o)].decode().split(" | ", 1)[1].strip() for o in offsets]
    return result


def split_gloss(gloss):
    """WordNet gloss 'def; def; "example"; "example" - Author' -> (definition text, [examples]).

    Definitions come first; a few glosses have unbalanced quotes, so the definition
    stops at the first ';'-part holding a quote (keeping its head in 'def: "ex"' or
    'def, e.g. "ex"'), and examples must be quoted phrases."""
    definition = []
    for part in gloss.split(";"):
        if '"' in part:
            head = part.split('"')[0].strip()
            if head.endswith((":", ",")):
                definition.append(re.sub(r"\W*(\be\.g\.|\bas in)?\W*$", "", head))
            break
        definition.append(part.strip())
    definition = [d for d in definition if d]
    examples = [e.strip() for e in re.findall(r'"([^"]+)"', gloss) if " " in e.strip()]
    return ", ".join(definition), examples


def ipa(words, chunk=500):
    """IPA per word from espeak-ng, one input line -> one output line; '' when none."""
    def run(batch):
        out = subprocess.run(["espeak-ng", "-q", "--ipa", "-v", "en-us"], input="\n".join(batch) + "\n",
                             capture_output=True, text=True, check=True).stdout
        return [l for l in out.split("\n") if l.strip()]
    result = []
    for i in range(0, len(words), chunk):
        batch = words[i:i + chunk]
        lines = run(batch)
        if len(lines) != len(batch):  # misaligned: redo this chunk word by word
            lines = [" ".join(run([w])) for w in batch]
        result += lines
    clean = lambda s: re.sub(r"\([a-z-]+\)|[_‿\s]", "", s)  # language-switch tags, linkers, spaces
    return [f"/{clean(s)}/" if clean(s) else "" for s in result]


def main():
    counts = tag_counts()
    glosses = synsets()
    # cntlist.rev keeps some sense keys (e.g. "although") that WordNet 3.0 has no synset for
    known = [w for w in counts if any((w, p) in glosses for p in PARTS)]
    top = sorted(known, key=lambda w: (-sum(counts[w].values()), w))[:COUNT]
    words = sorted(top)
    sounds = ipa(words)

    rows = []
    for i, (word, sound) in enumerate(zip(words, sounds)):
        # parts ordered by how often the word was tagged as that part, then n. v. adj. adv.
        parts = sorted((p for p in PARTS if (word, p) in glosses), key=lambda p: (-counts[word][p], PARTS.index(p)))
        lines, examples = [], []
        for p in parts:
            split = [split_gloss(g) for g in glosses[(word, p)]]
            defs = list(dict.fromkeys(d for d, _ in split if d))[:3]
            lines.append(f"{p} " + "; ".join(defs))
            examples += [e for _, ex in split for e in ex]
        own = [e for e in examples if re.search(rf"\b{word}\b", e, re.I)]
        rows.append((i, word, sound, "\n".join(lines), (own or examples or [""])[0]))

    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    db.executescript("""
        PRAGMA page_size = 4096;
        CREATE TABLE android_metadata (locale TEXT);
        INSERT INTO android_metadata VALUES ('en_US');
        CREATE TABLE words (_id INTEGER PRIMARY KEY, word TEXT, sound TEXT, desc TEXT, example TEXT);
    """)
    db.executemany("INSERT INTO words VALUES (?, ?, ?, ?, ?)", rows)
    db.execute("CREATE INDEX words_word ON words (word)")
    db.commit()
    db.execute("VACUUM")

    n, lo, hi = db.execute("SELECT count(*), min(_id), max(_id) FROM words").fetchone()
    print(f"{n} rows, _id {lo}..{hi}, {sum(1 for r in rows if not r[2])} without sound")
    for row in db.execute("SELECT * FROM words WHERE word IN ('apple', 'apply', 'application', 'run', 'zoo')"):
        print(row)
    db.close()
    print(f"{os.path.relpath(OUT)}: {os.path.getsize(OUT)} bytes")


if __name__ == "__main__":
    main()
