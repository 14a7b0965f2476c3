package unnamed;

import java.awt.Component;

/**
 * The mnemonics of a form's row labels, as handed out by {@link ButtonSizer}.
 */
public class FormMnemonics extends ButtonSizer
{
    public FormMnemonics()
    {
    }

    /** Gives the label (or button) the mnemonic key; 0 gives none. */
    public void addComponent(Component component, int mnemonic)
    {
        register(component, mnemonic);
    }
}
