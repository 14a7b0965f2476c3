package unnamed;

/**
 * Handler for the peer polarity settings.
 */
public final class PeerPolarityItem extends AbstractHandler
{
    private final EnumComboModel settings;

    public PeerPolarityItem(String name, CommandSpec commandSpec,
            Context3 context, EnumComboModel settings)
    {
        super(name, commandSpec, context);

        Checks.requireNonNull(settings);

        this.settings = settings;
    }

    public final void saveTo(MessageSink sink)
    {
        // Asks only whether peer polarity is enabled; applyValue reads the answer.
        sink.add(new Packet(this.getQueryTarget(), Category.PEER_POLARITY_ENABLED, 0));
    }

    public final void applyValue(Object[] responses)
    {
        Packet packet;
        boolean isEnabled;

        packet = (Packet)responses[0];
        // Only 1 counts as enabled; any other value disables.
        isEnabled = (packet.value == 1);

        this.settings.setEnabled(isEnabled);
        // Notifies here only on disable; applyValues always notifies after setting its values.
        if (!isEnabled)   this.notifyUpdated();
    }

    public final void addItems(MessageSink sink)
    {
        // Order matters: applyValues expects the polarity packet at index 0 and the partner info
        // at index 1.
        sink.add(new Packet(this.getQueryTarget(), Category.PEER_POLARITY, 0));
        sink.add(new DisplayString(this.getQueryTarget(), Category.PEER_PARTNER_INFO, 0));
    }

    public final void collectItems(MessageSink sink)
    {
        Packet packet;
        DisplayString partnerInfo;

        packet = new Packet(this.getUpdateTarget(), Category.PEER_POLARITY, 0);
        packet.value = this.settings.getSelection().id;
        sink.add(packet);

        partnerInfo = new DisplayString(this.getUpdateTarget(), Category.PEER_PARTNER_INFO, 0);
        partnerInfo.setNonNullText(this.settings.getLabel());
        sink.add(partnerInfo);
    }

    public final void applyValues(Object[] responses)
    {
        Packet packet;
        DisplayString partnerInfo;
        int polarity;

        packet = (Packet)responses[0];
        polarity = packet.value;

        try
        {
            // An unknown code falls back to DEFAULT and is reported, so the combo always has a
            // selection.
            this.settings.setSelection(PeerPolarity.fromCode(polarity));
        }
        catch (IllegalArgumentException ex)
        {
            this.settings.setSelection(PeerPolarity.DEFAULT);
            this.reportInvalidValue("Peer Polarity", "Unknown", PeerPolarity.DEFAULT.toString());
        }

        partnerInfo = (DisplayString)responses[1];
        try
        {
            // Invalid partner text is replaced through replaceInvalidValue rather than rejected.
            this.settings.setLabel(partnerInfo.text);
        }
        catch (InvalidValueException ex)
        {
            this.settings.setLabel(this.replaceInvalidValue("Peer Partner Info",
                    partnerInfo.text, 64));
        }

        // Fired once, after both the selection and the label are set.
        this.notifyUpdated();
    }
}
