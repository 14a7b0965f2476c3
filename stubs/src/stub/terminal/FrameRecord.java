/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * One entry of the stand-in's frame log, for assertions in tests: a frame received (IN) or sent
 * (OUT), with its header fields, its items and its raw bytes.
 */
package stub.terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FrameRecord {
    public static final String IN = "IN";
    public static final String OUT = "OUT";

    /** One item of a logged frame. */
    public static final class ItemRecord {
        public final int objectId;
        public final int valueType;
        /** The context word. */
        public final int context;
        /** Instance text: "0", "1.3.6", "ip:10.0.0.7", "-" for none, '/' between components. */
        public final String instance;
        /** Value text (decimal, display text, or hex "0a ff"), or null when the item had none. */
        public final String value;

        ItemRecord(Frame.Item item) {
            objectId = item.objectId;
            valueType = item.valueType;
            context = item.context;
            instance = item.instance.toString();
            value = Wire.valueText(item.valueType, item.value);
        }

        public String toString() {
            return objectId + " " + Wire.valueTypeName(valueType) + " " + Contexts.text(context)
                    + " inst=" + instance + (value == null ? "" : " value=" + quoted(value));
        }
    }

    /** IN (received from the client) or OUT (sent to it). */
    public final String direction;
    /** Number of the connection, from 1, in accept order. */
    public final int connection;
    public final int sessionId;
    public final int type;
    public final int status;
    public final int errorIndex;
    public final int flags;
    public final int limit;
    public final int offset;
    public final List<ItemRecord> items;
    /** The frame as sent or received, bytes as lowercase hex separated by spaces. */
    public final String hex;

    FrameRecord(String direction, int connection, Frame f, byte[] raw) {
        this.direction = direction;
        this.connection = connection;
        sessionId = f.sessionId;
        type = f.type;
        status = f.status;
        errorIndex = f.errorIndex;
        flags = f.flags;
        limit = f.limit;
        offset = f.offset;
        List<ItemRecord> list = new ArrayList<ItemRecord>();
        for (Frame.Item item : f.items) {
            list.add(new ItemRecord(item));
        }
        items = Collections.unmodifiableList(list);
        hex = Wire.hex(raw);
    }

    public List<Integer> objectIds() {
        List<Integer> ids = new ArrayList<Integer>();
        for (ItemRecord i : items) {
            ids.add(i.objectId);
        }
        return ids;
    }

    public List<String> values() {
        List<String> values = new ArrayList<String>();
        for (ItemRecord i : items) {
            values.add(i.value);
        }
        return values;
    }

    public String toString() {
        return String.format("%-3s #%d sid=%d %s status=0x%02x idx=%d flags=0x%02x limit=%d offset=%d items=%s",
                direction, connection, sessionId, Wire.typeName(type), status, errorIndex, flags,
                limit, offset, items);
    }

    private static String quoted(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\n", "\\n").replace("\"", "\\\"") + "\"";
    }
}
