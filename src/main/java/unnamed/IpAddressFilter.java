/*
 * Document filter that strips all but digits and dots from inserted text and keeps the document at
 * no more than three dots; insertString goes through replace, so both paths share these rules.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * A filter for an IP address
*/
final class IpAddressFilter extends DocumentFilter {
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public final void insertString (DocumentFilter.FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
		replace (fb, offset, 0, text, attr);
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public final void replace (DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		if (text != null && text.length () > 0) {
			String str = "";
			{
				int numDotsHint = -1;
				for (int i = 0; i < text.length (); ++i) {
					char c = text.charAt (i);
					if (c >= '0' && c <= '9') {
						str += c;
					} else if (c == '.') {
						if (numDotsHint == -1) {
							Document doc = fb.getDocument ();
							String beforeOffset = doc.getText (0, offset);
							String afterOffset = doc.getText (offset + length, doc.getLength () - (offset + length));
							numDotsHint = IpAddressField.countOctets (beforeOffset + afterOffset);
						}
						if (numDotsHint < 3) {
							str += '.';
							++numDotsHint;
						}
					}
				}
			}
			// If nothing survives filtering, the edit is dropped and the replaced range is kept;
			// null or empty text is a plain deletion.
			if (str.length () > 0) {
				remove (fb, offset, length);
				super.insertString (fb, offset, str, attrs);
			}
		} else {
			remove (fb, offset, length);
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////
}
