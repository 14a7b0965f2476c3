/*
 * Reads and writes a table of two-bit priority codes packed into one octet-string attribute. On
 * read, start queues a request for the attribute, and applyValues unpacks each byte into four
 * codes, lowest bit pair first, turns them into InternalPriority values and gives them with the
 * DIFFSERV mapping to the callback list before completing. On write, fillDirtyParameter turns the
 * list's items back into integers and packs four per byte into a 16-byte value.
 */
package unnamed;

public class VlanPortSetMessage extends AbstractMessage {
    private ItemList3 callback;
    private static final PriorityMapping LIMITS;
    
    public static final boolean assertionsDisabled;
    
    public VlanPortSetMessage(final String name, final Bus bus, final NodeSource source, final ItemList3 callback) {
        super(name, bus, source);
        Checks.requireNonNull(callback);
        this.callback = callback;
    }
    
    public final void start(final MessageSink sink) {
        sink.add(new OctetStringValue(this.getAddress(), Attributes.details, 0));
    }
    
    /**
     * An IllegalValueException from the unpacking is swallowed: the source is already set but the
     * items stay as they were, and complete() still runs so the message finishes.
     */
    public final void applyValues(final Object[] values) {
        final OctetStringValue val;
        final byte[] array = (val = (OctetStringValue)values[0]).data;
        try {
            this.callback.setSource(VlanPortSetMessage.LIMITS);
            this.callback.setItems(toWds(unpackBits(array)));
        }
        catch (IllegalValueException ex) {}
        this.complete();
    }
    
    private static InternalPriority[] toWds(final int[] array) {
        final InternalPriority[] wds = new InternalPriority[VlanPortSetMessage.LIMITS.size];
        if (array.length != VlanPortSetMessage.LIMITS.size) {
            throw new IllegalValueException();
        }
        for (int i = 0; i < VlanPortSetMessage.LIMITS.size; ++i) {
            wds[i] = InternalPriority.fromInt(array[i]);
        }
        return wds;
    }
    
    /**
     * Expects exactly LIMITS.size / 4 bytes; byte i fills entries 4i to 4i+3.
     */
    public static int[] unpackBits(final byte[] array) {
        final int[] array2 = new int[VlanPortSetMessage.LIMITS.size];
        if (array.length != VlanPortSetMessage.LIMITS.size / 4) {
            throw new IllegalValueException();
        }
        for (int i = 0; i < array.length; ++i) {
            final int[] bitsToPairs = bitsToPairs(byteToBits(array[i]));
            array2[i * 4] = bitsToPairs[0];
            array2[i * 4 + 1] = bitsToPairs[1];
            array2[i * 4 + 2] = bitsToPairs[2];
            array2[i * 4 + 3] = bitsToPairs[3];
        }
        return array2;
    }
    
    /**
     * Bit i goes to index i, lowest first; a negative byte's sign does not change bits 0 to 7.
     */
    private static boolean[] byteToBits(final byte terms) {
        final boolean[] terms2 = new boolean[8];
        for (int i = 0; i < terms2.length; ++i) {
            terms2[i] = ((terms & 1 << i) != 0x0);
        }
        return terms2;
    }
    
    private static int[] bitsToPairs(final boolean[] array) {
        if (VlanPortSetMessage.assertionsDisabled || array.length == 8) {
            return new int[] { pairValue(array[0], array[1]), pairValue(array[2], array[3]), pairValue(array[4], array[5]), pairValue(array[6], array[7]) };
        }
        throw new AssertionError();
    }
    
    /**
     * The second bit is worth 2, so a pair gives 0..3; byte 0xE4 unpacks to 0, 1, 2, 3.
     */
    private static int pairValue(final boolean lowBit, final boolean highBit) {
        int ret = 0;
        if (highBit)
            ret = 2;
        if (lowBit)
            ret += 1;
        return ret;
    }
    
    public final void fillDirtyParameter(final MessageSink sink) {
        final OctetStringValue val;
        (val = new OctetStringValue(this.writeContext(), Attributes.details, 0)).data = this.packBytes(wdsToInts(this.callback.getItems()));
        sink.add(val);
    }
    
    private static int[] wdsToInts(final InternalPriority[] array) {
        final int[] items = new int[VlanPortSetMessage.LIMITS.size];
        if (array.length != VlanPortSetMessage.LIMITS.size) {
            throw new IllegalValueException();
        }
        for (int i = 0; i < VlanPortSetMessage.LIMITS.size; ++i) {
            items[i] = array[i].value;
        }
        return items;
    }
    
    /**
     * Always builds 16 bytes from entries 0 to 63 of the input, so it mirrors unpackBits only when
     * LIMITS.size is 64.
     */
    public final byte[] packBytes(final int[] array) {
        final byte[] array2 = new byte[16];
        for (int i = 0; i < array2.length; ++i) {
            array2[i] = packByte(array[i * 4], array[i * 4 + 1], array[i * 4 + 2], array[i * 4 + 3]);
        }
        return array2;
    }
    
    /**
     * Puts n in bits 0-1, n2 in 2-3, n3 in 4-5 and n4 in 6-7: 0, 1, 2, 3 gives 0+4+32+192 = 228,
     * stored as byte -28 (0xE4). A code above 3 spills into the next field, and a sum above 255
     * trips the assertion.
     */
    private static byte packByte(final int n, final int n2, final int n3, final int n4) {
        final int n5 = n * 1 + n2 * 4 + n3 * 16 + n4 * 64;
        if (n5 > 255 && !VlanPortSetMessage.assertionsDisabled) {
            throw new AssertionError();
        }
        return (byte)n5;
    }
    
    static {
    	LIMITS = PriorityMapping.DIFFSERV;
        assertionsDisabled = !VlanPortSetMessage.class.desiredAssertionStatus();
    }

}
