/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * Manual switches of a protected pair: setting the transmit or receive online lock of a
 * protection context (PROT_TX_ONLINE_LID / PROT_RX_ONLINE_LID, 1 = primary, 2 = secondary) makes
 * that side online (PRIMARY_STATE / SECONDARY_STATE of the context) and counts the switch
 * (FIRST_COUNT / SECOND_COUNT), and locking the receive source (PROT_RX_SOURCE_LID) sets
 * TERTIARY_STATE. A lock to a side that has no card (its ATTR_PRIMARY / ATTR_SECONDARY slot is 0)
 * or whose card is not in service (its PLUG_IN_STATUS at idu is not 1) is refused (wrong value),
 * and nothing of the request is stored.
 */
package stub.terminal;

import java.util.List;

final class Switches {

    static final int ATTR_PRIMARY = 206;
    static final int ATTR_SECONDARY = 207;
    static final int FIRST_COUNT = 268;
    static final int PLUG_IN_STATUS = 299;
    static final int PRIMARY_STATE = 306;
    static final int PROT_RX_ONLINE_LID = 313;
    static final int PROT_RX_SOURCE_LID = 315;
    static final int PROT_TX_ONLINE_LID = 317;
    static final int SECONDARY_STATE = 354;
    static final int SECOND_COUNT = 355;
    static final int TERTIARY_STATE = 401;
    static final int PRIMARY = 1;
    static final int SECONDARY = 2;

    private Switches() {
    }

    /**
     * The position (from 1) of the first item of the request that locks a side which cannot go
     * online, or 0 when there is none.
     */
    static int refused(ObjectStore store, List<Frame.Item> items) {
        for (int i = 0; i < items.size(); i++) {
            Frame.Item item = items.get(i);
            if (item.objectId != PROT_TX_ONLINE_LID && item.objectId != PROT_RX_ONLINE_LID) {
                continue;
            }
            long side = sideOf(item);
            if ((side == PRIMARY || side == SECONDARY) && !canGoOnline(store, item.context, (int) side)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The side an integer lock item sets, 0 for any other item. */
    private static long sideOf(Frame.Item item) {
        return item.valueType == Wire.T_INTEGER && item.value != null && item.value.length == 4 ? Wire.toLong(item.value) : 0;
    }

    private static boolean canGoOnline(ObjectStore store, int context, int side) {

        ObjectStore.Entry member = store.get(context, side == PRIMARY ? ATTR_PRIMARY : ATTR_SECONDARY, Instance.SCALAR);
        long slot = member == null ? 0 : Wire.toLong(store.value(member));
        if (slot <= 0) {
            return false;
        }
        ObjectStore.Entry status = store.get(Contexts.IDU, PLUG_IN_STATUS, Instance.ofInt((int) slot));
        return status != null && Wire.toLong(store.value(status)) == 1;
    }

    /** The terminal carries out the locks the request set. */
    static void apply(ObjectStore store, List<Frame.Item> items) {
        for (int i = 0; i < items.size(); i++) {
            Frame.Item item = items.get(i);
            if (item.objectId != PROT_TX_ONLINE_LID && item.objectId != PROT_RX_ONLINE_LID
                    && item.objectId != PROT_RX_SOURCE_LID) {
                continue;
            }
            long side = sideOf(item);
            if (side != PRIMARY && side != SECONDARY) {
                continue;
            }
            if (item.objectId == PROT_TX_ONLINE_LID) {
                goOnline(store, item.context, PRIMARY_STATE, FIRST_COUNT, side);
            } else if (item.objectId == PROT_RX_ONLINE_LID) {
                goOnline(store, item.context, SECONDARY_STATE, SECOND_COUNT, side);
            } else if (item.objectId == PROT_RX_SOURCE_LID) {
                goOnline(store, item.context, TERTIARY_STATE, -1, side);
            }
        }
    }

    private static void goOnline(ObjectStore store, int context, int stateId, int countId, long side) {
        ObjectStore.Entry state = store.get(context, stateId, Instance.SCALAR);
        if (state == null || Wire.toLong(store.value(state)) == side) {
            return;
        }
        store.setValue(state, Wire.fromLong(side, 4));
        ObjectStore.Entry count = countId < 0 ? null : store.get(context, countId, Instance.SCALAR);
        if (count != null) {
            store.setValue(count, Wire.fromLong(Wire.toLong(store.value(count)) + 1, 4));
        }
    }
}
