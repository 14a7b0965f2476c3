package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * One row of a form: a label text (with its mnemonic key, 0 for none) and the component it
 * labels. Rows with the same text share one label in an {@link IndexedPanel}. The label goes in
 * column 0 of the row; the component of each generation (1, 2, ...) takes span columns after it.
 */
public final class FormRow
{
    /** Rows with equal keys share a label; the key is the label text. */
    public final Object key;
    public final String text;
    public final Icon icon;
    /** The label's mnemonic key. */
    public final int labelConstraints;
    public final JComponent component;
    private final int span;
    private final Insets insets;

    public FormRow(String text, int mnemonic, JComponent component, int span, Insets insets)
    {
        this(text, null, mnemonic, component, span, insets);
    }

    public FormRow(String text, Icon icon, int mnemonic, JComponent component, int span, Insets insets)
    {
        this.key = text;
        this.text = text;
        this.icon = icon;
        this.labelConstraints = mnemonic;
        this.component = component;
        this.span = Math.max(1, span);
        this.insets = insets == null ? new Insets(0, 0, 0, 0) : insets;
    }

    /** The label's place: column 0 of the given row, with the row's top and bottom spacing. */
    public GridConstraints createConstraints(int row)
    {
        return new GridConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(insets.top, 0, insets.bottom, 0), 0, 0);
    }

    /** The component's place for the given generation (from 1) in the given row. */
    public GridConstraints createConstraints(int generation, int row)
    {
        return new GridConstraints(1 + (generation - 1) * span, row, span, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                (Insets) insets.clone(), 0, 0);
    }
}
