/*
 * Wraps a JCheckBox in a HighlightablePanel and keeps it in step with a ValueFilter. bind
 * registers a callback with the VisibilityTracker that copies the filter's state into the box: the
 * highlight follows visibility, the panel is disabled while the filter is disabled, and the
 * selection comes from a Boolean value. It also adds an action listener that sends each user click
 * back to the filter through accepts. Until that callback first runs, the field stays disabled and
 * unhighlighted.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * A bound field in which a check box appears to the left of the field
 * label.
 */
public final class CheckBoxField
{
    private final JCheckBox checkBox = new JCheckBox();

    private final HighlightablePanel binding =
        new HighlightablePanel(checkBox);

    private final VisibilityTracker bindingManager = new VisibilityTracker();


    public CheckBoxField (String label, String toolTip)
    {
        checkBox.setText(label);
        checkBox.setToolTipText(toolTip);
        checkBox.setName("checkBox");
        checkBox.setOpaque(false);
        // Starts disabled; only bind's callback enables the panel, and only once it sees an
        // enabled filter holding a Boolean value.
        binding.setPanelEnabled(false);
        binding.setHighlighted(false);
    }


    public final JComponent getComponent ()
    {
        return binding.wrapper;
    }


    public final void bind (final ValueFilter valueFilter)
    {
        bindingManager.attach(valueFilter, this.getComponent(),
            new Callback()
        {
            public final void run()
            {
                binding.setHighlighted(valueFilter.isVisible());

                // A disabled filter leaves the current selection untouched and only greys out the
                // panel.
                if (!valueFilter.isEnabled())
                {
                    binding.setPanelEnabled(false);
                    return;
                }

                try
                {
                    checkBox.setSelected(
                        (Boolean) valueFilter.getValue());
                    binding.setPanelEnabled(true);
                }
                catch (ClassCastException exc)
                {
                    // A non-Boolean value clears the box, and the panel keeps whatever enabled
                    // state it already had, because the enabling step is skipped.
                    checkBox.setSelected(false);
                }
            }
        });

        checkBox.addActionListener(new ActionListener()
        {
            public final void actionPerformed (ActionEvent evt)
            {
                // Each click sends the box's new selection to the filter as a Boolean.
                valueFilter.accepts(
                    new Boolean(checkBox.isSelected()));
            }
        });
    }


    public final void setMnemonic (char mnemonic)
    {
        checkBox.setMnemonic(mnemonic);
    }


    public final void addTo (ButtonSizer buttonSizer)
    {
        buttonSizer.register(checkBox);
    }
}
