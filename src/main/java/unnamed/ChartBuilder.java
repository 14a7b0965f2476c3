/*
 * Builds a ChartPanel spanning the timeline's start to end from groups of channels, adding one
 * line per group and axes per channel, with smaller spacing and no name labels when the retry
 * policy is fast.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChartBuilder {


    public final ChartPanel panel;
    public final TimelineSource context;

    private final RetryPolicy retryPolicy;
    public final List groups = new ArrayList();

    public ChartBuilder(final TimelineSource context, final RetryPolicy retryPolicy) {

        this.context = context;
        this.retryPolicy = retryPolicy;

        panel = new ChartPanel(context, retryPolicy);
        panel.notFast = retryPolicy.isNotFast();
        panel.setSize(new SampleRange(
            context.getStart(), context.getEnd()
        ));
    }

    public final void addGroup(final ChartGroup group) {

        // A spacer goes only between groups, never before the first.
        if (!groups.isEmpty()) {
            addSpacer();
        }

        groups.add(group);

        final ChartLine line = new ChartLine(group.title);

        panel.addLine(line);

        for (final Iterator i = group.channels.iterator(); i.hasNext();) {

            final Channel channel = (Channel) i.next();

            addChannel(line, channel);
        }
    }

    private void addChannel(final ChartLine line, final Channel channel) {

        // Channels whose changed flag is false add nothing.
        if (!channel.changed) {
            return;
        }

        // In fast mode only the channel weight axis is added, without the name label or the
        // trailing spacer of height 3.
        if (!retryPolicy.fast) {
            addAxis(line, new ChannelName(channel.name));
        }

        addAxis(line, channel.weight);

        if (!retryPolicy.fast) {
            addAxis(line, new FixedHeightSpacer(3));
        }
    }

    private void addAxis(final ChartLine line, final AxisGroup axis) {

        panel.addAxis(axis);

        line.add(axis.view);
    }

    private void addSpacer() {
        // Height 1 in fast mode, 12 otherwise.
        panel.addSpacer(new FixedHeightSpacer(retryPolicy.fast ? 1 : 12));
    }
}
