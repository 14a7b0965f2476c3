package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Lets the user choose the separator of exported CSV files: comma, semicolon, tab, or another
 * character typed in. It starts with the stored separator (comma when none is stored) and tells
 * its value listeners of every change; getValue is the chosen separator.
 */
public final class CsvSeparatorField extends BasePanel {
    private static final String[] SEPARATORS = { ",", ";", "\t" };
    private static final String[] NAMES = { "Comma (,)", "Semicolon (;)", "Tab" };

    private final JRadioButton[] choices = new JRadioButton[SEPARATORS.length];
    private final JRadioButton otherChoice = new JRadioButton("Other:");
    private final JTextField otherField = new JTextField(3);
    private final List listeners = new ArrayList();
    private boolean settingValue;

    /** A field with a line that says what the separator is for. */
    public CsvSeparatorField() {
        this(true);
    }

    /**
     * @param explain whether a line above the choices says what the separator is for
     */
    public CsvSeparatorField(boolean explain) {
        super(new FormLayout());
        ButtonGroup group = new ButtonGroup();
        ActionListener onChoice = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                otherField.setEnabled(otherChoice.isSelected());
                fireChange();
            }
        };
        int row = 0;
        if (explain) {
            add(new JLabel("Choose the character that separates the values in exported CSV files."),
                new GridBagBuilder(0, row++).setGridPosition(3, 1).setInsets(new Insets(0, 0, 6, 0)).constraints);
        }
        for (int i = 0; i < SEPARATORS.length; i++) {
            choices[i] = new JRadioButton(NAMES[i]);
            choices[i].addActionListener(onChoice);
            group.add(choices[i]);
            add(choices[i], new GridBagBuilder(0, row++).anchorWest().constraints);
        }
        otherChoice.addActionListener(onChoice);
        group.add(otherChoice);
        add(otherChoice, new GridBagBuilder(0, row).anchorWest().constraints);
        add(otherField, new GridBagBuilder(1, row).anchorWest().constraints);
        add(new Spacer(), new GridBagBuilder(2, row).weightX().constraints);

        setValue(AppPreferences.getSetting(PreferenceKey.csvSeparator));
        otherField.getDocument().addDocumentListener(new DocumentAction() {
            public void changed() {
                if (otherChoice.isSelected() && !settingValue) {
                    fireChange();
                }
            }
        });
    }

    /** The chosen separator; the typed text when "Other" is chosen. */
    public String getValue() {
        for (int i = 0; i < SEPARATORS.length; i++) {
            if (choices[i].isSelected()) {
                return SEPARATORS[i];
            }
        }
        return otherField.getText();
    }

    /** Shows the separator without telling the listeners; null or empty shows the comma. */
    public void setValue(String separator) {
        String value = (separator == null || separator.length() == 0) ? SEPARATORS[0] : separator;
        for (int i = 0; i < SEPARATORS.length; i++) {
            if (SEPARATORS[i].equals(value)) {
                choices[i].setSelected(true);
                otherField.setEnabled(false);
                return;
            }
        }
        settingValue = true;
        try {
            otherField.setText(value);
        } finally {
            settingValue = false;
        }
        otherChoice.setSelected(true);
        otherField.setEnabled(true);
    }

    public void addValueListener(ChangeListener5 listener) {
        listeners.add(listener);
    }

    public void removeValueListener(ChangeListener5 listener) {
        listeners.remove(listener);
    }

    private void fireChange() {
        ChangeEvent4 event = new ChangeEvent4(this);
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((ChangeListener5) all[i]).onChange(event);
        }
    }
}
