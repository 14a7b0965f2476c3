package unnamed;

/** The receive side's selector of a bus: the circuit speed it runs at now. */
public interface RxSelector
{
    CircuitSpeed currentSpeed();
}
