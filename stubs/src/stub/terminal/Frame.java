/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * The stand-in's own byte-level codec of one protocol frame, written without
 * the client's classes so that a bug in the client codec cannot hide behind a shared one.
 *
 * Header, 16 bytes: u16 length (whole frame), i8 sessionId, u8 type, u8 status, u8 errorIndex,
 * u8 flags, u8 itemCount, i32 limit, i32 offset.
 * Item: u16 objectId, u8 valueType, i32 context, instance (u8 count + components), value:
 *   absent                -> u16 0
 *   INTEGER (0x02)        -> u16 4, i32
 *   LONG (0x46)           -> u16 L, L bytes signed (L = 1, 2, 4 or 8)
 *   OCTETS (0x04) and DISPLAY (0x16) -> u16 n+2, u16 n, n bytes
 *   any other type        -> u16 n, n raw bytes
 */
package stub.terminal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class Frame {
    int sessionId;
    int type;
    int status;
    int errorIndex;
    int flags;
    int declaredItemCount;
    int limit;
    int offset;
    final List<Item> items = new ArrayList<Item>();

    /** One item. {@code value} is the payload without length fields, or null when absent. */
    static final class Item {
        int objectId;
        int valueType;
        int context;
        Instance instance = Instance.EMPTY;
        byte[] value;

        Item copy(boolean withValue) {
            Item c = new Item();
            c.objectId = objectId;
            c.valueType = valueType;
            c.context = context;
            c.instance = instance;
            c.value = withValue ? value : null;
            return c;
        }
    }

    /** Reads the header of a whole frame (length included). */
    static Frame decodeHeader(byte[] frame) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
        Frame f = new Frame();
        in.readUnsignedShort();
        f.sessionId = in.readByte();
        f.type = in.readUnsignedByte();
        f.status = in.readUnsignedByte();
        f.errorIndex = in.readUnsignedByte();
        f.flags = in.readUnsignedByte();
        f.declaredItemCount = in.readUnsignedByte();
        f.limit = in.readInt();
        f.offset = in.readInt();
        return f;
    }

    /** Reads the items after the header; the body must end exactly after the last one. */
    void decodeItems(byte[] frame) throws IOException {
        ByteArrayInputStream bytes = new ByteArrayInputStream(frame, Wire.HEADER_LENGTH,
                frame.length - Wire.HEADER_LENGTH);
        DataInputStream in = new DataInputStream(bytes);
        for (int i = 0; i < declaredItemCount; i++) {
            Item item = new Item();
            item.objectId = in.readUnsignedShort();
            item.valueType = in.readUnsignedByte();
            item.context = in.readInt();
            item.instance = Instance.read(in);
            int outer = in.readUnsignedShort();
            if (outer != 0) {
                if (item.valueType == Wire.T_OCTETS || item.valueType == Wire.T_DISPLAY) {
                    int inner = outer >= 2 ? in.readUnsignedShort() : -1;
                    if (inner != outer - 2) {
                        throw new IOException("string length " + inner + " does not match outer " + outer);
                    }
                    item.value = new byte[inner];
                } else {
                    item.value = new byte[outer];
                }
                in.readFully(item.value);
            }
            items.add(item);
        }
        if (bytes.available() != 0) {
            throw new IOException(bytes.available() + " bytes after the last item");
        }
    }

    byte[] encode() {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(body);
            for (Item item : items) {
                out.writeShort(item.objectId);
                out.writeByte(item.valueType);
                out.writeInt(item.context);
                item.instance.write(out);
                byte[] v = item.value;
                if (v == null) {
                    out.writeShort(0);
                } else if (item.valueType == Wire.T_OCTETS || item.valueType == Wire.T_DISPLAY) {
                    out.writeShort(v.length + 2);
                    out.writeShort(v.length);
                    out.write(v);
                } else {
                    out.writeShort(v.length);
                    out.write(v);
                }
            }
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(whole);
            h.writeShort(Wire.HEADER_LENGTH + body.size());
            h.writeByte(sessionId);
            h.writeByte(type);
            h.writeByte(status);
            h.writeByte(errorIndex);
            h.writeByte(flags);
            h.writeByte(items.size());
            h.writeInt(limit);
            h.writeInt(offset);
            body.writeTo(h);
            return whole.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A reply header for this request: same session id, type, limit and offset; LAST set. */
    Frame reply(int replyStatus, int replyErrorIndex) {
        Frame r = new Frame();
        r.sessionId = sessionId;
        r.type = type;
        r.status = replyStatus;
        r.errorIndex = replyErrorIndex;
        r.flags = Wire.FLAG_LAST;
        r.limit = limit;
        r.offset = offset;
        return r;
    }
}
