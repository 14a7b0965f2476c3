package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

/**
 * Action forwarder class.
 */
public final class ActionForwarder implements ActionListener
{
    /**
     * EventListenerList instance.
     */
    private EventListenerList listenerList;
    /**
     * ActionEvent instance.
     */
    private ActionEvent event;
    /**
     * Owning panel.
     */
    private final CheckBoxPanel owner;

    /**
     * Creates this object.
     * @param owner the owning panel.
     */
    ActionForwarder(CheckBoxPanel owner)
    {
        this.owner = owner;
        this.listenerList = new EventListenerList();
        // One event is built once and reused for every call; its source is the panel, not the
        // check box.
        this.event = new ActionEvent(this.owner, 0, null);
    }

    /**
     * Adds specified action listener to this object.
     * @param listener the action listener.
     */
    public final void addListener(ActionListener listener)
    {
        listenerList.add(ActionListener.class, listener);
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(ActionEvent ae)
    {
        Object[] listeners;

        listeners = listenerList.getListenerList();
        // The list holds class and listener pairs; walking backwards notifies the most recently
        // added listener first. The incoming event is not passed on.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == ActionListener.class)
                ((ActionListener)listeners[i + 1]).actionPerformed(this.event);
        }
    }
}
