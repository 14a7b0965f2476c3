package unnamed;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice of time zone, each shown by its offset from UTC: "(GMT)", "(GMT+5:30)", "(GMT-8:00)".
 */
public final class TimezoneCombo extends JComboBox
{
    public TimezoneCombo(TimeZone[] zones)
    {
        super(zones);
        setName("timezone");
        setRenderer(new DefaultListCellRenderer()
        {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
                    boolean focused)
            {
                Object text = value instanceof TimeZone ? describe((TimeZone) value) : value;
                return super.getListCellRendererComponent(list, text, index, selected, focused);
            }
        });
    }

    /** The zone as the list shows it. */
    public static String describe(TimeZone zone)
    {
        int offset = zone.getRawOffset();
        if (offset == 0)
            return "(GMT)";
        int minutes = Math.abs(offset) / 60000;
        return "(GMT" + (offset < 0 ? "-" : "+") + (minutes / 60) + ":" + (minutes % 60 < 10 ? "0" : "")
            + (minutes % 60) + ")";
    }

    /** Told when the user or the program chooses another zone. */
    public final void addSelectionListener(ItemListener listener)
    {
        addItemListener(listener);
    }

    /** The zone chosen, or null when none is. */
    public final TimeZone getSelectedZone()
    {
        return (TimeZone) getSelectedItem();
    }

    /** Chooses the zone whose offset the calendar's zone has at the calendar's time, when listed. */
    public final void setSelectedValue(Calendar calendar)
    {
        int offset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
        for (int i = 0; i < getItemCount(); i++)
        {
            if (((TimeZone) getItemAt(i)).getRawOffset() == offset)
            {
                if (getSelectedIndex() != i)
                    setSelectedIndex(i);
                return;
            }
        }
    }
}
