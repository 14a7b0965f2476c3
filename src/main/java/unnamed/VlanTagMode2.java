/*
 * Names the supported combinations of VLAN mode and tag action. Each instance registers itself in
 * a static map when constructed, so find can map a pair back to its instance. Pairs that were
 * never registered map to DO_NOTHING.
 */
package unnamed;

import java.util.HashMap;

public final class VlanTagMode2 {

    /**
     * The map must stay declared above the constants. Static fields initialize in textual order,
     * and each constructor puts into the map.
     */
    private static final HashMap lookup = new HashMap();

    public static final VlanTagMode2 DO_NOTHING = new VlanTagMode2("Do Nothing", VlanMode.TRANSPARENT, VlanTagMode.transparent);
    public static final VlanTagMode2 QINQ = new VlanTagMode2("Q-in-Q", VlanMode.TAG_ALL, VlanTagMode.untagFirstLayer);
    public static final VlanTagMode2 DOT1Q = new VlanTagMode2("802.1Q", VlanMode.TAG_UNTAGGED, VlanTagMode.untagVlanId);
    public final static VlanTagMode2 DROP_NON_VLAN;
    public final String label;
    public final VlanMode tagType;
    public final VlanTagMode tagAction;

    static {
        // These two combinations have no field of their own and can be reached only through find.
        new VlanTagMode2("Add Tag", VlanMode.TAG_ALL, VlanTagMode.transparent);
        new VlanTagMode2("Tag and Remove All", VlanMode.TAG_UNTAGGED, VlanTagMode.untagFirstLayer);
        DROP_NON_VLAN = new VlanTagMode2("Drop non-VLAN Frames", VlanMode.DROP_UNTAGGED, VlanTagMode.transparent);
    }

    private VlanTagMode2(String s, VlanMode mode, VlanTagMode tagMode) {
        this.label = s;
        this.tagType = mode;
        this.tagAction = tagMode;
        // A later instance with the same pair would replace the earlier one in the map.
        lookup.put(new VlanTagKey(tagType, tagAction), this);
    }

    public final String toString() {
        return this.label;
    }

    public static VlanTagMode2 find(VlanMode mode, VlanTagMode tagMode) {
        VlanTagKey key = new VlanTagKey(mode, tagMode);
        // For example, TAG_ALL with untagFirstLayer gives QINQ, while DROP_UNTAGGED with
        // untagVlanId is not registered and gives DO_NOTHING.
        return !lookup.containsKey(key) ? DO_NOTHING : (VlanTagMode2) lookup.get(key);
    }
}
