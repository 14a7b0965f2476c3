package unnamed;

import javax.swing.JScrollPane;

/**
 * A scroll pane whose view is set through its viewport (getViewport().add(view)) and which the
 * panel enables and disables with the rest of its fields.
 */
public final class ViewScrollPane extends JScrollPane
{
    public ViewScrollPane()
    {
        super();
    }

    public final void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        getViewport().setEnabled(enabled);
    }
}
