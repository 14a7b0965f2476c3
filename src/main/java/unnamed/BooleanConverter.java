/*
 * Converts between Boolean values and stored integers through BooleanCodec, the inverted flag
 * selecting the codec's inverted mapping in both directions so that a converter decodes what it
 * encodes.
 */
package unnamed;

public final class BooleanConverter implements Converter {

    private boolean inverted = false;

    public BooleanConverter() {
        this(false);
    }

    public BooleanConverter(final boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * Expects a Number and reads only its int value; any other type throws ClassCastException.
     */
    public final Object decode(final Object encoded) throws Exception {
        Object decoded = null;
        if (this.inverted) {
            decoded = BooleanCodec.decodeInverted(((Number) encoded).intValue());
        } else {
            decoded = BooleanCodec.decode(((Number) encoded).intValue());
        }
        return decoded;
    }

    public final Object encode(final Object decoded) {
        ExactNumber encoded = null;
        if (this.inverted) {
            encoded = new ExactNumber(BooleanCodec.encodeInverted(((Boolean) decoded).booleanValue()));
        } else {
            encoded = new ExactNumber(BooleanCodec.encode(((Boolean) decoded).booleanValue()));
        }
        return encoded;
    }
}
