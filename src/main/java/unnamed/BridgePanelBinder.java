package unnamed;

/**
 * Reads the Ethernet card's bridge settings into a SettingsModel and writes them back: link status
 * propagation (and whether the card offers it), address learning turned off, and the mode of the
 * transport channels, all at instance 0 of the card's context. A value the model cannot take is
 * reported and replaced by the model's default.
 */
public final class BridgePanelBinder extends AbstractMessage
{
    private final SettingsModel settings;

    public BridgePanelBinder(String name, Bus bus, NodeSource node, SettingsModel settings)
    {
        super(name, bus, node);
        Checks.requireNonNull(settings);
        this.settings = settings;
    }

    public final void start(MessageSink sink)
    {
        setState(2);
        sink.add(new CircuitDetails(getAddress(), Attributes.ETH_LINK_STATUS_PROPAGATION, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.ETH_LSP_SUPPORTED, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.ETH_ADDRESS_LEARNING_OFF, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.ETH_TRANSPORT_CHANNEL_MODE, 0));
    }

    public final void applyValues(Object[] items)
    {
        settings.setAutoConfig(flag(items[0], "Link Status Propagation"));
        settings.setOffered(flag(items[1], "Link Status Propagation Offered"));
        settings.setLocked(flag(items[2], "Disable Address Learning"));
        int code = ((CircuitDetails) items[3]).value;
        try
        {
            settings.setSecurityMode(TransportChannelMode.fromValue(code));
        }
        catch (IllegalArgumentException e)
        {
            reportError("Transport Channel Mode", "Invalid/Unknown '" + code + "'", TransportChannelMode.STANDARD.label);
            settings.setSecurityMode(TransportChannelMode.STANDARD);
        }
    }

    private boolean flag(Object item, String object)
    {
        int code = ((CircuitDetails) item).value;
        try
        {
            return ByteFormatter.parseFlag(code);
        }
        catch (IllegalArgumentException e)
        {
            reportError(object, "Invalid/Unknown '" + code + "'", "false");
            return false;
        }
    }

    public final void fillDirtyParameter(MessageSink sink)
    {
        sink.add(item(Attributes.ETH_LINK_STATUS_PROPAGATION, ByteFormatter.format(settings.enhanced)));
        sink.add(item(Attributes.ETH_ADDRESS_LEARNING_OFF, ByteFormatter.format(settings.locked)));
        sink.add(item(Attributes.ETH_TRANSPORT_CHANNEL_MODE, settings.securityMode.code));
    }

    private CircuitDetails item(NamedItem2 object, int value)
    {
        CircuitDetails item = new CircuitDetails(writeContext(), object, 0);
        item.value = value;
        return item;
    }
}
