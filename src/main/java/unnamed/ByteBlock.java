/*
 * Wraps a byte array so that equals and hashCode compare its contents, letting it serve as a map
 * or set key.
 */
package unnamed;

import java.util.Arrays;

public final class ByteBlock {
  public byte[] bytes;

  public ByteBlock(byte[] bytes) {
    this.bytes = bytes;
  }

  public boolean equals(Object other) {
    return other instanceof ByteBlock && Arrays.equals(this.bytes, ((ByteBlock) other).bytes);
  }

  public int hashCode() {
    return Arrays.hashCode(bytes);
  }

  public String toString() {
    return TextUtils.bytesToHex(bytes);
  }
}
