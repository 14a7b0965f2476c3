/*
 * Defines a fixed set of filter kinds for MAC address entries, each with a display name, a
 * description and the Java class of the value the filter takes. The five instances are built once
 * in the static block. The short aliases refer to the same objects, so identity comparisons
 * between an alias and its original hold. Equality and hashing use name, description and value
 * class.
 */
package unnamed;

public final class FilterType {
  public final String name;
  private final String description;
  private Class type;
  public static final FilterType NO_FILTER;
  public static final FilterType VLAN_ID;
  public static final FilterType MAC_ADDRESS;
  public static final FilterType PORT_MEMBERS;
  public static final FilterType STATUS;
  /** The same filters under the names the MAC table panel and its table model use. */
  public static final FilterType NONE, VLAN, MAC, ADDRESS, PORTS, PORT, OPERATING_MODE;
  /** The display name (same as name). */
  public final String label;
  /**
   * Lazily filled class handles: each is loaded the first time the static block needs it and
   * reused by later constants.
   */
  public static Class integerClass;
  public static Class macClass;
  public static Class portClass;
  public static Class statusClass;

    static {
        // The null check lets NO_FILTER and VLAN_ID share a single lookup of Integer.
        NO_FILTER = new FilterType("No filter", "Get all MAC Addressses.", integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass);
        VLAN_ID = new FilterType("VLAN ID", "Filter MAC Addresses on the VLAN ID entered.", integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass);
        MAC_ADDRESS = new FilterType("MAC Address", "Filter MAC Addresses on the entered MAC Address.", macClass == null ? (macClass = loadClass("unnamed.HexValue")) : macClass);
        PORT_MEMBERS = new FilterType("Port Members", "Filter MAC Addresses on the entered Port members", portClass == null ? (portClass = loadClass("unnamed.ChannelPort")) : portClass);
        STATUS = new FilterType("Status", "Filter MAC Addresses on the Status entered.", statusClass == null ? (statusClass = loadClass("unnamed.OperatingMode")) : statusClass);
        NONE = NO_FILTER;
        VLAN = VLAN_ID;
        MAC = MAC_ADDRESS;
        ADDRESS = MAC_ADDRESS;
        PORTS = PORT_MEMBERS;
        PORT = PORT_MEMBERS;
        OPERATING_MODE = STATUS;
    }

  private FilterType(String name, String description, Class type) {
    this.name = name;
    this.label = name;
    this.description = description;
    this.type = type;
  }

  public final String toString() {
    return this.name;
  }

  public final boolean equals(Object o) {
    if(this == o) {
      return true;
    } else if(o != null && this.getClass() == o.getClass()) {
      FilterType that = (FilterType)o;
      // Each field comparison treats two nulls as equal and a null against a non-null as
      // different.
      if(this.type != null?!this.type.equals(that.type):that.type != null) {
        return false;
      } else if(this.description != null?!this.description.equals(that.description):that.description != null) {
        return false;
      } else if(this.name != null?!this.name.equals(that.name):that.name != null) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  public final int hashCode() {
    // Hashes the same three fields that equals compares, so equal instances get equal hash codes.
    int val = this.name != null?this.name.hashCode():0;
    val = 31 * val + (this.description != null?this.description.hashCode():0);
    val = 31 * val + (this.type != null?this.type.hashCode():0);
    return val;
  }

  private static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      // A missing class is rethrown as an Error with the lookup failure as its cause, so
      // initialisation of FilterType itself fails.
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(ex);
    }
  }
}
