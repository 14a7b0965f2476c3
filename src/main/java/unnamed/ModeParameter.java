/*
 * Reads and writes the mux mode. start queues a read request at the address, and
 * fillDirtyParameter queues the model's current mode code in the write context. applyValues
 * converts the first returned value with MuxMode.fromCode, stores it in the model, then finishes.
 */
package unnamed;

public final class ModeParameter extends AbstractMessage
{
    private final ModeModel mode;

    public ModeParameter(String s, Bus bus, NodeSource nodesource, ModeModel model)
    {
        super(s, bus, nodesource);
        mode = model;
    }

    public final void fillDirtyParameter(MessageSink messagesink)
    {
        CircuitDetails p = new CircuitDetails(writeContext(), Attributes.MUX_MODE, 0);
        p.value = mode.getMode().code;
        messagesink.add(p);
    }

    public final void start(MessageSink messagesink)
    {
        messagesink.add(new CircuitDetails(getAddress(), Attributes.MUX_MODE, 0));
    }

    public final void applyValues(Object aobj[])
    {
        int i = ((CircuitDetails)aobj[0]).value;
        mode.setMode(MuxMode.fromCode(i));
        finish();
    }
}
