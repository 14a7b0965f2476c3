/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * Context words, as the program's ContextSpec builds them, and their text. The word is the OR of:
 *   type, bits 0-7:      TERMINAL 0, IDU 1, SLOT 2, ODU 3, PROT 4, RING 5
 *   CTU, bits 8-11:      A 0x000, B 0x100
 *   slot, bits 12-15:    n * 0x1000, n = 0..12
 *   direction, 16-19:    ACTIVE 0, INACTIVE 0x10000
 * Text accepted (as the client's context names): terminal, idu, slot1..slot12, odu1..odu10,
 * prot0..prot9, ring0..ring9, each optionally with the suffix "_i" (INACTIVE); or a number such as
 * 0x2001. Everything on CTU A.
 */
package stub.terminal;

final class Contexts {
    static final int TERMINAL = 0;
    static final int IDU = 1;
    static final int SLOT = 2;
    static final int ODU = 3;
    static final int PROT = 4;
    static final int RING = 5;
    static final int INACTIVE = 0x10000;

    private static final String[] NAMES = {"terminal", "idu", "slot", "odu", "prot", "ring"};

    private Contexts() {
    }

    static int parse(String text) {
        String t = text.trim().toLowerCase();
        if (t.startsWith("0x")) {
            return (int) Long.parseLong(t.substring(2), 16);
        }
        int direction = 0;
        if (t.endsWith("_i")) {
            direction = INACTIVE;
            t = t.substring(0, t.length() - 2);
        } else if (t.endsWith("_a")) {
            t = t.substring(0, t.length() - 2);
        }
        if (t.equals("terminal")) {
            return TERMINAL | direction;
        }
        if (t.equals("idu")) {
            return IDU | direction;
        }
        for (int type = SLOT; type <= RING; type++) {
            String prefix = NAMES[type];
            if (t.startsWith(prefix) && t.length() > prefix.length()) {
                int n;
                try {
                    n = Integer.parseInt(t.substring(prefix.length()));
                } catch (NumberFormatException e) {
                    break;
                }
                int min = (type == PROT || type == RING) ? 0 : 1;
                int max = type == SLOT ? 12 : type == ODU ? 10 : 9;
                if (n >= min && n <= max) {
                    return type | (n << 12) | direction;
                }
            }
        }
        throw new IllegalArgumentException("unknown context '" + text + "'");
    }

    /** The text form of a word, or 0x%08x when it has no name. */
    static String text(int word) {
        int type = word & 0xff;
        int ctu = word & 0xf00;
        int slot = (word >> 12) & 0xf;
        int dir = word & 0xf0000;
        String name = null;
        if (ctu == 0 && (word & 0xfff00000) == 0 && (dir == 0 || dir == INACTIVE) && type <= RING) {
            if ((type == TERMINAL || type == IDU) && slot == 0) {
                name = NAMES[type];
            } else if (type == SLOT && slot >= 1 && slot <= 12 || type == ODU && slot >= 1 && slot <= 10
                    || (type == PROT || type == RING) && slot <= 9) {
                name = NAMES[type] + slot;
            }
        }
        if (name == null) {
            return String.format("0x%08x", word);
        }
        return dir == INACTIVE ? name + "_i" : name;
    }
}
