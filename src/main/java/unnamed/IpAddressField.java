/*
 * Text field for editing an IP address whose document, through IpAddressFilter, keeps only digits
 * and at most three dots. Every document change runs validateAddress: the text turns red when
 * Direction.isValid or the DefaultAddress validator rejects it, and a valid address that differs
 * from the stored one is saved and reported through onAddressChanged. Period keys jump between
 * dot-separated segments, selecting the next one or, with Shift, the previous one, and gaining
 * focus selects the first segment. Subclasses override onAddressChanged, onFocusGained and
 * onFocusLost to react.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;
import javax.swing.text.TextAction;

// A text field which contains an IP address.
///////////////////////////////////////////////////////////////////////////////////////////////////
public class IpAddressField extends JTextField {
	/**
	 * The last address that passed both checks; it stays null until setAddress or valid typed
	 * text, and invalid text leaves it unchanged.
	 */
	public Direction address = null;
	private final DefaultAddress validator;
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public IpAddressField (final DefaultAddress validator) {
		this.validator = validator;
		// Runs before the document listener is added, so this initial text is not validated and
		// address stays null.
		setText ("255.255.255.255");
		setMargin (new Insets (0, 1, 0, 3));
		setColumns (9);

		updateColor (true);

		// Pins the minimum size to the preferred size from nine columns plus margin, so layouts
		// can't squeeze the field below it.
		setMinimumSize (getPreferredSize ());

		//==== Shortcuts for navigating between segments:

		InputMap im = getInputMap (WHEN_FOCUSED);

		KeyStroke kb;

		// Period keys on both the main keyboard and the keypad, with or without Shift, share one
		// action; Shift reverses its direction.
		kb = KeyStroke.getKeyStroke (KeyEvent.VK_PERIOD, 0);
		im.put (kb, "DotAction");

		kb = KeyStroke.getKeyStroke (KeyEvent.VK_PERIOD, KeyEvent.SHIFT_DOWN_MASK);
		im.put (kb, "DotAction");

		kb = KeyStroke.getKeyStroke (KeyEvent.VK_DECIMAL, 0);
		im.put (kb, "DotAction");

		kb = KeyStroke.getKeyStroke (KeyEvent.VK_DECIMAL, KeyEvent.SHIFT_DOWN_MASK);
		im.put (kb, "DotAction");

		ActionMap am = getActionMap ();

		am.put ("DotAction", new TextAction ("DotAction") {public final void actionPerformed (final ActionEvent e) {
			boolean left2Right = ((e.getModifiers () & ActionEvent.SHIFT_MASK) == 0);
			JTextComponent txt = getTextComponent (e);
			// Forward jumps are ignored without feedback until the text holds three dots: in "1.2"
			// the dot key does nothing here.
			if (countOctets (txt.getText ()) < 3 && left2Right) {
				return;
			}
			boolean ok = true;
			if (txt != null && txt.isEditable ()) {
				try {
					Document doc = txt.getDocument ();
					Caret caret = txt.getCaret ();
					int dot = caret.getDot ();
					String text = doc.getText (0, doc.getLength ());
					int selStart = -1;
					int selEnd = -1;
					if (left2Right) {
						int tmp = text.indexOf ('.', dot);
						if (tmp != -1) {
							selStart = tmp + 1;
							tmp = text.indexOf ('.', selStart);
							if (tmp == -1) {
								tmp = text.length ();
							}
							selEnd = tmp;
						}
					} else {
						int tmp = text.lastIndexOf ('.', dot - 1);
						if (tmp != -1) {
							selEnd = tmp;
							tmp = text.lastIndexOf ('.', selEnd - 1);
							if (tmp != -1) {
								selStart = tmp + 1;
							} else {
								selStart = 0;
							}
						}
					}
					if (selStart != -1) {
						if (selEnd != -1) {
							// setDot then moveDot leaves the mark at selEnd and the caret at
							// selStart, with the segment selected.
							caret.setDot (selEnd);
							caret.moveDot (selStart);
						} else {
							caret.setDot (selStart);
						}
						// Feedback is only given when no segment was found in the chosen
						// direction, such as moving back from the first one, or when the field
						// can't be edited.
						ok = false;
					}
				}
				catch (BadLocationException ble) {
					assert false;
				}
			}
			if (ok) {
				UIManager.getLookAndFeel ().provideErrorFeedback (txt);
			}
		}});

		addFocusListener (new FocusListener () {
			public final void focusGained (FocusEvent e) {
				onFocusGained ();
			}
			public final void focusLost (FocusEvent e) {
				onFocusLost ();
			}
		});

		getDocument ().addDocumentListener (new DocumentListener () {
			public final void insertUpdate (DocumentEvent e) {
				revalidate (IpAddressField.this);
			}
			public final void removeUpdate (DocumentEvent e) {
				revalidate (IpAddressField.this);
			}
			public final void changedUpdate (DocumentEvent e) {
				revalidate (IpAddressField.this);
			}
		});
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private static void revalidate (final IpAddressField field) {
		field.validateAddress ();
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public final void setAddress (final Direction newAddress) {
		// Null is rejected before any state changes; setText then revalidates, and
		// onAddressChanged fires only if the string form parses to an address unequal to the one
		// just stored.
		if (newAddress == null) {
			throw new NullPointerException();
		}
		address = newAddress;
		setText (newAddress.toString ());
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public void onFocusGained () {
		selectFirstOctet ();
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public void onFocusLost () {}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public final Document createDefaultModel () {
		// JTextField's constructor calls createDefaultModel, so the filter is in place before the
		// constructor's first setText.
		return new PlainDocument () {{
			setDocumentFilter (new IpAddressFilter ());
		}};
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private void validateAddress () {
		final String str = getText ();
		boolean goodText = Direction.isValid (str);
		// The validator only sees text that Direction.isValid accepts; invalid text never reaches
		// it.
		boolean goodIp = goodText ? validator.accepts (new Direction (str)) : false;
		updateColor (goodIp);
		if (goodIp) {
			Direction parsed = Direction.parse (str);
			// The callback fires only on a real change, so retyping the same address does not
			// repeat it.
			if (!parsed.equals (address)) {
				address = parsed;
				onAddressChanged ();
			}
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public void onAddressChanged () {}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private void updateColor (boolean valid) {
		(valid ? this : this).setForeground (valid ? Color.black : new Color (0xFF0000));
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private void selectFirstOctet () {
		String text = getText ();
		int dot = text.indexOf ('.', 0);
		if (dot == -1) {
			dot = text.length ();
		}
		select (0, dot);
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private static int countDots (final String string) {
		// Counting stops at four, so "1.2.3.4.5" gives 4.
		int n = 0;
		int i = 0;
		while ((i = string.indexOf ('.', i)) != -1) {
			++n;
			if (n >= 4) {
				break;
			}
			++i;
		}
		return n;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public static int countOctets (final String text) {
		return countDots (text);
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////
}
