/*
 * Reads and writes the peer polarity and partner text through a message sink. sendCapabilities
 * asks whether the feature is enabled. parseCapabilities enables or disables the combo model and
 * completes early when the feature is off. start requests polarity and partner info, applyValues
 * reads them back in that order, and fillDirtyParameter writes both from the model using
 * writeContext.
 */
package unnamed;

/**
 * Handler for the peer polarity settings.
 */
public final class PeerPolarityItem extends AbstractMessage

{
    private final EnumComboModel settings;

    public PeerPolarityItem(String name, Bus commandSpec,
            NodeSource context, EnumComboModel settings)
    {
        super(name, commandSpec, context);

        Checks.requireNonNull(settings);

        this.settings = settings;
    }

    public final void sendCapabilities(MessageSink sink)
    {
        sink.add(new CircuitDetails(this.getAddress(), Category.PEER_POLARITY_ENABLED, 0));
    }

    public final void parseCapabilities(Object[] responses)
    {
        CircuitDetails packet;
        boolean isEnabled;

        packet = (CircuitDetails)responses[0];
        // Only the value 1 counts as enabled. Any other value, such as 0 or 2, disables the model.
        isEnabled = (packet.value == 1);

        this.settings.setEnabled(isEnabled);
        // When the feature is off, complete() is called here and no values are requested.
        if (!isEnabled)   this.complete();
    }

    public final void start(MessageSink sink)
    {
        sink.add(new CircuitDetails(this.getAddress(), Category.PEER_POLARITY, 0));
        sink.add(new DisplayString(this.getAddress(), Category.PEER_PARTNER_INFO, 0));
    }

    public final void fillDirtyParameter(MessageSink sink)
    {
        CircuitDetails packet;
        DisplayString partnerInfo;

        packet = new CircuitDetails(this.writeContext(), Category.PEER_POLARITY, 0);
        packet.value = this.settings.getSelection().id;
        sink.add(packet);

        partnerInfo = new DisplayString(this.writeContext(), Category.PEER_PARTNER_INFO, 0);
        partnerInfo.setNonNullText(this.settings.getLabel());
        sink.add(partnerInfo);
    }

    public final void applyValues(Object[] responses)
    {
        CircuitDetails packet;
        DisplayString partnerInfo;
        int polarity;

        // Responses arrive in the order start added the requests: index 0 is the polarity, index 1
        // is the partner info.
        packet = (CircuitDetails)responses[0];
        polarity = packet.value;

        try
        {
            this.settings.setSelection(PeerPolarity.fromCode(polarity));
        }
        catch (IllegalArgumentException ex)
        {
            // An unknown polarity code selects DEFAULT and reports that the default was used.
            this.settings.setSelection(PeerPolarity.DEFAULT);
            this.reportError("Peer Polarity", "Unknown", PeerPolarity.DEFAULT.toString());
        }

        partnerInfo = (DisplayString)responses[1];
        try
        {
            this.settings.setLabel(partnerInfo.text);
        }
        catch (InvalidValueException ex)
        {
            // If the model rejects the text, the label is set to describeError's result for the
            // rejected text instead.
            this.settings.setLabel(this.describeError("Peer Partner Info",
                    partnerInfo.text, 64));
        }

        // Runs after both fields are applied, even when either fell back on an error.
        this.finish();

    }
}
