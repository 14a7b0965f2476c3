/*
 * Models seven Ethernet port slots, of which slot 4 is kept empty, with each filled slot holding a
 * CompositeKey. A set is built either from seven presence flags, one key made from each present
 * index, or from explicit keys placed by their code, which marks it sparse. It converts to and
 * from a 7-bit mask in which the bit for slot 4 stays clear. Equality and hashing look only at
 * which slots are filled, so a sparse and a dense set with the same ports compare equal. The
 * static initializer builds the predefined groupings and keyed layouts.
 */
package unnamed;

public final class EthernetVlanPortSet {
	public static final EthernetVlanPortSet[] SINGLE_PORT_SETS;
    public static final EthernetVlanPortSet[] DUAL_PORT_SETS;
    public static final EthernetVlanPortSet[] QUAD_PORT_SETS;
    public static final EthernetVlanPortSet[] UNTAGGED_SETS;
    public static final EthernetVlanPortSet[] TAGGED_SETS;
    /**
     * Indexed by port number; a null slot means the port is absent.
     */
    private final CompositeKey[] ports;
    /**
     * True only for sets built from keys; equals and hashCode ignore it.
     */
    public boolean sparse;
    
    /**
     * Taken once in the static block from the class's assertion status; while false, the
     * assert-style checks below throw AssertionError.
     */
    public static final boolean assertionsDisabled;
    
    /**
     * Rejects null and any length other than seven. A true flag at index 4 raises AssertionError
     * only when assertions are enabled; otherwise slot 4 is filled like the rest.
     */
    private EthernetVlanPortSet(final boolean[] ports) {
        this.ports = new CompositeKey[7];
        if (ports == null) {
            throw new NullPointerException();
        }
        if (ports.length != 7) {
            throw new IllegalArgumentException("There has to be seven ports in a EthernetVlanPortSet object!");
        }
        if (EthernetVlanPortSet.assertionsDisabled || !ports[4]) {
            for (int i = 0; i < this.ports.length; ++i) {
                if (ports[i]) {
                    this.ports[i] = new CompositeKey(i);
                }
            }
            this.sparse = false;
            return;
        }
        throw new AssertionError();
    }
    
    /**
     * Each key lands in the slot named by its code, so input order does not matter and a later key
     * with a repeated code replaces the earlier one. Codes below 0, above 6 or equal to 4 are
     * rejected; unlisted slots stay empty, and an empty array gives a set with no ports.
     */
    private EthernetVlanPortSet(final CompositeKey[] ports) {
        this.ports = new CompositeKey[7];
        for (int i = 0; i < ports.length; ++i) {
            final int code;
            if ((code = ports[i].code) < 0 || code > 6 || code == 4) {
                throw new IllegalArgumentException(new StringBuffer().append("There is no ").append(code).append("port EthernetVlanPortSet object!").toString());
            }
            this.ports[code] = ports[i];
        }
        this.sparse = true;
    }
    
    /**
     * An index outside 0..6 makes the array access fail, and that failure is turned into
     * IllegalArgumentException.
     */
    public final boolean hasPort(final int index) {
        try {
            return this.ports[index] != null;
        }
        catch (IndexOutOfBoundsException ex) {
            throw new IllegalArgumentException();
        }
    }
    
    /**
     * Bit i, worth 2^i, stands for port i, and bit 4 is never set. Example: ports 0, 1, 2, 3, 5
     * and 6 give 1+2+4+8+32+64 = 111, the mask of the single-port set.
     */
    public final int toBitmask() {
        int bitmask = 0 + (this.ports[0] != null ? 1 : 0);
        bitmask += ((this.ports[1] != null) ? 2 : 0);
        bitmask += ((this.ports[2] != null) ? 4 : 0);
        bitmask += ((this.ports[3] != null) ? 8 : 0);
        if (!EthernetVlanPortSet.assertionsDisabled && this.ports[4] != null) {
            throw new AssertionError();
        }
        bitmask += ((this.ports[5] != null) ? 32 : 0);
        bitmask += ((this.ports[6] != null) ? 64 : 0);
        return bitmask;
    }
    
    /**
     * Drops bit 4 (value 16), so 127 and 111 give equal sets, and toBitmask of the result returns
     * the input without that 16. The result is never sparse.
     */
    public static EthernetVlanPortSet fromBitmask(final int bitmask) {
        if (bitmask < 0 || bitmask > 127) {
            throw new IllegalArgumentException();
        }
        final boolean[] ports = new boolean[7];
        ports[0] = ((bitmask & 0x1) == 0x1);
        ports[1] = ((bitmask & 0x2) == 0x2);
        ports[2] = ((bitmask & 0x4) == 0x4);
        ports[3] = ((bitmask & 0x8) == 0x8);
        ports[4] = false;
        ports[5] = ((bitmask & 0x20) == 0x20);
        ports[6] = ((bitmask & 0x40) == 0x40);
        return new EthernetVlanPortSet(ports);
    }
    
