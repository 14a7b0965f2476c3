/*
 * Pairs a label showing a factory-made icon with RichText built on that label and XML; the
 * no-argument form is blank.
 */
package unnamed;

import javax.swing.JLabel;

public final class StateEntry {
    public final JLabel label;
    public final RichText text;

    public StateEntry(IconFactory iconFactory, String xml) {
        label = new JLabel(iconFactory.createIcon(this));
        text = new RichText(label, xml);
    }

    public StateEntry() {
        label = new JLabel();
        text = new RichText();
    }
}
