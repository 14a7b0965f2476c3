/*
 * Table cell editor that edits a number in a BoundedNumberField limited by a BoundedDecimal's
 * minimum, maximum and resolution. The constructor replaces DefaultCellEditor's component and
 * delegate with its own field and an EditorDelegate. setValue remembers the cell's original value
 * and its class. getCellEditorValue parses the text back and keeps the original value when parsing
 * fails or the number is out of range.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.DefaultCellEditor;

public final class RangeCellEditor extends DefaultCellEditor {
    private BoundedNumberField field = null;
    private BoundedDecimal range = null;
    private Class valueClass = null;
    private Object value = null;
    private String label;
    public static Class integerClass;
    public static Class longClass;

    public RangeCellEditor(BoundedDecimal range, String message) {
        // The superclass needs a component at construction; it is replaced below by the configured
        // field.
        super(new BoundedNumberField());
        this.range = range;
        label = message;

        String sRange = buildTooltip();

        // A single click starts editing.
        setClickCountToStart(1);

        field = new BoundedNumberField();
        field.tooltipsDisabled = true;
        field.setToolTipText(TextUtils.toHtml(sRange));
        field.setMinimum(this.range.minimum);
        field.setMaximum(this.range.maximum);
        field.setResolution(this.range.resolution);

        editorComponent = field;
        delegate = new EditorDelegate() {

            public final void setValue(Object value) {
                // A null cell is recorded as Object, so its edited result comes back as a
                // BigDecimal.
                valueClass = value == null ? Object.class : value.getClass();
                RangeCellEditor.this.value = value;
                field.setText(value == null ? "" : value.toString());
            }

            public final Object getCellEditorValue() {
                BigDecimal bd;
                try {
                    bd = new BigDecimal(field.getText());
                } catch (NumberFormatException nfe) {
                    return RangeCellEditor.this.value;
                } catch (StringIndexOutOfBoundsException siobe) {
                    return RangeCellEditor.this.value;
                }
                // Only minimum and maximum are checked, and a null bound is open; with minimum 0
                // and maximum 100, the text 150 returns the original value.
                if ((range.minimum != null && bd.compareTo(range.minimum) < 0)
                        || (range.maximum != null && bd.compareTo(range.maximum) > 0)) {
                    return RangeCellEditor.this.value;
                } else {
                    // Need to return same class as what was originally there.
                    // Check by class comparison.
                    if (valueClass.equals(integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)) {
                        return new Integer(bd.intValue());
                    } else if (valueClass.equals(longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass)) {
                        return new Long(bd.longValue());
                    } else {
                        return bd;
                    }
                }
            }

        };
        // EditorDelegate is an ActionListener, so pressing Enter in the field stops editing.
        field.addActionListener(delegate);
    }

    /**
     * With minimum 0, maximum 100, resolution 1 and label Hz, this gives Minimum: 0  Maximum: 100
     * Resolution: 1 followed by Hz on a new line. The label must not be null.
     */
    private String buildTooltip() {
        String tooltip = "";

        if (range.minimum != null) {
            tooltip = tooltip + "Minimum: " + range.minimum + "  ";
        }
        if (range.maximum != null) {
            tooltip = tooltip + "Maximum: " + range.maximum + " ";
        }
        if (range.resolution != null) {
            tooltip = tooltip + "Resolution: " + range.resolution;
        }
        if (!label.equals("")) {
            tooltip = tooltip + "\n" + label;
        }

        return tooltip;
    }

    /**
     * Wraps a missing class in NoClassDefFoundError; integerClass and longClass cache its results.
     */
    public static Class loadClass(String className) {
        Class class1;
        try {
            class1 = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return class1;
    }

}
