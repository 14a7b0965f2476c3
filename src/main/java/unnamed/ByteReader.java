package unnamed;

import java.math.BigInteger;

/** Читает целые числа со знаком из массива байтов, старший байт первым. */
public final class ByteReader {
	
	private byte[] bytes;
	
	/** Конструктор {@link ByteReader}. */
	public ByteReader(byte[] aBytes) {bytes = aBytes;}
	
	/** Читает 8 байт со смещения {@code anOffset} как <i>long</i>. */
	public final long readLong(int anOffset) {
		// BigInteger reads the bytes as big-endian two's complement, so a first byte of 0xFF gives
		// a negative number. Eight bytes always fit a long exactly.
		BigInteger stops = new BigInteger(readBytes(anOffset, 8));
		return stops.longValue();
	}

	/** Читает 4 байта со смещения {@code anOffset} как <i>int</i>. */
	public final int readInt(int anOffset) {
		BigInteger stops = new BigInteger(readBytes(anOffset, 4));
		return stops.intValue();
	}

	/** Копирует {@code aCount} байт, начиная с {@code aStart}. */
	private byte[] readBytes(int aStart, int aCount) {
		byte[] result = new byte[aCount];
		// A range that runs past the end of the array throws IndexOutOfBoundsException.
		System.arraycopy(bytes, aStart, result, 0, aCount);
		return result;
	}
}
