/*
 * Defines sixteen fixed buckets, each made of a label, an inclusive range and a base, held in
 * public static fields and created only through the private constructor. Equality compares base,
 * label and range contents. The hash uses label and base only, which stays consistent because
 * equal buckets share both. A static helper maps signed byte values into 0..255.
 */
package unnamed;

import java.util.Arrays;

/**
 * A range of hex assignments for a specific bucket.
 */
public final class HexRangeBucket
{
    private final String label;
    /**
     * Two elements, low then high, both inclusive; for example, BUCKET_16 covers 8 through 23.
     */
    private final int[] range; // inclusive
    private final int base;

    // bucket definitions
    public static HexRangeBucket BUCKET_0 = new HexRangeBucket( "0", new int[] { 0, 7}, 0);
    /**
     * From BUCKET_16 to BUCKET_224 each range runs from base-8 to base+7, for example 104 to 119
     * for base 112; BUCKET_0 covers 0 to 7 and BUCKET_240 covers 232 to 240.
     */
    public static HexRangeBucket BUCKET_16 = new HexRangeBucket( "16", new int[] { 8, 23}, 16);
    public static HexRangeBucket BUCKET_32 = new HexRangeBucket( "32", new int[] { 24, 39}, 32);
    public static HexRangeBucket BUCKET_48 = new HexRangeBucket( "48", new int[] { 40, 55}, 48);
    public static HexRangeBucket BUCKET_64 = new HexRangeBucket( "64", new int[] { 56, 71}, 64);
    public static HexRangeBucket BUCKET_80 = new HexRangeBucket( "80", new int[] { 72, 87}, 80);
    public static HexRangeBucket BUCKET_96 = new HexRangeBucket( "96", new int[] { 88, 103}, 96);
    public static HexRangeBucket BUCKET_112 = new HexRangeBucket( "112", new int[] { 104, 119}, 112);
    public static HexRangeBucket BUCKET_128 = new HexRangeBucket( "128", new int[] { 120, 135}, 128);
    public static HexRangeBucket BUCKET_144 = new HexRangeBucket( "144", new int[] { 136, 151}, 144);
    public static HexRangeBucket BUCKET_160 = new HexRangeBucket( "160", new int[] { 152, 167}, 160);
    public static HexRangeBucket BUCKET_176 = new HexRangeBucket( "176", new int[] { 168, 183}, 176);
    public static HexRangeBucket BUCKET_192 = new HexRangeBucket( "192", new int[] { 184, 199}, 192);
    public static HexRangeBucket BUCKET_208 = new HexRangeBucket( "208", new int[] { 200, 215}, 208);
    public static HexRangeBucket BUCKET_224 = new HexRangeBucket( "224", new int[] { 216, 231}, 224);
    public static HexRangeBucket BUCKET_240 = new HexRangeBucket( "240", new int[] { 232, 240}, 240);

    static
    {
        HexRangeBucket[] buckets = { BUCKET_0, BUCKET_16, BUCKET_32, BUCKET_48, BUCKET_64, BUCKET_80, BUCKET_96, BUCKET_112,
                BUCKET_128, BUCKET_144, BUCKET_160, BUCKET_176, BUCKET_192, BUCKET_208, BUCKET_224, BUCKET_240};
    }

    private HexRangeBucket( String sLabel, int[] iRange, int iBase)
    {
        this.label = sLabel;
        this.range = iRange;
        this.base = iBase;
    }

    public final String toString()
    {
        return( label);
    }

    public final boolean equals( Object o)
    {
        if( this == o) return true;
        if( o == null || getClass() != o.getClass()) return false;

        final HexRangeBucket hexRangeBucket = (HexRangeBucket) o;

        if( base != hexRangeBucket.base) return false;
        if( !label.equals( hexRangeBucket.label)) return false;
        // Arrays.equals compares the contents, so two buckets holding separate but equal arrays
        // are equal.
        if( !Arrays.equals( range, hexRangeBucket.range)) return false;

        return true;
    }

    public final int hashCode()
    {
        int result;
        result = label.hashCode();
        // range is left out of the hash, which is allowed because equal buckets already agree on
        // label and base.
        result = 29 * result + base;
        return result;
    }

    /**
     * This routine returns the signed byte value passed in as an unsigned
     * (or positive) byte value.
     */
    public static int toUnsigned( int iVal)
    {
        // Adds 256 to negative values, so -1 becomes 255 and -128 becomes 128; zero and positive
        // values pass through unchanged, including values above 255.
        if( iVal < 0) { iVal = 256+iVal;}
        return( iVal);
    }
}
