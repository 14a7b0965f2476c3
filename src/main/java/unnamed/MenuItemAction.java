/*
 * A Swing action that shows a title, optionally with a mnemonic key, and on activation hands a
 * fixed argument, stored at construction, to an ItemCallback.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public final class MenuItemAction extends AbstractAction {

	private final ItemCallback callback;
	private final Object argument;

	public MenuItemAction(final String title, final ItemCallback callback, final Object argument) {
		putValue(Action.NAME, title);
		this.callback = callback;
		this.argument = argument;
	}

	public MenuItemAction(final String title, final ItemCallback callback, final Object argument,
			final int mnemonicKey) {
		this(title, callback, argument);
		putValue(Action.MNEMONIC_KEY, new Integer(mnemonicKey));
	}

	public final void actionPerformed(ActionEvent e) {
		// The ActionEvent is ignored; only the stored argument reaches the callback.
		callback.invoke(argument);
	}

}
