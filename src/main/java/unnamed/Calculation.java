/*
 * Turns samples of two value filters into a rate that is published to the network under its key.
 * Each time the bound property calculator fires, the callback keeps the latest A and B as a
 * baseline. From the second usable sample on, it publishes (B change / A change) * 1000 and
 * notifies the trigger's listeners. Item events go to both notifiers, and reset clears the
 * baseline and the network.
 */
package unnamed;

/**
 * Computes the rate of change of one input relative to the other and publishes it to the network under a key.
 */
public final class Calculation implements ItemListener2
{

    public Calculation(Network network1, ValueFilter valuefilter, ValueFilter valuefilter1, Object obj, ItemListener2 propertycalculator)
    {
        trigger = new ChangeNotifier();
        changeEvents = new ChangeNotifier();
        key = obj;
        network = network1;
        network.addKey(key);
        inputA = valuefilter;
        inputB = valuefilter1;
        changeEvents.bind(new ItemListener2[] {
            inputA, inputB
        }, new NoOpCallback());
        trigger.bind(propertycalculator, new Callback() {

            public final void run()
            {
                // Both inputs must hold a value; otherwise the sample is dropped and the baseline
                // stays as it was.
                if(inputB.hasValue() && inputA.hasValue())
                {
                    ExactNumber valueA = (ExactNumber)inputA.getValue();
                    ExactNumber valueB = (ExactNumber)inputB.getValue();
                    // An A equal to the previous A would give a zero divisor, so that sample is
                    // skipped.
                    if(valueA.equals(previous))
                        return;
                    // Once itemChanged has stored the NaN marker, a sample whose A falls below the
                    // raised previous value is ignored.
                    if(previous != null && (new ExactNumber(Double.NaN)).equals(current) && valueA.compareTo(previous) < 0)
                        return;
                    // The first sample after construction or reset only sets the baseline.
                    // Example: previous A 10, current B 5, new A 12 and new B 9 give (9 - 5) / (12
                    // - 10) * 1000 = 2000.
                    if(current != null && previous != null)
                    {
                        if(pending == null)
                            pending = valueA;
                        // (change of B / change of A) * 1000
                        ExactNumber rate = valueB.subtract(current).divide(valueA.subtract(previous)).multiply(new ExactNumber(1000D));
                        valueA.subtract(pending);
                        network.putResult(key, rate);
                        trigger.notifyListeners();
                    }
                    previous = valueA;
                    current = valueB;
                }
            }
        });
    }

    public final void itemAdded(Callback callback1)
    {
        changeEvents.itemAdded(callback1);
        trigger.itemAdded(callback1);
    }

    public final void itemRemoved(Callback callback1)
    {
        changeEvents.itemRemoved(callback1);
        trigger.itemRemoved(callback1);
    }

    public final void itemChanged(Callback callback1)
    {
        changeEvents.itemChanged(callback1);
        trigger.itemChanged(callback1);
        // When the trigger is inactive and a baseline exists, A's baseline moves up by one and the
        // NaN marker is published in place of a rate.
        if(!trigger.isActive() && previous != null)
        {
            previous = previous.add(new ExactNumber(1.0D));
            current = new ExactNumber(Double.NaN);
            network.putResult(key, current);
        }
    }

    public final boolean isActive()
    {
        return trigger.isActive();
    }

    public final void reset()
    {
        pending = null;
        previous = current = null;
        network.reset();
        trigger.notifyListeners();
    }

    private final Network network;
    private final ValueFilter inputA;
    private final ValueFilter inputB;
    private final Object key;
    private ExactNumber previous;
    private ExactNumber current;
    private ExactNumber pending;
    private ChangeNotifier trigger;
    private ChangeNotifier changeEvents;
}
