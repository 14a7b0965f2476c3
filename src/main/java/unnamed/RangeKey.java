/*
 * Table key pairing a modulation with a modem capacity, equal when both parts are equal.
 */
package unnamed;

public final class RangeKey {
  private final Modulation port;
  private final ModemCapacity unit;

  public RangeKey(final Modulation port, final ModemCapacity unit) {
    this.port = port;
    this.unit = unit;
  }
  
  private RangeKey(final Modulation port) {
    this(port, ModemCapacity.UNKNOWN);
  }
  
  public final int hashCode() {
    // Joins the two hash codes with a space and hashes that string, so equal keys hash alike.
    return (port.hashCode() + " " + unit.hashCode()).hashCode();
  }
  
  public final boolean equals(final Object another) {
    final RangeKey key = (RangeKey)another;
    return port.equals(key.port) && unit.equals(key.unit);
  }
  
  public final RangeKey withDefaultUnit() {
    // Same modulation with UNKNOWN capacity, used as the fallback key.
    return new RangeKey(port);
  }

}
