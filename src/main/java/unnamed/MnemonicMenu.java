/*
 * Swing menu created with its header text and keyboard mnemonic set.
 */
package unnamed;

import javax.swing.JMenu;

public final class MnemonicMenu extends JMenu
{
	public MnemonicMenu(final String header, final char mnemonic)
	{
		super(header);
		super.setMnemonic(mnemonic);
	}
}
