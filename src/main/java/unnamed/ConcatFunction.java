package unnamed;

public final class ConcatFunction implements Evaluator {
  public ConcatFunction(final PortModel portModel) {
  }

  /**
   * Expects speed in args[0] and duplex in args[1], producing "<mbps>M <duplex name>".
   */
  public final Object evaluate(final Expression[] args) {
    final EthernetSpeed speed = (EthernetSpeed)args[0].getValue();
    final LabeledValue duplex = (PortDuplex)args[1].getValue();

    return new StringBuffer().
      append(speed.mbps).
      append("M ").
      append(duplex.name).
      toString();
  }
}
