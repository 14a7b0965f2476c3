package unnamed;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel the application's forms and button bars are built on: a JPanel, with the layout
 * given at construction or the default flow layout.
 */
public class BasePanel extends JPanel
{
    public BasePanel()
    {
    }

    public BasePanel(LayoutManager layout)
    {
        super(layout);
    }
}
