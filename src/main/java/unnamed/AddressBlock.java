/*
 * Holds sixteen fixed address blocks whose bases step by 4096 from 0 to 61440, each printing as
 * its decimal base. It also offers helpers for 16-bit quantities: toUnsigned maps a negative int
 * to its unsigned 16-bit form, and shared BigDecimal constants give 65535, zero and one.
 */
package unnamed;

import java.math.BigDecimal;

public final class AddressBlock {
    private final String label;
    public final int base;
    /**
     * Top of the unsigned 16-bit range; toUnsigned adds one to it to get the 65536 offset.
     */
    private static final BigDecimal MAX_VALUE = new BigDecimal(65535.0);
	private static final BigDecimal ZERO = new BigDecimal(0.0);
    private static final BigDecimal ONE = new BigDecimal(1.0);
    /**
     * BLOCK_n has base n * 4096, so the sixteen blocks split 0..65535 into equal 4096-wide parts,
     * the last starting at 61440.
     */
    public static AddressBlock BLOCK_0 = new AddressBlock(0);
    public static AddressBlock BLOCK_1 = new AddressBlock(4096);
    public static AddressBlock BLOCK_2 = new AddressBlock(8192);
    public static AddressBlock BLOCK_3 = new AddressBlock(12288);
    public static AddressBlock BLOCK_4 = new AddressBlock(16384);
    public static AddressBlock BLOCK_5 = new AddressBlock(20480);
    public static AddressBlock BLOCK_6 = new AddressBlock(24576);
    public static AddressBlock BLOCK_7 = new AddressBlock(28672);
    public static AddressBlock BLOCK_8 = new AddressBlock(32768);
    public static AddressBlock BLOCK_9 = new AddressBlock(36864);
    public static AddressBlock BLOCK_10 = new AddressBlock(40960);
    public static AddressBlock BLOCK_11 = new AddressBlock(45056);
    public static AddressBlock BLOCK_12 = new AddressBlock(49152);
    public static AddressBlock BLOCK_13 = new AddressBlock(53248);
    public static AddressBlock BLOCK_14 = new AddressBlock(57344);
    public static AddressBlock BLOCK_15 = new AddressBlock(61440);
    
    static {
        final AddressBlock[] registers = { AddressBlock.BLOCK_0, AddressBlock.BLOCK_1, AddressBlock.BLOCK_2, AddressBlock.BLOCK_3, AddressBlock.BLOCK_4, AddressBlock.BLOCK_5, AddressBlock.BLOCK_6, AddressBlock.BLOCK_7, AddressBlock.BLOCK_8, AddressBlock.BLOCK_9, AddressBlock.BLOCK_10, AddressBlock.BLOCK_11, AddressBlock.BLOCK_12, AddressBlock.BLOCK_13, AddressBlock.BLOCK_14, AddressBlock.BLOCK_15 };
    }
    
    /**
     * Private, so the sixteen constants are the only instances; the label is fixed here because
     * the base never changes.
     */
    private AddressBlock(final int base) {
        this.base = base;
        this.label = String.valueOf(this.base);
        final int[] array = { this.base - AddressBlock.ONE.intValue() / 2, this.base + AddressBlock.ONE.intValue() / 2 - 1 };
    }
    
    public final String toString() {
        return this.label;
    }
    
    /**
     * Adds 65536 to negative input: -1 becomes 65535 and -32768 becomes 32768. Non-negative input
     * comes back unchanged, and input below -65536 still comes out negative.
     */
    public static int toUnsigned(final int number) {
        if (number < 0) {
			return 1 + MAX_VALUE.intValue() + number;
		}
        return number;
    }
    
    public static BigDecimal getMaxValue() {
        return AddressBlock.MAX_VALUE;
    }
    
    public static BigDecimal getZero() {
        return AddressBlock.ZERO;
    }
    
    public static BigDecimal getOne() {
        return AddressBlock.ONE;
    }
}
