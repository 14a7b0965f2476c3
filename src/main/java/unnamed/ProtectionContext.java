/*
 * Interned identifiers for slots, protection groups, rings and a few named contexts, each parsed
 * into a lowercase family word and an optional numeric index. The static block creates each
 * instance once, and the constructor registers it under its code in a shared alias map. fromString
 * looks a string up as given, then lowercased and normalized, and throws for anything
 * unregistered. Ordering and equality compare family first and then index, and they resolve
 * strings and other Context3 values through that same lookup.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProtectionContext implements Comparable, Context3 {
    /**
     * Lowercase letters followed by optional digits. isWellFormed requires the whole string to
     * match, so "slot12" passes while "slot-1" and "12" fail.
     */
    private static final Pattern PARSE_PATTERN = Pattern.compile("([a-z]+)(\\d*)");
    /**
     * Maps each code, plus the extra aliases put at the end of the static block, to its single
     * instance.
     */
    private static final Map ALIASES = new HashMap();
    public static final ProtectionContext SLOT_1;
    public static final ProtectionContext PROT_0;
    public static final ProtectionContext PROT_1;
    public static final ProtectionContext PROT_2;
    public static final ProtectionContext PROT_3;
    public static final ProtectionContext PROT_4;
    public static final ProtectionContext PROT_5;
    public static final ProtectionContext PROT_6;
    public static final ProtectionContext PROT_7;
    public static final ProtectionContext PROT_8;
    public static final ProtectionContext PROT_9;
    public static final ProtectionContext RING_0;
    public static final ProtectionContext RING_1;
    public static final ProtectionContext RING_2;
    public static final ProtectionContext RING_3;
    public static final ProtectionContext RING_4;
    public static final ProtectionContext RING_5;
    public static final ProtectionContext RING_6;
    public static final ProtectionContext RING_7;
    public static final ProtectionContext RING_8;
    public static final ProtectionContext RING_9;
    public static final ProtectionContext TERMINAL;
    public static final ProtectionContext IDU;
    public final String code;
    private String family;
    /**
     * Numeric suffix of the code, or Integer.MIN_VALUE when the code has no digits, as with
     * "terminal".
     */
    public int index;
    public static final ProtectionContext[] PROTECTION_CONTEXTS;

    private ProtectionContext(String string) {
        Checks.requireNonNull(string);
        Checks.checkArgument(isWellFormed(string), "Illegal context id format ('" + string + "')!");
        this.code = string.toLowerCase(Locale.US);
        // register needs code already set because code is the map key; parse then derives family
        // and index from the same code.
        register();
        parse();
    }

    private void register() {
        // With assertions off, a duplicate code quietly replaces the earlier instance in the map.
        assert !ALIASES.containsKey(code) : "Cannot add a context string twice " + code;
        ALIASES.put(code, this);
    }

    public static ProtectionContext fromIdentifiable(Context3 identifiable) {
        if (identifiable instanceof ProtectionContext)
            return (ProtectionContext) identifiable;
        return fromString(identifiable.getCode());
    }

    /**
     * The exact lookup runs first so that "inua" resolves to IDU, since normalizing would strip it
     * to an empty string. "DAC5" misses, lowercases to "dac5" and normalizes to "slot5". A null s
     * throws NullPointerException from toLowerCase.
     */
    public static ProtectionContext fromString(String s) {
        ProtectionContext existing = (ProtectionContext) ALIASES.get(s);
        if (existing != null) {
            return existing;
        }
        s = normalize(s.toLowerCase(Locale.US));
        existing = (ProtectionContext) ALIASES.get(s);
        if (existing != null) {
            return existing;
        }
        throw new IllegalArgumentException("Invalid context string: '" + s + "'");
    }

    public static boolean isValid(String s) {
        if (ALIASES.containsKey(s))
            return true;
        return ALIASES.containsKey(normalize(s.toLowerCase(Locale.US)));
    }

    // Maps "inua"-prefixed and "rac"/"dac" names onto the "slot" family.
    private static String normalize(String s0) {
        // Only one prefix of each kind is removed, so "inuarac2" becomes "rac2" and then "slot2".
        if (s0.startsWith("inua")) {
            s0 = s0.substring(4);
        }
        if (s0.startsWith("rac")) {
            s0 = new StringBuffer().append("slot").append(s0.substring(3)).toString();
        } else if (s0.startsWith("dac")) {
            s0 = new StringBuffer().append("slot").append(s0.substring(3)).toString();
        }
        return s0;
    }

    public String toString() {
        return code;
    }

    /**
     * Equality goes through compareTo, so a String or Context3 naming the same context counts as
     * equal, while an unregistered string makes equals throw IllegalArgumentException.
     */
    public boolean equals(Object object) {
        if (object == null)
            return false;
        if (compareTo(object) == 0)
            return true;
        return false;
    }

    public int hashCode() {
        return code.hashCode();
    }

    /**
     * Orders by family name and then by index, so "prot9" sorts before "ring0" and "slot2" before
     * "slot10". An unnumbered context sorts first within its family, and any context sorts after
     * null.
     */
    public int compareTo(Object object) {
        if (object == null)
            return 1;
        ProtectionContext context = object instanceof ProtectionContext ? (ProtectionContext) object
                : fromString(object instanceof Context3 ? ((Context3) object).getCode() : object.toString());
        if (this == context)
            return 0;
        if (family.equals(context.family)) {
            // Comparing with < and > rather than subtracting avoids overflow when one index is
            // Integer.MIN_VALUE.
            if (index < context.index)
                return -1;
            if (index > context.index)
                return 1;
            return 0;
        }
        return family.compareTo(context.family);
    }

    private void parse() {
        Matcher matcher = PARSE_PATTERN.matcher(code);
        matcher.find();
        assert matcher.groupCount() == 2;
        family = matcher.group(1);
        String num = matcher.group(2);
        // An empty digit group, as in "idu", marks the context as unnumbered.
        if (num.equals("")) {
            index = Integer.MIN_VALUE;
            return;
        }

        index = Integer.parseInt(num);
        assert index != Integer.MIN_VALUE;
    }

    private static boolean isWellFormed(String s) {
        return PARSE_PATTERN.matcher(s.toLowerCase(Locale.US)).matches();
    }

    public static boolean containsContext(Context3[] contexts, Context3 target) {
        for (int i = 0; i < contexts.length; ++i) {
            if (equalContexts(target, contexts[i]))
                return true;
        }
        return false;
    }

    /**
     * Two nulls are equal and a single null is not. Two non-null values are compared as resolved
     * contexts, so an unregistered code throws.
     */
    public static boolean equalContexts(Context3 a, Context3 b) {
        if (a != null && b != null)
            return fromIdentifiable(a).equals(fromIdentifiable(b));
        if (a == b)
            return true;
        return false;
    }

    public static boolean equalContexts(String a, String b) {
        if (a != null && b != null)
            return fromString(a).equals(fromString(b));
        if (a == b)
            return true;
        return false;
    }

    public final String getDisplayName() {
        String fam = TextUtils.capitalize(family);
        if (index == Integer.MIN_VALUE)
            return fam;
        return new StringBuffer().append(fam).append(" ").append(index).toString();
    }

    /**
     * Known names come back as their registered code, so "RAC2" gives "slot2". A name that fails
     * lookup is returned unchanged.
     */
    public static String canonicalize(String contextName) {
        try {
            ProtectionContext ctx = fromString(contextName);
            return ctx.toString();
        } catch (IllegalArgumentException iex) {
            return contextName;
        }
    }

    public final String getCode() {
        return code;
    }

    public final boolean isRingOrProtection() {
        if (!family.startsWith("ring") && !family.startsWith("prot"))
            return false;
        return true;
    }

    public final boolean isSlot() {
        return family.startsWith("slot");
    }

    public final boolean isRing() {
        return family.startsWith("ring");
    }

    /**
     * Identity check; "inu" and "unknown" resolve to IDU, so the instances they return also match.
     */
    public final boolean isTerminalOrIdu() {
        if (this == IDU || this == TERMINAL)
            return true;
        return false;
    }

    public static ProtectionContext slot(int index) {
        return fromString(new StringBuffer().append("slot").append(index).toString());
    }

    /**
     * Returns the one-based position in PROTECTION_CONTEXTS: prot0 gives 1, ring0 gives 6, prot5
     * gives 11 and ring9 gives 20. Slots and any other context throw.
     */
    public final int getProtectionIndex() {
        int i = 0;
        while (i < PROTECTION_CONTEXTS.length) {
            ProtectionContext ctx = PROTECTION_CONTEXTS[i];
            if (ctx.equals(this))
                return i + 1;
            ++i;
        }
        throw new IllegalArgumentException(new StringBuffer().append("Not a valid protection context: ").append(this).toString());
    }

    static {
        SLOT_1 = new ProtectionContext("slot1");
        // Instances that are not kept in a constant stay reachable through fromString because the
        // constructor registers each of them.
        new ProtectionContext("odu1");
        new ProtectionContext("slot2");
        new ProtectionContext("odu2");
        new ProtectionContext("slot3");
        new ProtectionContext("odu3");
        new ProtectionContext("slot4");
        new ProtectionContext("odu4");
        new ProtectionContext("slot5");
        new ProtectionContext("odu5");
        new ProtectionContext("slot6");
        new ProtectionContext("odu6");
        new ProtectionContext("slot7");
        new ProtectionContext("odu7");
        new ProtectionContext("slot8");
        new ProtectionContext("odu8");
        new ProtectionContext("slot9");
        new ProtectionContext("odu9");
        new ProtectionContext("slot10");
        new ProtectionContext("odu10");
        new ProtectionContext("slot11");
        new ProtectionContext("slot12");
        PROT_0 = new ProtectionContext("prot0");
        PROT_1 = new ProtectionContext("prot1");
        PROT_2 = new ProtectionContext("prot2");
        PROT_3 = new ProtectionContext("prot3");
        PROT_4 = new ProtectionContext("prot4");
        PROT_5 = new ProtectionContext("prot5");
        PROT_6 = new ProtectionContext("prot6");
        PROT_7 = new ProtectionContext("prot7");
        PROT_8 = new ProtectionContext("prot8");
        PROT_9 = new ProtectionContext("prot9");
        RING_0 = new ProtectionContext("ring0");
        RING_1 = new ProtectionContext("ring1");
        RING_2 = new ProtectionContext("ring2");
        RING_3 = new ProtectionContext("ring3");
        RING_4 = new ProtectionContext("ring4");
        RING_5 = new ProtectionContext("ring5");
        RING_6 = new ProtectionContext("ring6");
        RING_7 = new ProtectionContext("ring7");
        RING_8 = new ProtectionContext("ring8");
        RING_9 = new ProtectionContext("ring9");
        TERMINAL = new ProtectionContext("terminal");
        IDU = new ProtectionContext("idu");
        // The order is prot0-4, ring0-4, prot5-9, ring5-9. getProtectionIndex depends on it, so
        // reordering the array changes every index it returns.
        PROTECTION_CONTEXTS = new ProtectionContext[] { PROT_0, PROT_1, PROT_2, PROT_3, PROT_4, RING_0, RING_1, RING_2, RING_3, RING_4, PROT_5, PROT_6, PROT_7, PROT_8, PROT_9, RING_5, RING_6, RING_7, RING_8, RING_9 };
        // These aliases are put straight into the map, bypassing register and its duplicate
        // assertion, and all three resolve to IDU.
        ALIASES.put("inu", IDU);
        ALIASES.put("inua", IDU);
        ALIASES.put("unknown", IDU);
    }
}
