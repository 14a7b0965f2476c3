/*
 * Collects the distinct circuit types reported for one address and passes them to the circuit
 * owner. start queues a circuit-type request and resets the collected set and the warning flag.
 * applyValues maps each returned code to a CircuitSpeed and skips unknown codes; a zero value
 * triggers finish, which hands the owner the set as an array.
 */
package unnamed;

import java.util.Set;
import java.util.TreeSet;

public final class CircuitTypeCollector extends AbstractMessage {
  private final CircuitOwner circuitOwner;
  /**
   * TreeSet drops repeated types and keeps the rest sorted in CircuitSpeed's natural order.
   */
  private Set circuitTypes = new TreeSet();
  /**
   * Limits the unknown-type error to one report between calls to start.
   */
  private boolean warned;

  public CircuitTypeCollector(String name, Bus bus, NodeSource nodeSource, CircuitOwner circuitOwner) {
    super(name, bus, nodeSource);

    Checks.requireNonNull(circuitOwner);
    this.circuitOwner = circuitOwner;
  }

  public final void start(MessageSink sink) {
    setState(2);
    sink.add(new CircuitDetails(getAddress(), Attributes.CIRCUIT_TYPE));

    warned = false;
    circuitTypes.clear();
  }

  public final void applyValues(Object[] record) {
    CircuitDetails circuit;
    if ((circuit = (CircuitDetails) record[0]).value == 0) {
      finish();
    }
    try {
      CircuitSpeed type = CircuitSpeed.forCode(circuit.value);
      circuitTypes.add(type);
    } catch (IllegalArgumentException e) {
      if (!warned) {
        reportError("Invalid bus circuit types were detected. Unknown types have been ignored.");
        warned = true;
      }
    }
  }

  public final void finish() {
    // The set is not cleared here, so earlier types of the same request remain in any later flush.
    this.circuitOwner.setSpeeds((CircuitSpeed[]) circuitTypes.toArray(new CircuitSpeed[circuitTypes.size()]));

    super.finish();
  }
}
