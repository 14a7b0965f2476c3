package unnamed;

/**
 * Evaluator that formats an Ethernet port's speed and duplex mode as one label.
 */
public final class SpeedDuplexFunction implements Evaluator {
  /**
   * Expects speed in args[0] and duplex in args[1], producing "<mbps>M <duplex name>".
   */
  public final Object evaluate(final ValueFilter[] args) {
    final EthernetSpeed speed = (EthernetSpeed)args[0].getValue();
    final CodedEnum duplex = (PortDuplex)args[1].getValue();

    return new StringBuffer().
      append(speed.mbps).
      append("M ").
      append(duplex.name).
      toString();
  }
}
