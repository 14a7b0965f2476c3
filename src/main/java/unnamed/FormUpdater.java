package unnamed;

import java.math.BigDecimal;

/** Reads a radio link's transmit power and mute state into its FormModel, and writes them. */
public final class FormUpdater extends AbstractMessage
{
    private final FormModel model;

    public FormUpdater(String name, Bus bus, NodeSource source, FormModel model)
    {
        super(name, bus, source);
        Checks.requireNonNull(model);
        this.model = model;
    }

    public final void start(MessageSink sink)
    {
        sink.add(new CircuitDetails(getAddress(), Attributes.TX_POWER, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.TX_MUTE, 0));
    }

    public final void applyValues(Object[] values)
    {
        BigDecimal power = BigDecimal.valueOf(((CircuitDetails) values[0]).value, 1);
        int code = ((CircuitDetails) values[1]).value;
        boolean mute;
        try
        {
            mute = ByteFormatter.toBoolean(code);
        }
        catch (IllegalArgumentException e)
        {
            mute = false;
            reportError("Tx mute", "Unknown (" + code + ")", "false");
        }
        model.setRead(power, mute);
        finish();
    }

    public final void fillDirtyParameter(MessageSink sink)
    {
        BigDecimal power = model.getLimit();
        if (power == null)
            return;
        CircuitDetails item = new CircuitDetails(writeContext(), Attributes.TX_POWER, 0);
        item.value = power.movePointRight(1).intValue();
        sink.add(item);
        item = new CircuitDetails(writeContext(), Attributes.TX_MUTE, 0);
        item.value = ByteFormatter.fromBoolean(model.isLocked());
        sink.add(item);
    }
}