    public final String toString() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("EthernetVlanPortSet[");
        for (int i = 0; i < this.ports.length; ++i) {
            buffer.append((this.ports[i] != null) ? "y" : "n");
        }
        buffer.append("]");
        return buffer.toString();
    }
    
    /**
     * Compares only which slots are filled, not the keys in them; it fails at the first slot
     * filled on one side and empty on the other.
     */
    public final boolean equals(final Object obj) {
        if (!EthernetVlanPortSet.assertionsDisabled && this.ports.length != 7) {
            throw new AssertionError();
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EthernetVlanPortSet)) {
            return false;
        }
        final EthernetVlanPortSet ethernetVlanPortSet;
        if (this.ports.length != (ethernetVlanPortSet = (EthernetVlanPortSet)obj).ports.length) {
            return false;
        }
        for (int i = 0; i < this.ports.length; ++i) {
            if ((this.ports[i] != null || ethernetVlanPortSet.ports[i] != null) && (this.ports[i] == null || ethernetVlanPortSet.ports[i] == null)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Base-29 polynomial of the seven presence flags, slot 0 weighted most, matching equals.
     * Example: only slot 6 gives 1, only slot 0 gives 29^6 = 594823321, and all seven filled gives
     * 616067011, still within int range.
     */
    public final int hashCode() {
        if (!EthernetVlanPortSet.assertionsDisabled && this.ports.length != 7) {
            throw new AssertionError();
        }
        int result = 0;
        result = result * 29 + ((this.ports[0] != null) ? 1 : 0);
        result = result * 29 + ((this.ports[1] != null) ? 1 : 0);
        result = result * 29 + ((this.ports[2] != null) ? 1 : 0);
        result = result * 29 + ((this.ports[3] != null) ? 1 : 0);
        result = result * 29 + ((this.ports[4] != null) ? 1 : 0);
        result = result * 29 + ((this.ports[5] != null) ? 1 : 0);
        result = result * 29 + ((this.ports[6] != null) ? 1 : 0);
        return result;
    }
    
	/**
	 * Returns null for an empty slot; unlike hasPort, an index outside 0..6 surfaces as
	 * ArrayIndexOutOfBoundsException. The mode and label getters below follow the same rules.
	 */
	public final Integer getPortTag(final int port) {
		if (this.ports[port] == null) {
			return null;
		}
		return this.ports[port].index;
	}
	
	public final VlanTagMode2 getPortMode(final int port) {
		if (this.ports[port] == null) {
			return null;
		}
		return this.ports[port].kind;
	}
	
	public final String getPortLabel(final int port) {
		if (this.ports[port] == null) {
			return null;
		}
		return this.ports[port].label;
	}
	
	/**
	 * Always 7, the slot count, however many slots are filled.
	 */
	public final int getPortCount() {
		return this.ports.length;
	}
    
    static {
    	// Assigned before any set is built because the constructors read it; read earlier it would
    	// still hold false and every check would run.
    	assertionsDisabled = !EthernetVlanPortSet.class.desiredAssertionStatus();
        
        SINGLE_PORT_SETS = new EthernetVlanPortSet[] { new EthernetVlanPortSet( new boolean[] { true, true, true, true, false, true, true }) };
        // Two groups: ports 0 and 5, and ports 1, 2, 3 and 6.
        DUAL_PORT_SETS = new EthernetVlanPortSet[] { new EthernetVlanPortSet( new boolean[] { true, false, false, false, false, true, false }), new EthernetVlanPortSet(new boolean[] { false, true, true, true, false, false, true }) };
        // Four groups, each pairing one of ports 0 to 3 with port 5 or 6; port 6 appears in three
        // of them.
        QUAD_PORT_SETS = new EthernetVlanPortSet[] { new EthernetVlanPortSet(new boolean[] { true, false, false, false, false, true, false }), new EthernetVlanPortSet(new boolean[] { false, true, false, false, false, false, true }), new EthernetVlanPortSet(new boolean[] { false, false, true, false, false, false, true }), new EthernetVlanPortSet(new boolean[] { false, false, false, true, false, false, true }) };
        // Built from keys, so it is sparse, with ports 0, 1, 3 and 5 filled; the tagged layout
        // below adds port 6.
        UNTAGGED_SETS = new EthernetVlanPortSet[] { new EthernetVlanPortSet( new CompositeKey[] { new CompositeKey(0, 1, VlanTagMode2.QINQ), new CompositeKey(1, VlanTagMode2.DO_NOTHING, "1-4095"), new CompositeKey(3, 4, VlanTagMode2.QINQ), new CompositeKey(5, null, "1-4095") })
        };
        TAGGED_SETS = new EthernetVlanPortSet[] { new EthernetVlanPortSet( new CompositeKey[] { new CompositeKey(0, 1, VlanTagMode2.QINQ), new CompositeKey(1, VlanTagMode2.DO_NOTHING, "1-4095"), new CompositeKey(3, 4, VlanTagMode2.QINQ), new CompositeKey(5, null, "1"), new CompositeKey(6, null, "4") })
        };
    }
}
