/*
 * Merges bursts of change events so that each source's listeners see only its latest event. Each
 * event becomes a task that goes into its source's slot in the model's task array and is queued on
 * the Swing event thread. When it runs, a task that has since been replaced by a newer one does
 * nothing.
 */
package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ChangeEventDispatcher implements ChangeListener
{
    private final ChannelCapacityModel2 outer;

    public ChangeEventDispatcher(ChannelCapacityModel2 outer) {
        this.outer = outer;
    }
    
    public final void stateChanged(ChangeEvent e) {
        // ChannelCapacityModel2.indexOf maps the event source to its slot in the tasks array.
        int index = ChannelCapacityModel2.indexOf(outer, e.getSource());
        tasksFor(index, e);
    }

    // Only the most recent task per source is dispatched later on the event thread.
    private void tasksFor(int index, ChangeEvent e) {
        ChangeEventTask task = new ChangeEventTask(outer, e);
        // The slot is overwritten before scheduling, so an older pending task for the same source
        // finds it is no longer stored there.
        ChannelCapacityModel2.tasks(outer)[index] = task;
        SwingUtilities.invokeLater(task);
    }


}
