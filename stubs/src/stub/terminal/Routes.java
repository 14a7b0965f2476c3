/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * The terminal's static route table: one row per route, its instance being the route itself
 * (destination address, subnet mask, 0, next hop: ip/ip/int/ip), its objects DESTINATION,
 * NETMASK, INTERFACE (the interface's code) and NEXT_HOP. Setting INTERFACE at an instance that
 * holds no route creates the route, when the table takes it: the mask is a run of ones, the
 * destination has no bits outside it, and the next hop is a host of the subnet of the interface
 * (Ethernet port = IP interface row 1, maintenance port = row 10), other than the interface
 * itself; any other route is refused (wrong value). Setting INACTIVE_ROUTE to 6 (destroy) at a
 * route's instance removes the route.
 */
package stub.terminal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

final class Routes {

    static final int INACTIVE_ROUTE = 270;
    static final int INTERFACE = 271;
    static final int IP_ADDRESS = 272;
    static final int DESTINATION = 245;
    static final int NETMASK = 289;
    static final int NEXT_HOP = 290;
    static final int SUBNET_MASK = 900;
    static final int ETHERNET_PORT = 16;
    static final int MAINTENANCE_PORT = 32;
    static final int DESTROY = 6;

    private Routes() {
    }

    /**
     * Applies a request that creates or removes a route.
     *
     * @return the reply status, or -1 when the request is none of these (a plain set)
     */
    static int write(ObjectStore store, Frame req) {
        if (req.items.size() != 1) {
            return -1;
        }
        Frame.Item item = req.items.get(0);
        long[] route = parse(item.instance);
        if (route == null || (item.objectId != INTERFACE && item.objectId != INACTIVE_ROUTE)) {
            return -1;
        }
        synchronized (store) {
            boolean exists = store.get(item.context, INTERFACE, item.instance) != null;
            if (item.objectId == INTERFACE && exists) {
                return -1;
            }
            if (item.valueType != Wire.T_INTEGER || item.value == null || item.value.length != 4) {
                return Wire.WRONG_TYPE;
            }
            long value = Wire.toLong(item.value);
            if (item.objectId == INACTIVE_ROUTE) {
                if (value != DESTROY) {
                    return Wire.WRONG_VALUE;
                }
                if (!exists) {
                    return Wire.NO_SUCH_INSTANCE;
                }
                int[] ids = { DESTINATION, NETMASK, INTERFACE, NEXT_HOP };
                for (int i = 0; i < ids.length; i++) {
                    store.remove(item.context, ids[i], item.instance);
                }
                return Wire.OK;
            }
            if (!takes(store, item.context, route, value)) {
                return Wire.WRONG_VALUE;
            }
            add(store, item, DESTINATION, "DESTINATION", "octets", Wire.fromLong(route[0], 4));
            add(store, item, NETMASK, "NETMASK", "octets", Wire.fromLong(route[1], 4));
            add(store, item, INTERFACE, "INTERFACE", "int", item.value);
            add(store, item, NEXT_HOP, "NEXT_HOP", "octets", Wire.fromLong(route[3], 4));
            return Wire.OK;
        }
    }

    private static void add(ObjectStore store, Frame.Item item, int id, String name, String kind, byte[] value) {
        ObjectStore.Entry e = new ObjectStore.Entry(item.context, id, name, item.instance, kind, 4, true);
        e.value = value.clone();
        store.add(e);
    }

    /** Whether the table takes the route {destination, mask, 0, next hop} out of the interface. */
    private static boolean takes(ObjectStore store, int context, long[] route, long interfaceCode) {
        long mask = route[1];
        long ones = mask == 0 ? 0 : (0xffffffffL << Long.numberOfTrailingZeros(mask | 0x100000000L)) & 0xffffffffL;
        if (mask != ones || (route[0] & ~mask & 0xffffffffL) != 0) {
            return false;
        }
        int row = interfaceCode == ETHERNET_PORT ? 1 : interfaceCode == MAINTENANCE_PORT ? 10 : -1;
        ObjectStore.Entry address = row < 0 ? null : store.get(context, IP_ADDRESS, Instance.ofInt(row));
        ObjectStore.Entry subnet = row < 0 ? null : store.get(context, SUBNET_MASK, Instance.ofInt(row));
        if (address == null || subnet == null) {
            return false;
        }
        long own = Wire.toLong(store.value(address)) & 0xffffffffL;
        long net = Wire.toLong(store.value(subnet)) & 0xffffffffL;
        long hop = route[3];
        long host = hop & ~net & 0xffffffffL;
        return (hop & net) == (own & net) && hop != own && host != 0 && host != (~net & 0xffffffffL);
    }

    /** The components of a route's instance (ip, ip, int, ip), or null for any other instance. */
    private static long[] parse(Instance instance) {
        if (instance.count != 4) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            instance.write(new DataOutputStream(bytes));
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            in.readUnsignedByte();
            int[] types = { Wire.C_IPV4, Wire.C_IPV4, Wire.C_INT, Wire.C_IPV4 };
            long[] parts = new long[4];
            for (int i = 0; i < 4; i++) {
                if (in.readUnsignedByte() != types[i]) {
                    return null;
                }
                parts[i] = in.readInt() & 0xffffffffL;
            }
            return parts;
        } catch (IOException e) {
            return null;
        }
    }
}
