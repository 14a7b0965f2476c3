/*
 * Shows a modal dialog that asks for the CSV separator. The separator is saved only when the user
 * confirms with Ok. Ok and Cancel both just dismiss the dialog; only Ok sets the confirmed flag
 * that showDialog reads after show returns.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public final class CsvPreferencesDialog extends CloseableDialog {
    private final JButton okButton = new JButton("Ok");
    private final JButton cancelButton = new JButton("Cancel");

    private boolean confirmed = false;

    private final CsvSeparatorField panel = new CsvSeparatorField();

    public CsvPreferencesDialog() {
        // Owned by the application frame and opened as modal through the true argument.
        super(AppContext.getFrame(), "Comma Separated Value (CSV) File Preferences", true);

        // Enter triggers Ok as the default button.
        getRootPane().setDefaultButton(okButton);

        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                confirmed = true;
                updateStatus();
            }
        });

        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                cancel();
            }
        });

        getContentPane().setLayout(new FormLayout());

        getContentPane().add(panel, GridBagBuilder.create(0, 0, 3, 1, 0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(12, 12, 12, 12)));
        // A weighted spacer takes the spare width of row 1, so the two buttons stay at the right.
        getContentPane().add(new Spacer(), new GridBagBuilder(0, 1).weightX().constraints);
        getContentPane().add(okButton, new GridBagBuilder(1, 1).setInsets(new Insets(0, 0, 12, 12)).constraints);
        getContentPane().add(cancelButton, new GridBagBuilder(2, 1).setInsets(new Insets(0, 0, 12, 12)).constraints);

        WindowUtils.packAndCenter((Window)this);

        // Ok is enabled only while the field is non-empty; the listener is added after packing and
        // acts only on later changes.
        panel.addValueListener(new ChangeListener5() {
            public void onChange(ChangeEvent4 event) {
                okButton.setEnabled(panel.getValue().length() > 0);
            }
        });
    }

    /**Displays the dialog.
     * @return true if the selected button was the Ok button*/
    public final boolean showDialog() {
        show();

        // Saving happens here, after show returns, and only when Ok was pressed.
        if(confirmed) {

            AppPreferences.putSetting(PreferenceKey.csvSeparator, panel.getValue());
        }

        dispose();

        return confirmed;
    }

    private void updateStatus() {
        this.dismiss();
    }

    private void cancel() {
        this.dismiss();
    }
}
