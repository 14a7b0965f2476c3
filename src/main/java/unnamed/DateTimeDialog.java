/*
 * Edits a ZonedDate held in a ValueFilter through a modal dialog. show() copies the filter's value
 * into a DateTimePicker and blocks while the user edits it. Sync with Computer changes only the
 * picker. OK wraps the picker's calendar in a new ZonedDate, passes it to accepts and closes,
 * while Cancel and Escape close without writing. close() empties and disposes the dialog, so each
 * instance serves one showing, and DateTimeEditor builds a new one for every edit.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Modal dialog for editing a date/time value.
 */
public final class DateTimeDialog {
    private final DateTimePicker timePicker;
    private final JDialog dialog;
    private final ValueFilter valueSource;

    public DateTimeDialog(final ValueFilter valueSource, final Frame parent) {
        this.valueSource = valueSource;

        this.timePicker = new DateTimePicker(parent);

        // The true flag makes the dialog modal, so setVisible(true) in show() does not return
        // until close() hides it.
        this.dialog = new JDialog(parent, "Edit Date and Time", true);

        // Buttons
        final ButtonBar buttonBar = new ButtonBar(this.dialog);
        final JButton sync = buttonBar.createButton("Sync with Computer", new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                syncWithComputer();
            }
        });
        sync.setToolTipText("Synchronize with the date and time of the local computer");
        buttonBar.addSpacer();
        final JButton ok = buttonBar.createButtonWithDefault("OK", new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                confirm();
            }
        }, true);
        buttonBar.createButton("Cancel", new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                close();
            }
        });

        ok.setName("ok");

        final JPanel content = new JPanel(new FormLayout());
        AppStyles.applyPanelBorder(content);
        content.add(this.timePicker, new GridBagBuilder(0, 0).constraints);
        content.add(buttonBar.panel, new GridBagBuilder(0, 1).setInsets(new Insets(18, 0, 0, 0)).fillHorizontalWeighted().constraints);
        this.dialog.getContentPane().setLayout(new BorderLayout());
        this.dialog.getContentPane().add(content);

        // Escape is bound on the picker and works like Cancel, leaving the value source untouched.
        WindowUtils.bindKey(this.timePicker, KeyEvent.VK_ESCAPE, new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                close();
            }
        });
    }

    public void show() {
        // The value must be loaded before setVisible, because a modal dialog does not return from
        // setVisible until it is closed.
        loadValue();
        WindowUtils.packAndCenter((Window) this.dialog);
        this.dialog.setVisible(true);
    }

    private void loadValue() {
        // Precondition: the source holds a value, and that value must be a ZonedDate or the cast
        // below fails.
        assert this.valueSource.isSet();
        final ZonedDate date = (ZonedDate) this.valueSource.getValue();
        this.timePicker.setValue(date.toCalendar());
    }

    private void confirm() {
        final Calendar cal = this.timePicker.calendar;

        this.valueSource.accepts(new ZonedDate(cal));

        close();
    }

    private void syncWithComputer() {
        // The current local time is copied into the picker only; the value source is written only
        // if OK follows.
        this.timePicker.setValue(Calendar.getInstance());
    }

    private void close() {
        this.dialog.setVisible(false);
        this.dialog.removeAll();
        this.dialog.dispose();
    }
}
