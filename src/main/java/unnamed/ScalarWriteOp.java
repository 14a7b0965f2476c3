/*
 * Reads a transmit priority and delay into a TxPriorityTarget, optionally after asking whether the
 * target supports the priority flag. start() resets the target and requests both attributes at
 * index 0, and resend() repeats that request. applyValues() expects the priority reply first and
 * the delay reply second.
 */
package unnamed;

import java.math.BigDecimal;

public final class ScalarWriteOp
  extends AbstractMessage
{
  private final TxPriorityTarget target;

  public ScalarWriteOp(String name, Bus bus, NodeSource nodeSource, TxPriorityTarget target)
  {
    super(name, bus, nodeSource);
    Checks.requireNonNull(target);

    this.target = target;
  }

  public final void sendCapabilities(MessageSink sender)
  {
    if (target.supportsFlag())
      sender.add(new CircuitDetails(getAddress(), Attributes.PRIORITY_FLAG));
  }

  public final void parseCapabilities(Object[] messages)
  {
    if (messages.length > 0) {
      CircuitDetails param = (CircuitDetails)messages[0];
      target.setFlag(ByteFormatter.toBoolean(param.value));
    }
  }

  public final void start(MessageSink sink)
  {
    setState(2);
    target.reset();
    addAttributes(sink);
  }

  public final void resend(MessageSink sink)
  {
    addAttributes(sink);
  }

  private void addAttributes(MessageSink sink) {
    sink.add(new CircuitDetails(getAddress(), Attributes.TX_PRIORITY, 0));
    sink.add(new CircuitDetails(getAddress(), Attributes.TX_DELAY, 0));
  }

  public final void applyValues(Object[] messages)
  {
    TxPriority priority;
    // An unreadable priority ends the operation without touching the target, and the delay reply
    // is then not read.
    if ((priority = parseTxPriority((CircuitDetails)messages[0])) == null) {
      finish();
      return;
    }
    BigDecimal delay = ByteFormatter.toDecimal((CircuitDetails)messages[1]);
    target.setPriority(priority, delay);
  }

  private static TxPriority parseTxPriority(CircuitDetails param)
  {
    TxPriority priority = null;
    // Any exception from the lookup becomes null, which applyValues treats as a stop.
    try {
      priority = TxPriority.fromValue(param.value);
    } catch (Exception e) {
    }
    return priority;
  }
}
