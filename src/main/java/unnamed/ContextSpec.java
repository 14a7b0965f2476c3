/*
 * Holds an immutable combination of context type, CTU id, slot and loopback direction, and
 * converts between it, a bit-flag int and textual context ids. Specs are built three ways: from a
 * flags int whose parts each component type decodes, from an id string parsed by a
 * case-insensitive ladder, or from a ProtectionContext whose toString is parsed. getFlags ORs the
 * four component masks back into an int. equals and hashCode both use all four components, so
 * specs work as map keys and two specs built from the same id and direction are equal.
 */
package unnamed;

/**
 * A combination of context type, mode, slot and direction that specifies a
 * context.
 */
public final class ContextSpec {
    /** The terminal context with the ACTIVE direction. */
    public static final ContextSpec DEFAULT = new ContextSpec(ContextType.TERMINAL, 
            CtuId.CTU_A, SlotId.SLOT_0, LoopbackState.ACTIVE);
    
    /** The terminal context with the INACTIVE direction. */
    public static final ContextSpec ALTERNATE = new ContextSpec(ContextType.TERMINAL, 
            CtuId.CTU_A, SlotId.SLOT_0, LoopbackState.INACTIVE);
    
    /**
     * Only the int constructor takes the mode from input; parse always uses CTU_A.
     */
    private final ContextType type;
    private final CtuId mode;
    private final SlotId slot;
    private final LoopbackState direction;

    /** Constructs a context spec. */
    private ContextSpec(ContextType type, CtuId mode, SlotId slot,
            LoopbackState direction) {
        // Checks each component before assignment; the int constructor and parse both route
        // through here, so a decoder or branch yielding null reaches this check.
        Checks.requireNonNull(type, mode, slot, direction);
        this.type = type;
        this.mode = mode;
        this.slot = slot;
        this.direction = direction;
    }
    
    /** Constructs a context spec from its combined flags. */
    public ContextSpec(int flags) {
        // Each component decodes its own part of the same flags value; direction uses fromBits
        // while the others use fromMask.
        this(ContextType.fromMask(flags), CtuId.fromMask(flags),
                SlotId.fromMask(flags), LoopbackState.fromBits(flags));
    }
    
    /** Returns a context spec for a provided protection context. */
    public static ContextSpec of(final ProtectionContext context, 
            final boolean outbound) {
        // The context's toString must match one of the ids parse accepts, otherwise parse throws
        // IllegalArgumentException; the outbound flag is passed as parse's inbound flag, so true
        // selects ACTIVE.
        return parse(context.toString(), outbound);
    }
    
