package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Channels of a chart shown together under one title (a side of a protected link, the receive
 * or transmit direction of a port). The chart draws the group's channels one below the other; the
 * readout grid gives each group its own columns.
 */
public final class ChartGroup
{
    /** The title; null for a group shown without one. */
    public final String title;

    /** The same title, as the readout grid names it. */
    public final String name;

    /** The channels (Channel), in the order added. */
    public final List channels = new ArrayList();

    /** The same list of channels, as the readout grid names it. */
    public final List columns = channels;

    public ChartGroup()
    {
        this(null);
    }

    public ChartGroup(String title)
    {
        this.title = title;
        this.name = title;
    }

    public final void add(Channel channel)
    {
        channels.add(channel);
    }

    public final void addChannel(Channel channel)
    {
        add(channel);
    }
}
