package unnamed;

import javax.swing.JLabel;

/**
 * A label that warns: a message beside the warning icon.
 */
public class WarningLabel extends JLabel
{
    public WarningLabel()
    {
        this("");
    }

    public WarningLabel(String message)
    {
        super(message, IconLoader.WARNING.getIcon(), LEFT);
    }

    /** This label, as the panels that place it name it. */
    public final JLabel label = this;

    private final VisibilityTracker tracker = new VisibilityTracker();

    /** Shows this message. */
    public final void setMessage(String message)
    {
        setText(message);
    }

    /**
     * Shows the warning while the check holds for the table, once the table was read; checked
     * again at each change of the table while the label is showing.
     */
    public final void bind(final IndexedStore table, final BooleanCheck check)
    {
        Checks.requireNonNull(table, check);
        tracker.attach(table, this, new Callback()
        {
            public void run()
            {
                setVisible(table.isEnabled() && check.check());
            }
        });
    }
}
