package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Picks a date and time, to the second, in the time zone of the value it was given: a spinner
 * whose date and time fields step with the arrow keys and buttons or are typed. {@link #calendar}
 * follows the choice.
 */
public final class DateTimePicker extends JPanel
{
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The date and time picked, in the zone of the value given (see setValue). */
    public Calendar calendar = Calendar.getInstance();

    private final SpinnerDateModel model = new SpinnerDateModel();
    private final JSpinner spinner = new JSpinner(model);
    private final JLabel zone = new JLabel();

    /** @param owner the window the picker is shown in */
    public DateTimePicker(Frame owner)
    {
        super(new BorderLayout(6, 0));
        spinner.setName("dateTime");
        add(new JLabel("Date & Time:"), BorderLayout.WEST);
        add(spinner, BorderLayout.CENTER);
        add(zone, BorderLayout.EAST);
        model.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                calendar.setTime(model.getDate());
            }
        });
        setValue(calendar);
    }

    /** Shows the date and time of the calendar, in its zone. */
    public final void setValue(Calendar value)
    {
        calendar = (Calendar) value.clone();
        JSpinner.DateEditor editor = new JSpinner.DateEditor(spinner, PATTERN);
        SimpleDateFormat format = editor.getFormat();
        format.setTimeZone(calendar.getTimeZone());
        spinner.setEditor(editor);
        zone.setText(TimezoneCombo.describe(calendar.getTimeZone()));
        Date date = calendar.getTime();
        model.setValue(date);
        editor.getTextField().setValue(date);
    }
}
