/*
 * An immutable key that pairs a VLAN mode with a tag mode for map lookups. Equality and the hash
 * both use the two parts, so both must be non-null.
 */
package unnamed;

public final class VlanTagKey {

    private final VlanMode mode;
    private final VlanTagMode tagMode;

    public VlanTagKey(VlanMode mode, VlanTagMode tagMode) {
        this.mode = mode;
        this.tagMode = tagMode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VlanTagKey other = (VlanTagKey) obj;
        if (!tagMode.equals(other.tagMode)) {
            return false;
        }
        return mode.equals(other.mode);
    }

    public final int hashCode() {
        // Equal keys give equal hashes because both methods use the same two fields.
        return 29 * mode.hashCode() + tagMode.hashCode();
    }
}
