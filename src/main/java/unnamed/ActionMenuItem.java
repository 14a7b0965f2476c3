package unnamed;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * A menu item that takes its text, icon, mnemonic, accelerator, enabled state and tooltip from
 * its action and runs the action when chosen.
 */
public class ActionMenuItem extends JMenuItem
{
    public ActionMenuItem(Action action)
    {
        super(action);
    }
}
