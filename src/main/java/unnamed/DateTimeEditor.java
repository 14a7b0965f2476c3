package unnamed;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.InternationalFormatter;

/**
 * A date/time value editor widget. Displays a read-only version of the current date/time and
 * a button to open an editing dialog.
 */
public class DateTimeEditor {
    /** The formatted date/time text field. */
    private final JFormattedTextField field;

    /** The change date/time button. */
    private final JButton changeButton = new JButton("Change Time");

    /** The value source. */
    private ValueFilter valueSource;

    /** The panel containing this widget. */
    private final BasePanel panel;

    /** Highlighting panel wrapper */
    private final HighlightablePanel panelHolder;

    /** Binds fields to values */
    private final VisibilityTracker binder = new VisibilityTracker();

    /**
     * Creates a new DateTimeEditor instance.
     * 
     * @param tooltip the tooltip string
     */
    public DateTimeEditor(final String tooltip) {
        // This initial format uses the default zone. refreshDisplay replaces it with one built for
        // each value's own zone.
        this.field = new JFormattedTextField(MultiDateFormat.create(Locale.getDefault(), TimeZone.getDefault()));
        this.panel = new BasePanel(new FlowLayout(0, 6, 0));
        this.panelHolder = new HighlightablePanel(this.panel);

        this.field.setColumns(32);
        // The field is read-only. A click opens the editing dialog instead, and only while the
        // change button is enabled.
        this.field.setEditable(false);
        this.field.setName("view");
        this.field.setOpaque(false);

        this.field.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                openEditor();
            }
        });

        this.changeButton.setName("edit");
        this.changeButton.setOpaque(false);
        this.changeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openEditor();
            }
        });

        this.panel.setToolTipText(tooltip);
        // This replaces the FlowLayout passed to the constructor, and the constraints below are
        // meant for this layout.
        this.panel.setLayout(new FormLayout());
        this.panel.add(new JLabel("Date & Time:"), new GridBagBuilder(0, 0).anchorCenter().constraints);
        this.panel.add(this.field, new GridBagBuilder(1, 0).setInsets(new Insets(0, 6, 1, 6)).fillHorizontal().constraints);
        this.panel.add(this.changeButton, new GridBagBuilder(2, 0).fillHorizontal().constraints);
        this.panel.add(new Spacer(), new GridBagBuilder(9, 9).fillHorizontalWeighted().constraints);
    }

    private void refreshDisplay() {
        // An unset value disables the panel and leaves the last displayed date in place.
        if (this.valueSource.isSet()) {
            this.panel.setEnabled(true);

            final ZonedDate date = (ZonedDate) this.valueSource.getValue();

            // The formatter is rebuilt on every refresh, so the date is shown in the zone carried
            // by the value.
            final DefaultFormatterFactory formatterFactory = new DefaultFormatterFactory(new InternationalFormatter(MultiDateFormat.create(Locale.getDefault(), date.zone)));

            this.field.setFormatterFactory(formatterFactory);
            this.field.setValue(date.date);

            // The panel is highlighted for as long as the value source reports it as dirty.
            panelHolder.setHighlighted(valueSource.isDirty());
        } else {
            this.panel.setEnabled(false);
        }
    }

    /**
     * Returns the main component for this widget.
     * @return this widget's main component
     */
    public final JComponent getComponent() {
        return this.panelHolder.wrapper;
    }

    /**
     * Binds a value source to this widget.
     * 
     * @param vs a value source containing a value of type ZonedDate
     */
    public final void bind(final ValueFilter vs) {
        this.valueSource = vs;
        // valueSource stays null until bind is called, so both refreshDisplay and openEditor
        // require a prior bind.
        this.binder.attach(this.valueSource, getComponent(), new Callback() {
            /**
             * {@inheritDoc}
             */
            public void run() {
                refreshDisplay();
            }
        });
    }

    private void openEditor() {
        // The button's enabled state also gates clicks on the field, so setChangeEnabled(false)
        // blocks both ways of opening the dialog.
        if (this.changeButton.isEnabled()) {
            new DateTimeDialog(this.valueSource, Layouter.frameOf(getComponent())).show();
        }
    }

    public final void setChangeEnabled(boolean v) {
        this.panel.setEnabled(this.changeButton, v);
    }

    public final void addToLayout(ButtonSizer builder) {
        builder.add(this.changeButton);
    }
}
