/*
 * Fixed set of seven connection types: three base types (Standard, Ring, Auxiliary) and east and
 * west excess variants of Ring and Auxiliary. Each constant carries a label, a tributary kind, a
 * level that marks east or west, a parent pointing back to its base type, and a margin of 0.5 or
 * 1.0. The private constructor means no other instances can be made.
 */
package unnamed;

import java.math.BigDecimal;

public final class ConnectionType {
    /**
     * Unscaled 5 with scale 1 is 0.5; UNIT below is 10 with scale 1, which is 1.0 with one decimal
     * place.
     */
    private static final BigDecimal HALF_UNIT = BigDecimal.valueOf(5L, 1);
    private static final BigDecimal UNIT = BigDecimal.valueOf(10L, 1);
    public static final ConnectionType STANDARD;
    public static final ConnectionType RING;
    public static final ConnectionType RING_EXCESS_EAST;
    public static final ConnectionType RING_EXCESS_WEST;
    public static final ConnectionType AUXILIARY;
    public static final ConnectionType AUXILIARY_EXCESS_EAST;
    public static final ConnectionType AUXILIARY_EXCESS_WEST;
    private final String label;
    public final TributaryKind kind;
    /**
     * 0 is a base type, 1 is east excess and 2 is west excess.
     */
    private final int level;
    /**
     * Null for base types. The field is public and not final, so getBaseType depends on callers
     * leaving it as set.
     */
    public ConnectionType parent;
    public final BigDecimal margin;

    private ConnectionType(String label,
                           TributaryKind kind,
                           int level,
                           ConnectionType parent,
                           BigDecimal margin) {
        Checks.requireNonNull(label, kind, margin);
        this.label = label;
        this.kind = kind;
        this.level = level;
        this.parent = parent;
        this.margin = margin;
    }

    /**
     * For example, RING prints as "ConnectionType.Ring".
     */
    public final String toString() {
        return (new StringBuffer()).append("ConnectionType.").append(label).toString();
    }

    /** The type's name as shown, e.g. "Auxiliary". */
    public final String getLabel() {
        return label;
    }

    public final boolean isEast() {
        return level == 1;
    }

    public final boolean isWest() {
        return level == 2;
    }

    public final boolean isExcess() {
        return isEast() || isWest();
    }

    /**
     * For example, RING_EXCESS_WEST gives RING, and RING gives itself.
     */
    public final ConnectionType getBaseType() {
        return parent != null ? parent : this;
    }

    static {
        // RING and AUXILIARY must be created before their excess variants, which take them as
        // parent; reordering would store a null parent.
        STANDARD = new ConnectionType("Standard", TributaryKind.TRIBUTARY, 0, null, HALF_UNIT);
        RING = new ConnectionType("Ring", TributaryKind.TRIBUTARY, 0, null, UNIT);
        RING_EXCESS_EAST = new ConnectionType("RingExcessEast", TributaryKind.TRIBUTARY, 1, RING, HALF_UNIT);
        RING_EXCESS_WEST = new ConnectionType("RingExcessWest", TributaryKind.TRIBUTARY, 2, RING, HALF_UNIT);
        AUXILIARY = new ConnectionType("Auxiliary", TributaryKind.AUXILIARY, 0, null, HALF_UNIT);
        AUXILIARY_EXCESS_EAST = new ConnectionType("AuxiliaryExcessEast", TributaryKind.AUXILIARY, 1, AUXILIARY,
                                                   HALF_UNIT);
        AUXILIARY_EXCESS_WEST = new ConnectionType("AuxiliaryExcessWest", TributaryKind.AUXILIARY, 2, AUXILIARY,
                                                   HALF_UNIT);
    }
}
