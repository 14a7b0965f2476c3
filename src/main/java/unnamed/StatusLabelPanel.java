/*
 * Shows a status label inside a border-layout panel that follows a ValueFilter. bind registers a
 * completion callback with the Binder. Each time the callback runs, it shows the name and icon of
 * the filter's EnumBase value while the filter is enabled. Otherwise it hides the label and
 * restores the placeholder text with no icon. The static helpers give the anonymous callback
 * access to the private update methods.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * Displays a status label.
 */
public final class StatusLabelPanel
{
    private final JLabel statusLabel = new JLabel();

    /**
     * Panel that callers place in their layout; bind also hands it to the Binder.
     */
    public final BasePanel container = new BasePanel(new BorderLayout());

    private final Binder loader = new Binder();

    /**
     * Create a status label panel.
     * @param toolTip the status label tooltip
     */
    public StatusLabelPanel(final String toolTip)
    {
        // At construction the label is visible with the placeholder text, unlike after
        // showPlaceholder, which also hides it.
        this.statusLabel.setText("...");
        this.statusLabel.setName("statusLabel");
        this.statusLabel.setForeground(Bootstrap.getColor("LiveDataValues"));
        this.statusLabel.setToolTipText(toolTip);
        this.container.add(this.statusLabel, "Center");
    }


    public final void bind(final ValueFilter source)
    {
        this.loader.attach(source, this.container, new CompletionCallback()
        {
            public final void run()
            {
                // The value is cast to EnumBase, so an enabled filter must hold one.
                if (source.isEnabled())
                    StatusLabelPanel.showStatus(StatusLabelPanel.this, (EnumBase) source.getValue());
                else
                    StatusLabelPanel.resetStatus(StatusLabelPanel.this);
            }
        });
    }


    private void showPlaceholder()
    {
        // Hidden as well as reset, so the placeholder stays invisible until showValue runs.
        this.container.setChildVisible(this.statusLabel, false);
        this.statusLabel.setText("...");
        this.statusLabel.setIcon(null);
    }


    private void showValue(final EnumBase status)
    {
        this.container.setChildVisible(this.statusLabel, true);
        this.statusLabel.setText(status.name);
        this.statusLabel.setIcon(status.icon);
    }


    public static void resetStatus(final StatusLabelPanel panel)
    {
        panel.showPlaceholder();
    }


    public static void showStatus(final StatusLabelPanel panel, final EnumBase status)
    {
        panel.showValue(status);
    }
}
