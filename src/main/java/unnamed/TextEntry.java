package unnamed;

/**
 * One text value of a terminal record (a display string object at an instance), kept in an
 * ObservableValue: read through registerHandler, written through findHandler, edited with setText.
 */
public final class TextEntry implements RadioTransport
{
    /** The active flag and the text are both kept in this one observable value. */
    private final ObservableValue text;
    private final String label;
    private final NamedItem2 address;
    private final ObjectInstance config;

    public TextEntry(String label, NamedItem2 address, ObjectInstance config)
    {
        Checks.requireNonNull(label, address, config);
        this.label = label;
        this.address = address;
        this.config = config;
        this.text = new ObservableValue(this, String.class, "");
    }

    public final void setActive(boolean active)
    {
        text.frozen = active;
    }

    public final boolean isActive()
    {
        return text.frozen;
    }

    /** Takes the text the terminal reported. */
    public final void registerHandler(DataItem item) throws ConfigurationException
    {
        if (item instanceof DisplayString)
            text.commit(((DisplayString) item).text);
        else if (item instanceof OctetStringValue)
            text.commit(new String(((OctetStringValue) item).data, java.nio.charset.StandardCharsets.ISO_8859_1));
        else
            throw new ValueField("Decode error", LineBuffer.changeReport(label, "Unknown", getText()));
    }

    /** The item that writes the text. */
    public final DataItem findHandler(ContextSpec context)
    {
        DisplayString item = new DisplayString(context, address, config);
        item.setNonNullText(getText());
        return item;
    }

    public final String getName()
    {
        return label;
    }

    public final void addListener(ChangeListener2 listener)
    {
        text.addListener(listener);
    }

    public final void removeListener(ChangeListener2 listener)
    {
        text.removeListener(listener);
    }

    /** The text now (edited or as read). */
    public final String getText()
    {
        Object value = text.getValue();
        return value == null ? "" : value.toString();
    }

    /** Edits the text. */
    public final void setText(String value)
    {
        text.setPendingValue(value == null ? "" : value);
    }

    public final Object getValue()
    {
        return getText();
    }

    public final void setValue(Object value)
    {
        setText((String) value);
    }

    /** Takes the text now as the one the terminal holds. */
    public final void start()
    {
        text.acknowledge();
    }
}
