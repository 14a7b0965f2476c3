package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * Panel with a label followed by a check box.
 */
public final class CheckBoxPanel extends BasePanel
{
    private JCheckBox checkBox;
    private JLabel label;
    /**
     * Forwarder instance.
     */
    private ActionForwarder forwarder;

    /**
     * Creates this object and initializes its components.
     */
    public CheckBoxPanel()
    {
        super(new FormLayout());

        checkBox = new JCheckBox();
        label = Bootstrap.createTooltipLabel((Object)this);

        // Label first with a 6-pixel right inset, then the check box.
        add(label, new GridConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 6), 0, 0));
        add(checkBox, new GridConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));        
    }

    /**
     * Sets the text of the Button to specified text.
     * @param string the text.
     */
    public final void setText(String string)
    {
        checkBox.setText(string);
    }

    /**
     * Sets the keyboard mnemonic on the current button to the specified keyboard code.
     * @param mnemonic the mnemonic character.
     */
    public final void setMnemonic(char mnemonic)
    {
        checkBox.setMnemonic(mnemonic);
    }

    /**
     * Adds an ActionListener to the button.
     * @param listener the <code>ActionListener</code> to be added.
     */
    public final void addActionListener(ActionListener listener)
    {
        // One forwarder is created and attached on the first listener; later listeners only join
        // it, so the check box holds one listener from this panel.
        if (forwarder == null)
        {
            forwarder = new ActionForwarder(this);
            checkBox.addActionListener(forwarder);
        }

        forwarder.addListener(listener);
    }

    /**
     * Flag indicates whether JCheckBox is checked.
     * @return <b>true</b> if JCheckBox is checked, otherwise <b>false</b>.
     */
    public final boolean isChecked()
    {
        return checkBox.isSelected();
    }

    /**
     * Sets the state of the button. Note that this method does not
     * trigger an <code>actionEvent</code>. The selected parameter is a
     * boolean value that is <code>true</code> to indicate that the
     * JCheckBox is checked and <code>false</code>
     * otherwise when JCheckBox is unchecked.
     */
    public final void setChecked(boolean flag)
    {
        // Fires no action event, so forwarded listeners are not told.
        checkBox.setSelected(flag);
    }
}
