package unnamed;

import javax.swing.JLabel;

/**
 * Hands out the keyboard mnemonics of the labels and buttons of one form.
 */
public class ButtonSizer
{
    public ButtonSizer()
    {
    }

    /**
     * Gives the label the mnemonic key (a key code such as 84 for T); the label passes the key on
     * to the component set with setLabelFor.
     */
    public void register(JLabel label, int mnemonic)
    {
        label.setDisplayedMnemonic(mnemonic);
    }
}
