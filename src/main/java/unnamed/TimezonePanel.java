/*
 * Shows a labelled timezone combo box and, once bind is called, keeps it in step with a
 * ValueFilter holding a three-byte timezone block. Selections are encoded and pushed into the
 * filter, and filter values are decoded and selected in the combo.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JLabel;

public final class TimezonePanel
{
    private final Binder timezoneModel = new Binder();
    public final BasePanel panel = new BasePanel();
    private TimezoneCombo timezoneCombo;
    private ValueFilter handler;

    public TimezonePanel()
    {
        timezoneCombo = new TimezoneCombo(FrameUtils.getAvailableZones());

        panel.setLayout(new BorderLayout());
        panel.add(new JLabel("Timezone:"), "West");

        panel.add(timezoneCombo);
    }

    /**
     * The handler field is set before the listener is added, since both anonymous classes read it
     * back through getHandler.
     */
    public final void bind(ValueFilter handler)
    {
        this.handler = handler;
        timezoneCombo.addSelectionListener(new ItemListener()
        {
            public final void itemStateChanged(ItemEvent itemEvent)
            {
                // construct a temporary ZonedDate to get the raw timezone value
                byte rawBytes[];
                // The current date is only a carrier: the timezone bytes come from indices 8 to 10
                // of its encoding, so that encoding must be at least 11 bytes long.
                ZonedDate tempZonedDate = new ZonedDate(new Date(), getCombo(TimezonePanel.this).getSelectedZone());
                rawBytes = Codes.encode(tempZonedDate);

                byte modifiedBytes[] = new byte[3];
                modifiedBytes[0] = rawBytes[8];
                modifiedBytes[1] = rawBytes[9];
                modifiedBytes[2] = rawBytes[10];

                getHandler(TimezonePanel.this).accepts(new ByteBlock(modifiedBytes));
            }

        });

        // handler -> timezoneCombo
        timezoneModel.attach(handler, panel, new CompletionCallback()
        {

            public final void run()
            {
                if(getHandler(TimezonePanel.this).hasValue())
                {
                    // convert the tzbytes to a timezone value
                    ByteBlock tz = (ByteBlock) getHandler(TimezonePanel.this).getValue();
                    // Decodes from offset 0 of the stored block, where the selection listener puts
                    // the three bytes it copies.
                    TimeZone timezone = Codes.toTimeZone(tz.bytes, 0);

                    getCombo(TimezonePanel.this).setSelectedValue(new ZonedDate(new Date(), timezone).toCalendar());
                }
            }
        });
    }

    public static TimezoneCombo getCombo(TimezonePanel timezonepanel)
    {
        return timezonepanel.timezoneCombo;
    }

    public static ValueFilter getHandler(TimezonePanel timezonepanel)
    {
        return timezonepanel.handler;
    }
}
