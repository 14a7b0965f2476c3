package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A display string data item.
 */
public class DisplayString extends DataItem {
    /** The current text value. */
    public String text = "";

    /**
     * Creates a new DisplayString object.
     * 
     * @param context data item context
     * @param item data item
     * @param reserved integer value passed to the data item
     */
    public DisplayString(final ContextSpec context, final NamedItem2 item, final int reserved) {
        super(context, item, reserved);
    }

    /**
     * Creates a new DisplayString object.
     * 
     * @param context data item context
     * @param item data item
     * @param reserved table passed to the data item
     */
    public DisplayString(final ContextSpec context, final NamedItem2 item, final ObjectInstance reserved) {
        super(context, item, reserved);
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DisplayString)) {
            return false;
        } else if (super.equals(o) == false) {
            return false;
        }
        final DisplayString rhs = (DisplayString) o;
        // This comparison allows for null, because setString can store null even though
        // setNonNullText never does.
        if (text != null ? !text.equals(rhs.text) : rhs.text != null) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        int result = super.hashCode();
        // The superclass hash is combined with the text hash using multiplier 29, which matches
        // the fields compared in equals.
        result = (29 * result) + ((text != null) ? text.hashCode() : 0);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public final void setString(final String value) throws IllegalArgumentException {
        this.text = value;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        return this.text;
    }

    /**
     * Returns this display string with each character formatted and separated by colons.
     * 
     * @return display string as a colon-separated value
     */
    public final String toColonHex() {
        // Each character is formatted on its own and joined with ":". Two characters give "x:y",
        // and an empty text gives an empty string.
        char[] charArray = text.toCharArray();
        StringBuffer buf = new StringBuffer();
        for(int i = 0; i < charArray.length; i++) {
            buf.append(ByteFormatter.format(charArray[i]));
            if(i != charArray.length-1) {
                buf.append(":");
            }
        }
        return buf.toString();
    }
    
    /**
     * Sets the text to the given value, or to an empty string if the value is null.
     * 
     * @param inValue the value to set
     */
    public final void setNonNullText(final String inValue) {
        this.text = (inValue != null) ? inValue : "";
    }

    /**
     * {@inheritDoc}
     */
    public final void setValue(final Object object) {
        // A null argument throws NullPointerException here instead of producing empty text.
        setNonNullText(object.toString());
    }

    /**
     * {@inheritDoc}
     */
    public final int getLength() {
        return this.text.length();
    }

    /**
     * {@inheritDoc}
     */
    public final void encode(final DataOutputStream os, final boolean writeValue) throws IOException {
        super.encode(os, writeValue);
        // text plus its two-byte length prefix
        final int paramSize = writeValue ? getLength() + 2 : 0;
        os.writeShort(paramSize);

        if (writeValue) {
            os.writeShort(getLength());
            // writeBytes keeps only the low byte of each character, so each character is written
            // as a single byte.
            os.writeBytes(text);
        }
    }

    /**
     * {@inheritDoc}
     */
    public final void decode(final DataInputStream is, final boolean readValue) throws IOException {
        super.decode(is, readValue);
        if (!readValue) {
            return;
        }

        final int lengthRead = is.readUnsignedShort();
        // The inherited length includes the two-byte prefix. A length of 5 means 3 bytes of text.
        final int lengthExpected = totalLength - 2;

        // This check runs only with assertions enabled. The read below always uses the expected
        // length, not the length that was read.
        assert (lengthExpected == lengthRead) : "Expected " + lengthExpected + " but was " + lengthRead + " for " + getLabel();

        final byte[] bytes = new byte[lengthExpected];
        is.readFully(bytes, 0, lengthExpected);

        // The bytes are decoded as ISO-8859-1, matching the one byte per character used when
        // writing.
        this.text = new String(bytes, "ISO-8859-1");
    }

    /**
     * {@inheritDoc}
     */
    public final void validateLength() throws DecodeException {
        // The same two-byte prefix is subtracted before the comparison with maxLength().
        final int maxLengthMinusParamSize = totalLength - 2;
        if (maxLengthMinusParamSize > maxLength()) {
            throw new DecodeException("Received display string object (" + super.item.name + ") has invalid length. " + "Max Size: " + maxLength() + " Actual: " + maxLengthMinusParamSize);
        }
    }
}
