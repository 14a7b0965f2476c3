/*
 * Holds a signed long value for a DataItem and serializes it at the width that getLength()
 * reports. encode writes the superclass part, then a short holding the length, then the value
 * narrowed to 1, 2, 4 or 8 bytes. When writeValue is false, encode writes a zero length and no
 * value. decode reads the value at the same width, sign-extended, and throws DecodeException for
 * other widths, while encode only prints a message for them.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class LongIntType extends DataItem {

	public LongIntType(ContextSpec contextSpec, NamedItem2 item, ObjectInstance table) {
		super(contextSpec, item, table);
	}

	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		// Check object type
		if (!(object instanceof LongIntType)) {
			return false;
		}

		// Check superclass
		if (!super.equals(object)) {
			return false;
		}

		// Check data
		LongIntType longInt = (LongIntType) object;
		if (value != longInt.value) {
			return false;
		}

		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		// Folds the high 32 bits into the low 32 by XOR, as Long.hashCode does.
		result = 29 * result + (int) (value ^ (value >>> 32));
		return result;
	}

	public void setString(String text) throws IllegalArgumentException {
		try {
			value = Long.parseLong(text);
		} catch (NumberFormatException error) {
			throw new IllegalArgumentException(text + " not a long");
		}
	}

	public String toString() {
		return Long.toString(value);
	}

	public void setValue(Object newValue) {
		// Any Number is accepted and truncated to a long, so 3.9 becomes 3.
		value = ((Number) newValue).longValue();
	}

	public void encode(DataOutputStream outputStream, boolean writeValue) throws IOException {
		super.encode(outputStream, writeValue);
		if (writeValue == false) {
			outputStream.writeShort(0);
			return;
		}
		outputStream.writeShort(getLength());
		switch (getLength()) {
			case 1:
				// Narrowing keeps only the low bytes: with length 2, 70000 is written as 4464, and
				// that is what decode returns.
				outputStream.writeByte((byte) value);
				break;

			case 2:
				outputStream.writeShort((short) value);
				break;

			case 4:
				outputStream.writeInt((int) value);
				break;

			case 8:
				outputStream.writeLong(value);
				break;

			default:
				System.out.println("WMT doesn't support data types of size " + getLength());
				break;
		}
	}

	public void decode(DataInputStream inputStream, boolean expectValue) throws IOException {
		super.decode(inputStream, expectValue);
		if (expectValue == false) {
			return;
		}

		switch (getLength()) {
			case 1:
				value = inputStream.readByte();
				break;

			case 2:
				value = inputStream.readShort();
				break;

			case 4:
				value = inputStream.readInt();
				break;

			case 8:
				value = inputStream.readLong();
				break;

			default:
				throw new DecodeException("Decode failure (DA_LongInt): WMT doesn't support " + getLength() + " byte Long types");
		}
	}

	public void validateLength() throws DecodeException {
		if (totalLength != getLength()) {
			throw new DecodeException("Received long integer object (" + super.item.name + ") has invalid length. " + "Expected: " + getLength()
					+ " Actual: " + totalLength);
		}
	}

	public long value;

}
