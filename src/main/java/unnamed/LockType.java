/*
 * Named constants with a private constructor, so the instances below are the only values; they
 * compare by identity and print their name.
 */
package unnamed;

public final class LockType {
  private LockType(final String name) {
    this.name = name;
  }
  
  public String toString() {
    return this.name;
  }
  
  private final String name;
  
  public static final LockType PROT_TX_ONLINE_LOCK = new LockType("ProtTxOnlineLock");
  public static final LockType PROT_RX_ONLINE_LOCK = new LockType("ProtRxOnlineLock");
  
  public static final LockType RING_EAST_LOCK = new LockType("RingEastLock");
  public static final LockType RING_WEST_LOCK = new LockType("RingWestLock");
  
  static {
    new LockType("TribLoopback");
  }
  /**
   * This constant is created after the static block above, because static initializers run in
   * source order.
   */
  public static final LockType PROT_RX_SOURCE_LOCK = new LockType("ProtRxSourceLock");
}
