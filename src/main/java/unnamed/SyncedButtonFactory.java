/*
 * Keeps any number of buttons in step with one template button. createButton copies the template's
 * text, icon, focusability, mnemonic, name, tooltip, enabled flag and action listeners onto a new
 * button and remembers it. Later property changes, name changes and added listeners on the
 * template copy that state again onto every created button.
 */
package unnamed;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;

public final class SyncedButtonFactory
{
    private final ArrayList createdButtons = new ArrayList();
    /**
     * Buttons are configured through this template. Listener removal must also go through it,
     * because copying only adds listeners and never removes extra ones.
     */
    public JButton template = new JButton()
    {
        public final void setName(String name)
        {
            super.setName(name);
            refreshButtons();
        }
        public final void addActionListener(ActionListener listener)
        {
            super.addActionListener(listener);
            refreshButtons();
        }
        public final void removeActionListener(ActionListener listener)
        {
            super.removeActionListener(listener);
            // Removed from each copy directly, because a refresh cannot take a listener away.
            for (Iterator iterator = createdButtons.iterator(); iterator.hasNext();)
            {
                ((JButton)iterator.next()).removeActionListener(listener);
            }
        }
    };

    public SyncedButtonFactory()
    {
        this.template.addPropertyChangeListener(new PropertyChangeListener()
        {
            public final void propertyChange(PropertyChangeEvent event)
            {
                refreshButtons();
            }
        });
    }

    private void refreshButtons()
    {
        for (Iterator iterator = this.createdButtons.iterator(); iterator.hasNext();)
        {
            JButton buttonToRefresh = (JButton)iterator.next();
            copyStateTo(buttonToRefresh);
        }
    }

    public final JButton createButton()
    {
        JButton button = new JButton();
        copyStateTo(button);
        this.createdButtons.add(button);
        return button;
    }

    private void copyStateTo(JButton button)
    {
        button.setText(this.template.getText());
        button.setIcon(this.template.getIcon());
        button.setFocusable(this.template.isFocusable());
        button.setMnemonic(this.template.getMnemonic());
        button.setName(this.template.getName());
        button.setToolTipText(this.template.getToolTipText());
        button.setEnabled(this.template.isEnabled());
        // Re-adding each listener avoids registering it twice on the copy.
        ActionListener[] actionListeners = this.template.getActionListeners();
        // Example: if template listeners A and B are already on the copy, each is removed and
        // added back, leaving one of each; a new listener C is simply added.
        for (int i = actionListeners.length - 1; i >= 0; i--)
        {
            ActionListener listener = actionListeners[i];
            button.removeActionListener(listener);
            button.addActionListener(listener);
        }
    }
}
