package unnamed;

import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;

/**
 * Panel containing a row or column of command buttons.
 */
public final class ButtonBar
{
    /**
     * Compact bars stack buttons in one column; otherwise they form one row. The next cell index
     * is the panel's component count, so every added component, spacers included, takes a cell.
     */
    public final BasePanel panel = new BasePanel(new FormLayout());

    public ButtonBar()
    {
        // Without a dialog or frame there is no root pane. Default buttons, including the OK
        // button, need one of those constructors.
        rootPane = null;
        compact = false;
    }

    public ButtonBar(boolean compact)
    {
        this.compact = compact;
        rootPane = null;
    }

    public ButtonBar(JDialog dialog)
    {
        this(dialog, false);
    }

    private ButtonBar(JDialog dialog, boolean compact)
    {
        this.compact = compact;
        this.rootPane = dialog.getRootPane();
    }

    public ButtonBar(JFrame frame)
    {
        this(frame, false);
    }

    private ButtonBar(JFrame frame, boolean compact)
    {
        this.compact = compact;
        this.rootPane = frame.getRootPane();
    }

    /**
     * Creates a button.
     */

    public final JButton createButton(String label, ActionListener callback)
    {
        return createButtonWithDefault(label, callback, false);
    }

    /**
     * Creates button with optional default status.
     */

    public final JButton createButtonWithDefault(String label, ActionListener callback,
                                                 boolean makeDefault)
    {
        JButton button = new JButton(label);
        button.addActionListener(callback);
        addComponent(button);
        // Enter in the window activates this button; a later default button replaces it.
        if (makeDefault) { rootPane.setDefaultButton(button); }

        return button;
    }

    /**
     * Creates an "OK" button.
     */

    public final JButton createOkButton(ActionListener callback)
    {
        return createButtonWithDefault("OK", callback, true);
    }

    /**
     * Creates a "Cancel" button.
     */

    public final JButton createCancelButton(ActionListener callback)
    {
        return createButton("Cancel", callback);
    }

    /**
     * Adds a button to the bar, separated from the previous one by a
     * small gap.
     */

    public final void addComponent(AbstractButton component)
    {
        if (compact)
        {
            // The first button gets no gap; each later one sits 6 px below the previous one.
            Insets insets = new Insets((getGridY() == 0) ? 0 : 6, 0, 0, 0);

            panel.add(component,
                      new GridBagBuilder(0, getGridY()).setGridPosition(1, 1)
                      .setInsets(insets).fillVertical().constraints);
        }
        else
        {
            // Same rule across the row: from the second button on there is a 6 px gap on the left.
            Insets insets = new Insets(0, (getGridX() == 0) ? 0 : 6, 0, 0);

            panel.add(component,
                      new GridBagBuilder(getGridX(), 0)
                      .setInsets(insets).constraints);
        }
    }

    /**
     * Returns the x position of the next row-oriented gridbag cell.
     */

    private int getGridX()
    {
        if (compact) { return 0; } else { return panel.getComponentCount(); }
    }

    /**
     * Returns the y position of the next column-oriented gridbag cell.
     */

    private int getGridY()
    {
        if (compact) { return panel.getComponentCount(); } else { return 0; }
    }

    /**
     * Adds an empty space that expands to separate left sets of buttons
     * from right sets of buttons.
     */

    public final void addSpacer()
    {
        // Weighted horizontal fill takes the spare row width, pushing buttons added after it to
        // the right edge.
        panel.add(new Spacer(),
                  new GridBagBuilder(getGridX(), getGridY())
                  .fillHorizontalWeighted().constraints);
    }

    private final JRootPane rootPane;
    private final boolean compact;
}