    /**
     * Parses a context id and returns the corresponding spec.  Valid context 
     * ids (compared case-insensitively) are slot1 - slot12, odu1 - odu10,
     * idu, terminal, prot0 - prot9 and ring0 - ring9.
     * 
     * @param id the context id to be parsed.
     * 
     * @param inbound selects the ACTIVE direction when true, INACTIVE
     * otherwise.
     * 
     * @throws IllegalArgumentException if the id is unknown.
     */
    public static ContextSpec parse(String id, boolean inbound) {
        ContextSpec spec = null;
        // Example: parse("ODU3", true) matches odu3 ignoring case and yields type ODU, mode CTU_A,
        // slot SLOT_3, direction ACTIVE; with false the direction is INACTIVE.
        LoopbackState direction = inbound ? LoopbackState.ACTIVE :
                LoopbackState.INACTIVE;
    
        // Calling equalsIgnoreCase on id means a null id throws NullPointerException before any
        // branch is tried. Branches compare whole strings, so "slot1" does not match "slot10".
        if (id.equalsIgnoreCase("slot1")) {           
            spec = new ContextSpec(ContextType.SLOT, CtuId.CTU_A, SlotId.SLOT_1, direction);
        } else if (id.equalsIgnoreCase("slot2")) {            
            spec = new ContextSpec(ContextType.SLOT, CtuId.CTU_A, SlotId.SLOT_2, direction);
        } else if (id.equalsIgnoreCase("slot3")) {
            spec = new ContextSpec(ContextType.SLOT, CtuId.CTU_A, SlotId.SLOT_3, direction);
        } else if (id.equalsIgnoreCase("slot4")) {
            spec = new ContextSpec(ContextType.SLOT, CtuId.CTU_A, SlotId.SLOT_4, direction);
        } else if (id.equalsIgnoreCase("slot5")) {
            spec = new ContextSpec(ContextType.SLOT, CtuId.CTU_A, SlotId.SLOT_5, direction);
        } else if (id.equalsIgnoreCase("slot6")) {
            spec = new ContextSpec(ContextType.SLOT, CtuId.CTU_A, SlotId.SLOT_6, direction);
        } else if (id.equalsIgnoreCase("slot7")) {
            spec = new ContextSpec(ContextType.SLOT, CtuId.CTU_A, SlotId.SLOT_7, direction);
        } else if (id.equalsIgnoreCase("slot8")) {
            spec = new ContextSpec(ContextType.SLOT, CtuId.CTU_A, SlotId.SLOT_8, direction);
        } else if (id.equalsIgnoreCase("slot9")) {
            spec = new ContextSpec(ContextType.SLOT, CtuId.CTU_A, SlotId.SLOT_9, direction);
        } else if (id.equalsIgnoreCase("slot10")) {
            spec = new ContextSpec(ContextType.SLOT, CtuId.CTU_A, SlotId.SLOT_10, direction);
        } else if (id.equalsIgnoreCase("slot11")) {
            spec = new ContextSpec(ContextType.SLOT, CtuId.CTU_A, SlotId.SLOT_11, direction);
        } else if (id.equalsIgnoreCase("slot12")) {
            spec = new ContextSpec(ContextType.SLOT, CtuId.CTU_A, SlotId.SLOT_12, direction);
        } else if (id.equalsIgnoreCase("odu1")) {
            // Odu ids map to the same SLOT_n as the slot ids with the same number, differing only
            // in type; odu stops at 10, slot at 12.
            spec = new ContextSpec(ContextType.ODU, CtuId.CTU_A, SlotId.SLOT_1, direction);
        } else if (id.equalsIgnoreCase("odu2")) {
            spec = new ContextSpec(ContextType.ODU, CtuId.CTU_A, SlotId.SLOT_2, direction);
        } else if (id.equalsIgnoreCase("odu3")) {
            spec = new ContextSpec(ContextType.ODU, CtuId.CTU_A, SlotId.SLOT_3, direction);
        } else if (id.equalsIgnoreCase("odu4")) {
            spec = new ContextSpec(ContextType.ODU, CtuId.CTU_A, SlotId.SLOT_4, direction);
        } else if (id.equalsIgnoreCase("odu5")) {
            spec = new ContextSpec(ContextType.ODU, CtuId.CTU_A, SlotId.SLOT_5, direction);
        } else if (id.equalsIgnoreCase("odu6")) {
            spec = new ContextSpec(ContextType.ODU, CtuId.CTU_A, SlotId.SLOT_6, direction);
        } else if (id.equalsIgnoreCase("odu7")) {
            spec = new ContextSpec(ContextType.ODU, CtuId.CTU_A, SlotId.SLOT_7, direction);
        } else if (id.equalsIgnoreCase("odu8")) {
            spec = new ContextSpec(ContextType.ODU, CtuId.CTU_A, SlotId.SLOT_8, direction);
        } else if (id.equalsIgnoreCase("odu9")) {
            spec = new ContextSpec(ContextType.ODU, CtuId.CTU_A, SlotId.SLOT_9, direction);
        } else if (id.equalsIgnoreCase("odu10")) {
            spec = new ContextSpec(ContextType.ODU, CtuId.CTU_A, SlotId.SLOT_10, direction);
        } else if (id.equalsIgnoreCase("idu")) {
            // Idu and terminal carry no number and both use SLOT_0.
            spec = new ContextSpec(ContextType.IDU, CtuId.CTU_A, SlotId.SLOT_0, direction);
        } else if (id.equalsIgnoreCase("terminal")) {
            spec = new ContextSpec(ContextType.TERMINAL, CtuId.CTU_A, SlotId.SLOT_0, direction);
        } else if (id.equalsIgnoreCase("prot0")) {
            // Prot and ring ids start at 0, so prot0 and ring0 use SLOT_0 like idu and terminal.
            spec = new ContextSpec(ContextType.PROT, CtuId.CTU_A, SlotId.SLOT_0, direction);
        } else if (id.equalsIgnoreCase("prot1")) {
            spec = new ContextSpec(ContextType.PROT, CtuId.CTU_A, SlotId.SLOT_1, direction);
        } else if (id.equalsIgnoreCase("prot2")) {
            spec = new ContextSpec(ContextType.PROT, CtuId.CTU_A, SlotId.SLOT_2, direction);
        } else if (id.equalsIgnoreCase("prot3")) {
            spec = new ContextSpec(ContextType.PROT, CtuId.CTU_A, SlotId.SLOT_3, direction);
        } else if (id.equalsIgnoreCase("prot4")) {
            spec = new ContextSpec(ContextType.PROT, CtuId.CTU_A, SlotId.SLOT_4, direction);
        } else if (id.equalsIgnoreCase("prot5")) {
            spec = new ContextSpec(ContextType.PROT, CtuId.CTU_A, SlotId.SLOT_5, direction);
        } else if (id.equalsIgnoreCase("prot6")) {
            spec = new ContextSpec(ContextType.PROT, CtuId.CTU_A, SlotId.SLOT_6, direction);
        } else if (id.equalsIgnoreCase("prot7")) {
            spec = new ContextSpec(ContextType.PROT, CtuId.CTU_A, SlotId.SLOT_7, direction);
        } else if (id.equalsIgnoreCase("prot8")) {
            spec = new ContextSpec(ContextType.PROT, CtuId.CTU_A, SlotId.SLOT_8, direction);
        } else if (id.equalsIgnoreCase("prot9")) {
            spec = new ContextSpec(ContextType.PROT, CtuId.CTU_A, SlotId.SLOT_9, direction);
        } else if (id.equalsIgnoreCase("ring0")) {
            spec = new ContextSpec(ContextType.RING, CtuId.CTU_A, SlotId.SLOT_0, direction);
        } else if (id.equalsIgnoreCase("ring1")) {
            spec = new ContextSpec(ContextType.RING, CtuId.CTU_A, SlotId.SLOT_1, direction);
        } else if (id.equalsIgnoreCase("ring2")) {
            spec = new ContextSpec(ContextType.RING, CtuId.CTU_A, SlotId.SLOT_2, direction);
        } else if (id.equalsIgnoreCase("ring3")) {
            spec = new ContextSpec(ContextType.RING, CtuId.CTU_A, SlotId.SLOT_3, direction);
        } else if (id.equalsIgnoreCase("ring4")) {
            spec = new ContextSpec(ContextType.RING, CtuId.CTU_A, SlotId.SLOT_4, direction);
        } else if (id.equalsIgnoreCase("ring5")) {
            spec = new ContextSpec(ContextType.RING, CtuId.CTU_A, SlotId.SLOT_5, direction);
        } else if (id.equalsIgnoreCase("ring6")) {
            spec = new ContextSpec(ContextType.RING, CtuId.CTU_A, SlotId.SLOT_6, direction);
        } else if (id.equalsIgnoreCase("ring7")) {
            spec = new ContextSpec(ContextType.RING, CtuId.CTU_A, SlotId.SLOT_7, direction);
        } else if (id.equalsIgnoreCase("ring8")) {
            spec = new ContextSpec(ContextType.RING, CtuId.CTU_A, SlotId.SLOT_8, direction);
        } else if (id.equalsIgnoreCase("ring9")) {
            spec = new ContextSpec(ContextType.RING, CtuId.CTU_A, SlotId.SLOT_9, direction);
        } else {
            // Any id not listed above ends here, with the offending id quoted in the message.
            throw new IllegalArgumentException("Unknown context id '"+ id + "'");
        }
        
        // Spec is non-null here because every non-throwing branch assigns it.
        return spec;
    }

