/*
 * Holds one MAC table row: a VLAN id, a six-byte MAC address, the ports the address belongs to and
 * an operating mode. It renders the address as six upper-case hex pairs joined by hyphens, and it
 * offers text forms of the whole row and of its ports.
 */
package unnamed;

import java.util.Arrays;

public final class MacEntry {
  public final long vlanId;
  private final byte[] macBytes;
  public ChannelPort[] ports;
  public OperatingMode status;
  /**
   * Set false in the constructor and never changed in this class, yet it still takes part in
   * equals and hashCode.
   */
  private boolean flagged;

  public MacEntry(long vlanId, byte[] macBytes, ChannelPort[] ports, OperatingMode status) {
    this.flagged = false;
    // Rejects any address that is not exactly six bytes before any field is assigned.
    if(macBytes.length != 6) {
      throw new IllegalStateException();
    } else {
      this.vlanId = vlanId;
      this.macBytes = macBytes;
      this.ports = ports;
      this.status = status;
    }
  }

  private byte[] getMacBytes() {
    if(this.macBytes.length != 6) {
      throw new IllegalStateException("Mac Address length Illegal!");
    } else {
      return this.macBytes;
    }
  }

  public final String getMacAddressString() {
    return formatMac(this.getMacBytes());
  }

  private static String formatMac(byte[] mac) {
    StringBuffer buffer = new StringBuffer(mac.length * 2);

    for(int i = 0; i < mac.length; ++i) {
      // Adding 256 yields a three-digit hex string, so dropping the first digit leaves exactly two
      // digits with any leading zero kept; for example, byte 0x0A gives 10a, then 0A.
      buffer.append(Integer.toHexString(256 + (mac[i] & 255)).substring(1).toUpperCase());
      if(i != mac.length - 1) {
        buffer.append("-");
      }
    }

    return buffer.toString();
  }

  public final String toString() {
    String portsText = "";

    // Each port label gets a leading space, so a non-empty ports part starts with a space.
    for(int i = 0; i < this.ports.length; ++i) {
      portsText = (new StringBuffer()).append(portsText).append(" ").append(this.ports[i].label).toString();
    }

    return (new StringBuffer()).append(String.valueOf(this.vlanId)).append(" - ").append(this.getMacAddressString()).append(" - ").append(portsText).append(" - ").append(this.status.name).toString();
  }

  public final boolean equals(Object o) {
    if(this == o) {
      return true;
    } else if(o != null && this.getClass() == o.getClass()) {
      MacEntry that = (MacEntry)o;
      if(this.flagged != that.flagged) {
        return false;
      } else if(this.vlanId != that.vlanId) {
        return false;
      } else if(!Arrays.equals(this.ports, that.ports)) {
        return false;
      } else if(!Arrays.equals(this.macBytes, that.macBytes)) {
        return false;
      } else {
        if(this.status != null) {
          if(!this.status.equals(that.status)) {
            return false;
          }

          return true;
        } else if(that.status != null) {
          return false;
        } else {
          return true;
        }
      }
    } else {
      return false;
    }
  }

  public final int hashCode() {
    int val = (int)(this.vlanId ^ this.vlanId >>> 32);
    // Hashes array contents rather than array identity, matching the Arrays.equals checks in
    // equals.
    val = 31 * val + Arrays.hashCode(this.macBytes);
    val = 31 * val + Arrays.hashCode(this.ports);
    val = 31 * val + (this.status != null?this.status.hashCode():0);
    val = 31 * val + (this.flagged?1:0);
    return val;
  }

  public final String getPortMembersString() {
    // Requires at least one port. Labels are joined with no separator, unlike toString, which
    // separates them with spaces.
    String portString = this.ports[0].label;

    for(int i = 1; i < this.ports.length; ++i) {
      portString = (new StringBuffer()).append(portString).append(this.ports[i].label).toString();
    }

    return portString;
  }
}
