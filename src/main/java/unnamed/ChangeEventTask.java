/*
 * A queued Runnable that hands one change event to the model, but only if it is still the latest
 * task stored in the model.
 */
package unnamed;

import javax.swing.event.ChangeEvent;

public final class ChangeEventTask implements Runnable
{
    private final ChannelCapacityModel2 outer;

    public final void run() {
        // The check uses identity against slots 0 and 1. A task that was replaced in its slot is
        // dropped without dispatching.
        if (this == ChannelCapacityModel2.tasks(outer)[0] || this == ChannelCapacityModel2.tasks(outer)[1]) {
            ChannelCapacityModel2.dispatch(outer, event);
        }
    }
    private final ChangeEvent event;
    public ChangeEventTask(ChannelCapacityModel2 outer, ChangeEvent event)
    {
        this.outer = outer;
        this.event = event;
    }
}
