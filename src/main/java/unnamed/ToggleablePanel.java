/*
 * A JPanel whose setEnabled also enables or disables its direct children; both constructors ignore
 * their arguments.
 */
package unnamed;

import javax.swing.JPanel;

public final class ToggleablePanel extends JPanel
{
    private ToggleablePanel(TerminalStatusBar owner)
    {
    }

    public final void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        setChildrenEnabled(enabled);
    }

    /**
     * Only direct children are set here; deeper components change only if a child passes the call
     * on.
     */
    private void setChildrenEnabled(boolean enabled)
    {
        int componentCount = getComponentCount();
        for (int i = 0; i < componentCount; i++)
        {
            getComponent(i).setEnabled(enabled);
        }
    }

    public ToggleablePanel(TerminalStatusBar owner, TerminalRefreshAction action)
    {
        this(owner);
    }
}