    /** Returns the flags associated with this spec. */
    public final int getFlags() {
        // ORs the four masks; passing the result to the int constructor gives each decoder the
        // full combined value.
        return type.mask | mode.mask | slot.mask | direction.mask;
    }   

    /** Returns true if the given object is equal to this spec. */
    public final boolean equals(Object o) {
        // Same reference short-circuits; a null or non-ContextSpec argument fails the instanceof
        // test and returns false.
        if (this == o) {
            return true;
        }

        if (!(o instanceof ContextSpec)) {
            return false;
        }

        ContextSpec other = (ContextSpec) o;
        
        // Components are compared with equals in the same order hashCode folds them, so equal
        // specs get equal hash codes.
        if (!type.equals(other.type)) {
            return false;
        }
        if (!mode.equals(other.mode)) {
            return false;
        }
        if (!slot.equals(other.slot)) {
            return false;
        }
        if (!direction.equals(other.direction)) {
            return false;
        }
        return true;
    }

    /** Returns the hashcode of this spec. */
    public final int hashCode() {
        // Folds components with multiplier 29: for component hashes a, b, c, d the result is
        // ((a*29 + b)*29 + c)*29 + d, with int overflow wrapping silently.
        int result = type.hashCode();
        result = 29 * result + mode.hashCode();
        result = 29 * result + slot.hashCode();
        result = 29 * result + direction.hashCode();
        return result;
    }

    /** Returns a string representation of this spec. */
    public final String toString() {
        // Lists the components' own strings in constructor order, bracketed and comma-separated.
        return "[ " + type + ", " + mode + ", " + slot + ", " +
            direction + " ]";
    }
    
    public final boolean isOutbound() {
        // True for ACTIVE, which parse chooses when its inbound argument is true and of chooses
        // when outbound is true.
        return direction == LoopbackState.ACTIVE;
    }
    
    public final boolean isOdu() {
        // Checks only the type, so every odu1 to odu10 spec counts regardless of slot or
        // direction.
        return type == ContextType.ODU;
    }
}
