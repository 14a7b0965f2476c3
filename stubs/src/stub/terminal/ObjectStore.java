/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * The terminal's object store, seeded from a data file (objects.txt; its head describes the
 * format). Entries are keyed by (context word, object id, canonical instance) and kept in that
 * order, so "next" is simply the following key in the same context.
 */
package stub.terminal;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ObjectStore {

    /** One stored object instance. */
    static final class Entry {
        final int context;
        final int objectId;
        final String name;
        final Instance instance;
        final String kind;      // int, truth, long, octets or string
        final int valueType;
        final int size;         // byte width (int, truth, long) or maximum length (octets, string)
        final boolean writable;
        byte[] value;

        Entry(int context, int objectId, String name, Instance instance, String kind, int size,
                boolean writable) {
            this.context = context;
            this.objectId = objectId;
            this.name = name;
            this.instance = instance.canonical();
            this.kind = kind;
            this.size = size;
            this.writable = writable;
            if (kind.equals("int") || kind.equals("truth")) {
                valueType = Wire.T_INTEGER;
            } else if (kind.equals("long")) {
                valueType = Wire.T_LONG;
            } else if (kind.equals("octets")) {
                valueType = Wire.T_OCTETS;
            } else if (kind.equals("string")) {
                valueType = Wire.T_DISPLAY;
            } else {
                throw new IllegalArgumentException("unknown type '" + kind + "'");
            }
            boolean widthOk = valueType == Wire.T_INTEGER ? size == 4
                    : valueType == Wire.T_LONG ? (size == 1 || size == 2 || size == 4 || size == 8)
                    : size >= 0 && size <= 1500;
            if (!widthOk) {
                throw new IllegalArgumentException("bad size " + size + " for type " + kind);
            }
        }

        /** Status for writing {@code v} of type {@code vt} here, not counting access. */
        int check(int vt, byte[] v) {
            if (vt != valueType) {
                return Wire.WRONG_TYPE;
            }
            if (v == null) {
                return Wire.WRONG_LENGTH;
            }
            if (valueType == Wire.T_INTEGER || valueType == Wire.T_LONG) {
                if (v.length != size) {
                    return Wire.WRONG_LENGTH;
                }
                if (kind.equals("truth") && Wire.toLong(v) != 1 && Wire.toLong(v) != 2) {
                    return Wire.WRONG_VALUE;
                }
                return Wire.OK;
            }
            return v.length <= size ? Wire.OK : Wire.WRONG_LENGTH;
        }

        String valueText() {
            return Wire.valueText(valueType, value);
        }
    }

    private static final class Key implements Comparable<Key> {
        final int context;
        final int objectId;
        final Instance instance;

        Key(int context, int objectId, Instance instance) {
            this.context = context;
            this.objectId = objectId;
            this.instance = instance.canonical();
        }

        public int compareTo(Key o) {
            if (context != o.context) {
                return context < o.context ? -1 : 1;
            }
            if (objectId != o.objectId) {
                return objectId < o.objectId ? -1 : 1;
            }
            return instance.compareTo(o.instance);
        }

        public boolean equals(Object o) {
            return o instanceof Key && compareTo((Key) o) == 0;
        }

        public int hashCode() {
            return context * 31 + objectId * 17 + instance.hashCode();
        }
    }

    private final TreeMap<Key, Entry> entries = new TreeMap<Key, Entry>();
    private final Counters counters = new Counters();
    private final Timers timers = new Timers();
    private final SoftwareLoads software = new SoftwareLoads(this);
    private final Clock clock = new Clock();
    private final Snapshots snapshots = new Snapshots();

    synchronized void add(Entry e) {
        Key k = new Key(e.context, e.objectId, e.instance);
        if (entries.containsKey(k)) {
            throw new IllegalArgumentException("duplicate entry " + Contexts.text(e.context) + " "
                    + e.objectId + " " + e.instance);
        }
        entries.put(k, e);
    }

    /** Removes the entry of (context, objectId, instance), when there is one. */
    synchronized void remove(int context, int objectId, Instance instance) {
        entries.remove(new Key(context, objectId, instance));
    }

    synchronized boolean hasContext(int context) {
        Key k = entries.ceilingKey(new Key(context, 0, Instance.EMPTY));
        return k != null && k.context == context;
    }

    synchronized boolean hasObject(int context, int objectId) {
        Key k = entries.ceilingKey(new Key(context, objectId, Instance.EMPTY));
        return k != null && k.context == context && k.objectId == objectId;
    }

    synchronized Entry get(int context, int objectId, Instance instance) {
        return entries.get(new Key(context, objectId, instance));
    }

    /** The first entry of the same context strictly after (objectId, instance), or null. */
    synchronized Entry next(int context, int objectId, Instance instance) {
        Map.Entry<Key, Entry> e = entries.higherEntry(new Key(context, objectId, instance));
        return e != null && e.getKey().context == context ? e.getValue() : null;
    }

    /** Every entry, in key order. */
    synchronized List<Entry> entries() {
        return new ArrayList<Entry>(entries.values());
    }

    /** The entries of one object in one context, from the given instance on, in instance order. */
    synchronized List<Entry> rowsFrom(int context, int objectId, Instance instance) {
        List<Entry> rows = new ArrayList<Entry>();
        for (Map.Entry<Key, Entry> e : entries.tailMap(new Key(context, objectId, instance), true).entrySet()) {
            if (e.getKey().context != context || e.getKey().objectId != objectId) {
                break;
            }
            rows.add(e.getValue());
        }
        return rows;
    }

    /**
     * The value a read answers with: the stored one, a counter's moved on (see Counters), a
     * timer's run down (see Timers), a clock's run on (see Clock).
     */
    synchronized byte[] value(Entry e) {
        return counters.valueOf(e, timers.valueOf(e, snapshots.valueOf(e, clock.valueOf(e, e.value))));
    }

    synchronized void setValue(Entry e, byte[] value) {
        e.value = value.clone();
        timers.set(e);
        software.set(e);
        clock.set(e);
        snapshots.set(e);
    }

    /** Stores a value given as in the data file (decimal, hex bytes, or text). */
    synchronized void setText(Entry e, String text) {
        e.value = parseValue(e, text);
        timers.set(e);
        clock.set(e);
    }

    /** Reads a data file; errors name the source and line. */
    static ObjectStore load(BufferedReader reader, String source) throws IOException {
        ObjectStore store = new ObjectStore();
        String line;
        int lineNo = 0;
        while ((line = reader.readLine()) != null) {
            lineNo++;
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) {
                continue;
            }
            try {
                store.add(parseLine(t));
            } catch (RuntimeException e) {
                throw new IOException(source + ":" + lineNo + ": " + e.getMessage(), e);
            }
        }
        return store;
    }

    /** context id NAME instance type size access value... */
    private static Entry parseLine(String line) {
        String[] f = new String[7];
        String rest = line;
        for (int i = 0; i < 7; i++) {
            rest = rest.trim();
            int sp = indexOfSpace(rest);
            if (sp < 0) {
                if (i < 6 || rest.isEmpty()) {
                    throw new IllegalArgumentException("expected 8 columns");
                }
                sp = rest.length();
            }
            f[i] = rest.substring(0, sp);
            rest = rest.substring(sp);
        }
        rest = rest.trim();
        if (rest.isEmpty()) {
            throw new IllegalArgumentException("missing value");
        }
        int id = Integer.parseInt(f[1]);
        if (id < 0 || id > 0xffff || id == Wire.LOGON_OBJECT || id == Wire.HOSTS_OBJECT) {
            throw new IllegalArgumentException("object id " + id + " not allowed");
        }
        if (!f[6].equals("rw") && !f[6].equals("ro")) {
            throw new IllegalArgumentException("access must be rw or ro");
        }
        Entry e = new Entry(Contexts.parse(f[0]), id, f[2], Instance.parse(f[3]), f[4],
                Integer.parseInt(f[5]), f[6].equals("rw"));
        byte[] v = parseValue(e, rest);
        int status = e.check(e.valueType, v);
        if (status != Wire.OK) {
            throw new IllegalArgumentException("value does not fit its type and size (status 0x"
                    + Integer.toHexString(status) + ")");
        }
        e.value = v;
        return e;
    }

    private static int indexOfSpace(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (Character.isWhitespace(s.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] parseValue(Entry e, String text) {
        if (e.valueType == Wire.T_INTEGER || e.valueType == Wire.T_LONG) {
            long v = Long.parseLong(text);
            if (e.size < 8 && (v < -(1L << (8 * e.size - 1)) || v >= (1L << (8 * e.size - 1)))) {
                throw new IllegalArgumentException("value " + v + " does not fit " + e.size + " bytes");
            }
            return Wire.fromLong(v, e.size);
        }
        if (e.valueType == Wire.T_OCTETS) {
            String hex = text.equals("-") ? "" : text.replaceAll("[\\s:]", "");
            if (hex.length() % 2 != 0) {
                throw new IllegalArgumentException("odd number of hex digits");
            }
            byte[] out = new byte[hex.length() / 2];
            for (int i = 0; i < out.length; i++) {
                out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return out;
        }
        return Wire.bytesOf(unquote(text));
    }

    /** "..." with \\ \" \n \t escapes, or the text itself. */
    private static String unquote(String text) {
        if (!text.startsWith("\"")) {
            return text;
        }
        if (text.length() < 2 || !text.endsWith("\"")) {
            throw new IllegalArgumentException("unterminated quoted string");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < text.length() - 1; i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() - 1) {
                char n = text.charAt(++i);
                sb.append(n == 'n' ? '\n' : n == 't' ? '\t' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
