package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes which tributaries of an SDH multiplexer card its radio link carries
 * (SDH_TRIBUTARY_CARRIED, a walk of the tributaries) for its TributaryGroup; a write sends the
 * flags, a request for each sixteen tributaries.
 */
public final class GroupListener extends AbstractMessage
{
    /** The most tributaries a card has. */
    private static final int MOST = 84;
    /** The flags sent in one request. */
    private static final int BATCH = 16;

    private final TributaryGroup group;
    private final List read = new ArrayList();
    private boolean[] flags;
    private int next;

    public GroupListener(String name, Bus bus, NodeSource node, TributaryGroup group)
    {
        super(name, bus, node);
        Checks.requireNonNull(group);
        this.group = group;
    }

    public void start(MessageSink sink)
    {
        read.clear();
        expectedCount = MOST;
        sink.add(new CircuitDetails(getAddress(), Attributes.SDH_TRIBUTARY_CARRIED, 0));
    }

    public void applyValues(Object[] values)
    {
        CircuitDetails item = (CircuitDetails) values[0];
        boolean carried;
        try
        {
            carried = ByteFormatter.parseBoolean(item.value);
        }
        catch (IllegalArgumentException e)
        {
            reportError("Tributary " + item.address.getNumber() + " carried", String.valueOf(item.value), "false");
            carried = false;
        }
        read.add(Boolean.valueOf(carried));
    }

    public void finish()
    {
        if (!isWriting())
        {
            boolean[] all = new boolean[read.size()];
            for (int i = 0; i < all.length; i++)
                all[i] = ((Boolean) read.get(i)).booleanValue();
            group.setRead(all);
        }
        super.finish();
    }

    public void fillDirtyParameter(MessageSink sink)
    {
        flags = group.getFlags();
        next = 0;
        next(sink);
    }

    public void next(MessageSink sink)
    {
        if (next >= flags.length)
        {
            complete();
            return;
        }
        for (int end = Math.min(flags.length, next + BATCH); next < end; next++)
        {
            CircuitDetails item = new CircuitDetails(writeContext(), Attributes.SDH_TRIBUTARY_CARRIED, next + 1);
            item.value = ByteFormatter.format(flags[next]);
            sink.add(item);
        }
    }
}
