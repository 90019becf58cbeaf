// Backend stand-in for the tests and the start command (not the real server): a small read-only
// reader of SQLite database files (the JDK has no SQLite driver). It reads whole tables only:
// header, sqlite_master on page 1, table b-trees (interior and leaf pages), records with varints
// and serial types, and overflow pages. Indexes, WAL files and writing are not supported.

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the whole file into memory and decodes table b-trees straight from the bytes. The
 * constructor takes the page size, the reserved bytes per page and the text encoding from the
 * 100-byte header. readTable walks sqlite_master on page 1 to find the table's root page and
 * CREATE statement, then walks that tree depth-first, so rows come out in rowid order. Each leaf
 * cell yields [rowid, values...]. readTable drops the rowid and puts it back only into a column
 * declared INTEGER PRIMARY KEY. Column names come from splitting the CREATE statement at top-level
 * commas.
 */
public final class SqliteReader {
    private final byte[] db;
    private final int pageSize;
    private final int usable;
    private final Charset charset;

    /** One table: its column names and its rows (values are Long, Double, String, byte[] or null). */
    public static final class Table {
        public final List<String> columns;
        public final List<Object[]> rows = new ArrayList<>();

        Table(List<String> columns) {
            this.columns = columns;
        }

        public int column(String name) {
            int k = columns.indexOf(name);
            if (k < 0) {
                throw new IllegalArgumentException("no column " + name);
            }
            return k;
        }
    }

    public SqliteReader(Path file) throws IOException {
        db = Files.readAllBytes(file);
        if (db.length < 100 || !new String(db, 0, 15, StandardCharsets.US_ASCII).equals("SQLite format 3")) {
            throw new IOException(file + " is not an SQLite 3 database");
        }
        int ps = u16(db, 16);
        pageSize = ps == 1 ? 65536 : ps;
        usable = pageSize - (db[20] & 0xff);
        int enc = (int) u32(db, 56);
        charset = enc == 2 ? StandardCharsets.UTF_16LE : enc == 3 ? StandardCharsets.UTF_16BE : StandardCharsets.UTF_8;
    }

    /** Reads every row of a table, found by name in sqlite_master. */
    public Table readTable(String name) throws IOException {
        // sqlite_master(type, name, tbl_name, rootpage, sql) is the table rooted at page 1.
        List<Object[]> master = new ArrayList<>();
        walk(1, master);
        for (Object[] r : master) {
            if ("table".equals(r[1]) && name.equalsIgnoreCase((String) r[2])) {
                int root = ((Long) r[4]).intValue();
                String sql = (String) r[5];
                Table t = new Table(columnNames(sql));
                int rowidColumn = rowidAlias(sql);
                List<Object[]> raw = new ArrayList<>();
                walk(root, raw);
                for (Object[] rr : raw) {
                    Object[] row = new Object[t.columns.size()];
                    // A record with fewer values than columns leaves the rest null here, whereas
                    // SQLite gives such columns their declared DEFAULT, as after ALTER TABLE ADD
                    // COLUMN.
                    for (int k = 0; k < row.length && k + 1 < rr.length; k++) {
                        row[k] = rr[k + 1];
                    }
                    if (rowidColumn >= 0 && row[rowidColumn] == null) {
                        row[rowidColumn] = rr[0];
                    }
                    t.rows.add(row);
                }
                return t;
            }
        }
        throw new IOException("no table " + name);
    }

    /** Walks a table b-tree; each row is added as [rowid, column values...]. */
    private void walk(int page, List<Object[]> out) throws IOException {
        int base = (page - 1) * pageSize;
        int hdr = page == 1 ? 100 : 0;
        int type = db[base + hdr] & 0xff;
        int cells = u16(db, base + hdr + 3);
        if (type == 0x05) {
            // interior table page: cells hold a left child; the right-most child follows them
            int ptrs = base + hdr + 12;
            for (int c = 0; c < cells; c++) {
                int cell = base + u16(db, ptrs + 2 * c);
                walk((int) u32(db, cell), out);
            }
            walk((int) u32(db, base + hdr + 8), out);
        } else if (type == 0x0d) {
            int ptrs = base + hdr + 8;
            for (int c = 0; c < cells; c++) {
                out.add(leafCell(base + u16(db, ptrs + 2 * c)));
            }
        } else {
            // WITHOUT ROWID tables are stored as index b-trees, so their pages end up here and
            // throw, although SQLite reads them.
            throw new IOException("page " + page + " is not a table b-tree page (type " + type + ")");
        }
    }

    private Object[] leafCell(int pos) {
        long[] v = varint(db, pos);
        long payload = v[0];
        pos += (int) v[1];
        v = varint(db, pos);
        long rowid = v[0];
        pos += (int) v[1];
        byte[] record = payload(pos, (int) payload);
        List<Object> values = decodeRecord(record);
        values.add(0, rowid);
        return values.toArray();
    }

