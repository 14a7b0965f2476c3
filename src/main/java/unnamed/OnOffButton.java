package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;
import javax.swing.event.EventListenerList;

/**
 * A button that is on or off. Its listeners hear of each switch made by the user; setOn changes
 * the state without telling them.
 */
public final class OnOffButton extends JToggleButton
{
    private final EventListenerList listeners = new EventListenerList();

    public OnOffButton()
    {
        super(Messages.get("COMMON_OFF"));
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                updateText();
                fireChange();
            }
        });
    }

    public final boolean isOn()
    {
        return isSelected();
    }

    public final void setOn(boolean on)
    {
        setSelected(on);
        updateText();
    }

    public final void addListener(ChangeListener5 listener)
    {
        listeners.add(ChangeListener5.class, listener);
    }

    public final void removeListener(ChangeListener5 listener)
    {
        listeners.remove(ChangeListener5.class, listener);
    }

    private void updateText()
    {
        setText(Messages.get(isSelected() ? "COMMON_ON" : "COMMON_OFF"));
    }

    private void fireChange()
    {
        ChangeListener5[] all = listeners.getListeners(ChangeListener5.class);
        ChangeEvent4 event = new ChangeEvent4(this);
        for (int i = 0; i < all.length; i++)
            all[i].onChange(event);
    }
}
