package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.event.EventListenerList;

/**
 * The check box of a loopback: its listeners hear of each switch the user makes; setSelected
 * from the program tells them nothing.
 */
public final class LoopbackCheckBox extends JCheckBox
{
    private final EventListenerList switchListeners = new EventListenerList();

    public LoopbackCheckBox()
    {
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ChangeListener5[] all = switchListeners.getListeners(ChangeListener5.class);
                ChangeEvent4 event = new ChangeEvent4(LoopbackCheckBox.this);
                for (int i = 0; i < all.length; i++)
                    all[i].onChange(event);
            }
        });
    }

    public final void addChangeListener(ChangeListener5 listener)
    {
        switchListeners.add(ChangeListener5.class, listener);
    }

    public final void removeChangeListener(ChangeListener5 listener)
    {
        switchListeners.remove(ChangeListener5.class, listener);
    }
}