    /** Collects a cell's payload, following the overflow chain when it does not fit the page. */
    private byte[] payload(int pos, int size) {
        int maxLocal = usable - 35;
        if (size <= maxLocal) {
            byte[] b = new byte[size];
            System.arraycopy(db, pos, b, 0, size);
            return b;
        }
        int minLocal = (usable - 12) * 32 / 255 - 23;
        int local = minLocal + (size - minLocal) % (usable - 4);
        if (local > maxLocal) {
            local = minLocal;
        }
        byte[] b = new byte[size];
        System.arraycopy(db, pos, b, 0, local);
        int done = local;
        int next = (int) u32(db, pos + local);
        while (done < size && next != 0) {
            int base = (next - 1) * pageSize;
            int n = Math.min(size - done, usable - 4);
            System.arraycopy(db, base + 4, b, done, n);
            done += n;
            next = (int) u32(db, base);
        }
        return b;
    }

    private List<Object> decodeRecord(byte[] r) {
        long[] v = varint(r, 0);
        int headerSize = (int) v[0];
        int h = (int) v[1];
        int body = headerSize;
        List<Object> values = new ArrayList<>();
        while (h < headerSize) {
            v = varint(r, h);
            h += (int) v[1];
            long t = v[0];
            if (t == 0) {
                values.add(null);
            } else if (t >= 1 && t <= 6) {
                int len = t <= 4 ? (int) t : t == 5 ? 6 : 8;
                long x = r[body]; // sign-extended first byte
                for (int k = 1; k < len; k++) {
                    x = (x << 8) | (r[body + k] & 0xff);
                }
                values.add(x);
                body += len;
            } else if (t == 7) {
                long bits = 0;
                for (int k = 0; k < 8; k++) {
                    bits = (bits << 8) | (r[body + k] & 0xff);
                }
                values.add(Double.longBitsToDouble(bits));
                body += 8;
            } else if (t == 8 || t == 9) {
                values.add(t - 8);
            } else if (t >= 12 && t % 2 == 0) {
                int len = (int) (t - 12) / 2;
                byte[] blob = new byte[len];
                System.arraycopy(r, body, blob, 0, len);
                values.add(blob);
                body += len;
            } else if (t >= 13) {
                int len = (int) (t - 13) / 2;
                values.add(new String(r, body, len, charset));
                body += len;
            } else {
                throw new IllegalStateException("reserved serial type " + t);
            }
        }
        return values;
    }

    /** Column names from a CREATE TABLE statement (top-level comma-separated definitions). */
    static List<String> columnNames(String sql) {
        List<String> names = new ArrayList<>();
        for (String def : columnDefs(sql)) {
            String first = def.trim().split("\\s+")[0];
            String upper = first.toUpperCase();
            if (upper.equals("PRIMARY") || upper.equals("UNIQUE") || upper.equals("CHECK")
                    || upper.equals("FOREIGN") || upper.equals("CONSTRAINT")) {
                continue;
            }
            names.add(first.replaceAll("^[\"`\\[]|[\"`\\]]$", ""));
        }
        return names;
    }

    /** Index of the column declared INTEGER PRIMARY KEY (stored as the rowid), or -1. */
    static int rowidAlias(String sql) {
        List<String> defs = columnDefs(sql);
        for (int k = 0; k < defs.size(); k++) {
            if (defs.get(k).toUpperCase().replaceAll("\\s+", " ").contains("INTEGER PRIMARY KEY")) {
                return k;
            }
        }
        return -1;
    }

    private static List<String> columnDefs(String sql) {
        String inner = sql.substring(sql.indexOf('(') + 1, sql.lastIndexOf(')'));
        List<String> defs = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int k = 0; k < inner.length(); k++) {
            char c = inner.charAt(k);
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            } else if (c == ',' && depth == 0) {
                defs.add(inner.substring(start, k).trim());
                start = k + 1;
            }
        }
        defs.add(inner.substring(start).trim());
        return defs;
    }

    /** Returns {value, length in bytes}. */
    static long[] varint(byte[] b, int pos) {
        long x = 0;
        for (int k = 0; k < 8; k++) {
            int c = b[pos + k] & 0xff;
            x = (x << 7) | (c & 0x7f);
            if ((c & 0x80) == 0) {
                return new long[] {x, k + 1};
            }
        }
        x = (x << 8) | (b[pos + 8] & 0xff);
        return new long[] {x, 9};
    }

    private static int u16(byte[] b, int pos) {
        return ((b[pos] & 0xff) << 8) | (b[pos + 1] & 0xff);
    }

    private static long u32(byte[] b, int pos) {
        return ((long) (b[pos] & 0xff) << 24) | ((b[pos + 1] & 0xff) << 16)
                | ((b[pos + 2] & 0xff) << 8) | (b[pos + 3] & 0xff);
    }
}
