package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Reads the state of each tributary of an SDH multiplexer card into its TributaryView (a walk). */
public final class TributaryListener extends AbstractMessage
{
    /** The most tributaries a card has. */
    private static final int MOST = 84;

    private final TributaryView view;
    private final List read = new ArrayList();

    public TributaryListener(String name, Bus bus, NodeSource node, TributaryView view)
    {
        super(name, bus, node);
        Checks.requireNonNull(view);
        this.view = view;
    }

    public boolean isWritable()
    {
        return false;
    }

    public void start(MessageSink sink)
    {
        read.clear();
        expectedCount = MOST;
        sink.add(new CircuitDetails(getAddress(), Attributes.SDH_TRIBUTARY_STATE, 0));
    }

    public void applyValues(Object[] values)
    {
        CircuitDetails item = (CircuitDetails) values[0];
        try
        {
            read.add(TributaryView.statusOf(item.value));
        }
        catch (IllegalArgumentException e)
        {
            reportError("Tributary " + item.address.getNumber() + " state", String.valueOf(item.value), TributaryStatus.IN_LOS.getLabel());
            read.add(TributaryStatus.IN_LOS);
        }
    }

    public void finish()
    {
        if (!isWriting())
            view.setStates((TributaryStatus[]) read.toArray(new TributaryStatus[read.size()]));
        super.finish();
    }
}
