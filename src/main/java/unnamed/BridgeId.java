/*
 * Wraps a bridge identifier of raw bytes, formats it as a priority followed by six colon-separated
 * hex bytes, and compares instances by byte content.
 */
package unnamed;

import java.util.Arrays;

public final class BridgeId {

  /**
   *
   * @param bridgeId The raw bridge ID bytes.
   */
  public BridgeId(byte[] bridgeId) {
    bytes = bridgeId;
  }

  /**
   *
   * @return The BridgeID.
   */
  public final String formatId() {
    // Any length other than 8 returns a fixed message instead of throwing.
    if (bytes.length != 8)
      return "Unknown Bridge ID!";
    long priority = getBridgePriority();
    String bridgeID = (new StringBuffer()).append(String.valueOf(priority)).append("-").toString();
    for (int i = 0; i < 6; i++) {
      String colon = "";
      if (i != 5)
        colon = ":";
      String address;
      // Each byte is masked to 0..255 and padded to two hex digits, so 0x0A becomes "0a" and is
      // upper-cased at the end.
      if ((address = String.valueOf(Integer.toHexString((new Byte(bytes[i + 2])).byteValue() & 255))).length() == 1)
        address = (new StringBuffer()).append(String.valueOf(0)).append(address).toString();
      bridgeID = (new StringBuffer()).append(bridgeID).append(address).append(colon).toString();
    }
    // For example, bytes 80 00 00 1A 2B 3C 4D 5E give "32768-00:1A:2B:3C:4D:5E".
    return bridgeID.toUpperCase();
  }

  private long getBridgePriority() {
    // The first two bytes form a big-endian unsigned priority: 0x80, 0x00 gives 128 * 256 + 0 =
    // 32768.
    long bridgePriority = (new Byte(bytes[0])).byteValue() & 255;
    bridgePriority *= 256L;
    bridgePriority += (new Byte(bytes[1])).byteValue() & 255;
    return bridgePriority;
  }

  /**
   *
   * @param obj The object to compare with.
   *
   * @return Whether both bridge IDs hold the same bytes.
   */
  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    BridgeId other = (BridgeId) obj;
    return Arrays.equals(bytes, other.bytes);
  }

  /**
   * Returns the same value for every instance, which keeps it consistent with the byte-based
   * equals.
   */
  public final int hashCode() {
    return 0;
  }

  private final byte[] bytes;
}
