/*
 * Exchanges the maximum Ethernet packet size of two channels through CircuitDetails messages, with
 * the slider's limits deciding which reported sizes are accepted. start sends one message with
 * value 0 and expects two responses; fillDirtyParameter resets both sizes to the slider value and
 * sends one message per channel, advanced by next. Each response is stored by its channel number,
 * and channel 2's response pushes channel 1's size into the slider and completes.
 */
package unnamed;

public final class EthernetPacketSizeSetting extends AbstractMessage
{
    /**
     * Holds the sizes of channels 1 and 2 at indexes 0 and 1.
     */
    private int[] values = new int[2];
    private int value;
    private int step;
    private int stepLimit;
    private SliderPanel sizeLimits = null;

    public EthernetPacketSizeSetting(final String channelName, final Bus bus, final NodeSource nodeSource, final SliderPanel sizeLimits)
    {
        super(channelName, bus, nodeSource);

        if (sizeLimits == null)
            throw new NullPointerException();

        this.sizeLimits = sizeLimits;
    }

    public final void start(final MessageSink self)
    {
        setState(2);
        expectedCount = 2;
        value = 0;
        sendInitial(self);
    }

    public final void resend(final MessageSink self)
    {
        sendInitial(self);
    }

    private void sendInitial(final MessageSink self)
    {
        self.add(new CircuitDetails(getAddress(), Attributes.ETHERNET_MAX_PACKET_SIZE, value));
    }

    public final void fillDirtyParameter(final MessageSink self)
    {
        stepLimit = 2;
        step = 1;
        final int defaultVal = sizeLimits.getCurrentValue();
        for (int ind = 0; ind < 2; ind++)
            values[ind] = defaultVal;
        sendCurrent(self);
    }

    public final void next(final MessageSink self)
    {
        // step runs 1 then 2, so the second call to next after fillDirtyParameter completes
        // instead of sending.
        if (++step > stepLimit)
            complete();
        else
            sendCurrent(self);
    }

    private void sendCurrent(final MessageSink self)
    {
        // The channel number goes in as the message's third argument, and its value comes from
        // values[step - 1].
        final CircuitDetails msg;
        (msg = new CircuitDetails(writeContext(), Attributes.ETHERNET_MAX_PACKET_SIZE, step)).value = values[step - 1];
        self.add(msg);
    }

    @Override
    public final void applyValues(final Object[] responses)
    {
        final DataItem response1;
        final int step;
        // The response address number is the channel, 1 or 2, so channel 2's size is stored at
        // index 1.
        final int index = (step = (response1 = (DataItem)responses[0]).address.getNumber()) - 1;
        final CircuitDetails response = (CircuitDetails)responses[0];
        try
        {
            final int newSize = response.value;
            if (sizeLimits.isValidValue(newSize))
                values[index] = newSize;
            else
                useDefaultSize(step, response, index);

        }
        catch (Exception ex)
        {
            // Any exception while reading or checking the value is handled like an out-of-range
            // size.
            useDefaultSize(step, response, index);
        }

        if (step == 2)
        {
            try
            {
                // Only channel 1's size is applied to the slider; if the slider rejects it an
                // error is reported and the exchange still completes.
                sizeLimits.setValue(values[0]);
            }
            catch (IllegalArgumentException ex2)
            {
                reportError("Ethernet Channels Max Packet Size", String.valueOf(values[0]), String.valueOf(sizeLimits.getCurrentValue())); //$NON-NLS-1$
            }
            complete();
        }
    }

    private void useDefaultSize(final int step, final CircuitDetails response, final int index)
    {
        final int defaultSize = sizeLimits.getCurrentValue();
        reportError(new StringBuffer().append("Ethernet Channel ").append(step).append(" Max Packet Size").toString(), new StringBuilder(String.valueOf(response.value)).toString(), //$NON-NLS-1$ //$NON-NLS-2$
                String.valueOf(defaultSize));
        values[index] = defaultSize;
    }
}
