/*
 * Stores two 12-bit numbers per key in one byte array saved in HistoryStore under
 * HistoryKey.ENTRIES. After a leading byte, the array holds 4-byte records: a key byte, then three
 * bytes packing both numbers. readValue scans the records for a key. writeValue edits a clone,
 * updating the matching record or appending a new one, and saves it.
 */
package unnamed;

import java.util.Arrays;

public class PackedEntryTable extends ViewLifecycleAdapter implements Monitor {

    private final HistoryStore store;

    public PackedEntryTable(final Described key, final HistoryStore store) {
        super(key);
        this.store = store;
        bind(store);
        addListener(store);
    }

    @Override
    public void onSourceChanged(final ChangeEvent3 evt) {
        super.onSourceChanged(evt);
    }

    @Override
    public void reset() {
        super.reset();
    }

    public int readValue(final ProtectionContext index, final int type) {
        assert index.index > 0 && index.index <= 127;
        final byte key = (byte) index.index;
        final byte[] data = store.load(HistoryKey.ENTRIES);
        if (null == data) {
            return 0;
        }
        final int start = 1;
        // stop is the length minus 3, so only whole records are read; for example, length 9 gives
        // records at 1 and 5.
        final int stop = data.length - 4 + 1;
        for (int i = start; i < stop; i += 4) {
            if (data[i] == key) {
                // type must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
                return unpackPair(
                    data[i + 1],
                    data[i + 2],
                    data[i + 3]
                )[type];
            }
        }
        return 0;
    }

    // Three bytes hold two 12-bit values: the first in the upper 12 bits, the second in the lower 12 bits
    private static int[] unpackPair(final byte b1, final byte b2, final byte b3) {
        final int[] value = new int[2];
        value[0] = b1;
        value[0] <<= 4;
        value[0] |= b2 >> 4 & 0x0f;
        value[1] = b2 & 0x0f;
        value[1] <<= 8;
        value[1] |= 0xff & b3;
        // The masks drop the sign bits a negative b1 brings in. For example, bytes 0x12, 0x34,
        // 0x56 give 0x123 and 0x456.
        value[0] &= 0x0fff;
        value[1] &= 0x0fff;
        return value;
    }

    public void writeValue(final ProtectionContext index, final int type, final int value) {
        assert index.index > 0 && index.index <= 127;
        final byte key = (byte) index.index;
        final byte[] data = store.load(HistoryKey.ENTRIES);
        int offset = 1;
        if (null != data) {
            // Works on a clone so the loaded array is left as it was; the save happens only when
            // packEntry reports a changed byte.
            final byte[] copy = data.clone();
            final int stop = copy.length - 4 + 1;
            for (; offset < stop; offset += 4) {
                if (copy[offset] == key) {
                    if (packEntry(offset + 1, type, copy, value)) {
                        store.save(HistoryKey.ENTRIES, copy);
                    }
                    return;
                }
            }
        }
        // No entry for this key yet: append one after the existing entries
        assert offset + 4 <= Attributes.entryTable.maxSize;
        // offset now points just past the last whole record: 9 for a 9-byte array, giving 13
        // bytes, or 1 with no data, giving 5.
        final byte[] copy = new byte[offset + 4];
        Arrays.fill(copy, offset, offset + 1, (byte) 0);
        if (null != data && data.length > 0) {
            System.arraycopy(data, 0, copy, 0, offset);
        }
        // Byte 0 of an appended array is always 0, and the other number of the new record stays 0.
        copy[0] = 0;
        copy[offset] = key;
        packEntry(offset + 1, type, copy, value);
        store.save(HistoryKey.ENTRIES, copy);
    }

    private static boolean packEntry(final int start, final int type, final byte[] data, final int value) {
        assert type == 0 || type == 1;
        assert value >= 0 && value < 65536;
        final int mask = 0x000fff;
        // Only the low 12 bits are kept; for example, 0x1234 is stored as 0x234. Type 0 writes the
        // upper 12 bits and keeps the middle byte's low nibble; type 1 keeps its high nibble.
        final int packed = mask & value;
        final byte[] copy = new byte[3];
        if (type == 0) {
            copy[0] = (byte) (packed >> 4);
            copy[1] = (byte) ((packed & 0x000f) << 4 | 0x0f & data[start + 1]);
            copy[2] = (byte) data[start + 2];
        } else {
            copy[0] = (byte) data[start];
            copy[1] = (byte) (packed >> 8 | 0x00f0 & data[start + 1]);
            copy[2] = (byte) (packed & 0x00ff);
        }
        boolean changed = false;
        for (int i = 0; i < copy.length; i++) {
            // || only skips the comparison once a change is found; the write below still runs for
            // every byte.
            changed = changed || data[i + start] != copy[i];
            data[i + start] = copy[i];
        }
        return changed;
    }

}
