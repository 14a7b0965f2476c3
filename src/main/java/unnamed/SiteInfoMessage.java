package unnamed;

/**
 * Reads and writes the terminal's site information for a SiteInfo: the contact details
 * (SITE_CONTACT), the grid reference (SITE_GRID) and the five notes (instance 1 to 5), each with
 * its name (SITE_NOTE_NAME; a note whose name is empty is not used) and text (SITE_NOTE). A
 * write sends the contact, the grid reference and the text of each note in use; the names are
 * the terminal's.
 */
public final class SiteInfoMessage extends AbstractMessage
{
    private static final int NOTES = 5;

    private final SiteInfo info;

    public SiteInfoMessage(String name, Bus bus, NodeSource source, SiteInfo info)
    {
        super(name, bus, source);
        Checks.requireNonNull(info);
        this.info = info;
    }

    public final void start(MessageSink sink)
    {
        sink.add(new DisplayString(getAddress(), Attributes.SITE_CONTACT, 0));
        sink.add(new DisplayString(getAddress(), Attributes.SITE_GRID, 0));
        for (int n = 1; n <= NOTES; n++)
        {
            sink.add(new DisplayString(getAddress(), Attributes.SITE_NOTE_NAME, n));
            sink.add(new DisplayString(getAddress(), Attributes.SITE_NOTE, n));
        }
    }

    public final void applyValues(Object[] values)
    {
        String contact = ((DisplayString) values[0]).text;
        try
        {
            info.setDestination(contact);
        }
        catch (InvalidValueException e)
        {
            info.setDestination(describeError("Contact details", contact, info.getPrefixLength()));
        }
        String grid = ((DisplayString) values[1]).text;
        try
        {
            info.setNetmask(grid);
        }
        catch (InvalidValueException e)
        {
            info.setNetmask(describeError("Site grid information", grid, info.getMetric()));
        }
        info.setDescriptionsEditable(true);
        try
        {
            for (int n = 0; n < NOTES; n++)
            {
                String name = ((DisplayString) values[2 + 2 * n]).text.trim();
                info.setNoteDescription(n, name.length() == 0 ? null
                        : describeError("Note " + (n + 1) + " name", name, 32));
                if (!info.isEnabled(n))
                    continue;
                String text = ((DisplayString) values[3 + 2 * n]).text;
                try
                {
                    info.setColumnText(n, text);
                }
                catch (InvalidValueException e)
                {
                    info.setColumnText(n, describeError(name, text, info.getIndex()));
                }
            }
        }
        finally
        {
            info.setDescriptionsEditable(false);
        }
    }

    public final void fillDirtyParameter(MessageSink sink)
    {
        DisplayString contact = new DisplayString(writeContext(), Attributes.SITE_CONTACT, 0);
        contact.setNonNullText(info.getDestination());
        sink.add(contact);
        DisplayString grid = new DisplayString(writeContext(), Attributes.SITE_GRID, 0);
        grid.setNonNullText(info.getNetmask());
        sink.add(grid);
        for (int n = 0; n < NOTES; n++)
        {
            if (!info.isEnabled(n))
                continue;
            DisplayString note = new DisplayString(writeContext(), Attributes.SITE_NOTE, n + 1);
            note.setNonNullText(info.getColumnText(n));
            sink.add(note);
        }
    }
}
