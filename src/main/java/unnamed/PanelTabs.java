package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A group of screens shown as tabs, one screen id per tab. Choosing a tab asks for that tab's
 * screen with a ShowScreenEvent to the action listeners; showing one of the screens (accept)
 * selects its tab without asking again.
 */
public final class PanelTabs extends JPanel implements Listener5
{
    private final JTabbedPane tabs = new JTabbedPane();
    private final List ids = new ArrayList();
    private final List commands = new ArrayList();
    private final ActionEventDispatcher listeners = new ActionEventDispatcher();
    private boolean selecting;

    public PanelTabs()
    {
        super(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
        tabs.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                tabChosen();
            }
        });
    }

    /**
     * Adds a tab for the screen id with its title and component; choosing the tab asks for the
     * screen named by command.
     */
    public final void addTab(String id, String title, Component component, String command)
    {
        Checks.requireNonNull(id, title, component, command);
        ids.add(id);
        commands.add(command);
        selecting = true;
        try
        {
            tabs.addTab(title, component);
        }
        finally
        {
            selecting = false;
        }
    }

    public final void addActionListener(ActionListener listener)
    {
        listeners.addListener(listener);
    }

    public final void removeActionListener(ActionListener listener)
    {
        listeners.removeListener(listener);
    }

    /** Selects the tab of the screen the identifier names; other names leave the selection. */
    public final void accept(ScreenIdentifier screen)
    {
        int index = ids.indexOf(screen.name);
        if (index < 0 || index == tabs.getSelectedIndex())
            return;
        selecting = true;
        try
        {
            tabs.setSelectedIndex(index);
        }
        finally
        {
            selecting = false;
        }
    }

    private void tabChosen()
    {
        int index = tabs.getSelectedIndex();
        if (selecting || index < 0)
            return;
        listeners.fireEvent(new ShowScreenEvent(this, ActionEvent.ACTION_PERFORMED,
                new ScreenIdentifier((String) commands.get(index))));
    }
}
