/*
 * A message that reads and writes the DOT1P priority map attribute for an address. start queues a
 * request for the attribute. applyValues splits the returned mask into one two-bit code per slot
 * and stores them as InternalPriority values in the ItemList3. fillDirtyParameter packs the list's
 * current values back into a mask in the same layout. The slot count comes from
 * PriorityMapping.DOT1P.
 */
package unnamed;

public class PortModeSetting extends AbstractMessage {
    private ItemList3 configurator;
    private static final PriorityMapping setup = PriorityMapping.DOT1P;

    public PortModeSetting(final String name, final Bus bus, final NodeSource nodeInfo, final ItemList3 portCfg) {
        super(name, bus, nodeInfo);
        Checks.requireNonNull(portCfg);
        this.configurator = portCfg;
    }
    
    public final void start(final MessageSink outflow) {
        // Asks for the attribute with 0 as the initial value.
        outflow.add(new CircuitDetails(getAddress(), Attributes.DOT1P_PRIORITY_MAP, 0));
    }
    
    /**
     * values[0] must be a CircuitDetails. An IllegalValueException from the list is dropped, and
     * finish runs either way.
     */
    public final void applyValues(final Object[] values) {
        final CircuitDetails v = (CircuitDetails) values[0];
        try {
            configurator.setSource(setup);
            configurator.setItems(toPortSettings(unpackModes(v.value)));
        } catch (IllegalValueException e) {
        }
        finish();
    }
    
    private static InternalPriority[] toPortSettings(final int[] modes) {
        final InternalPriority[] values = new InternalPriority[setup.size];
        // Checked only when assertions are on; a shorter array otherwise fails with an index error
        // inside the loop.
        assert(modes.length == setup.size);
        for(int i = 0; i < setup.size; i++)
            values[i] = InternalPriority.fromCode(modes[i]);
        return values;
    }
    
    // each mode takes two bits of the mask
    private static int[] unpackModes(final int mask) {
        final int[] modes = new int[setup.size];
        for(int i = 0; i < modes.length; i++)
            modes[i] = (mask >> (2 * i)) & 0x3;
        return modes;
    }
    
    public final void fillDirtyParameter(final MessageSink sink) {
        final CircuitDetails values = new CircuitDetails(writeContext(), Attributes.DOT1P_PRIORITY_MAP, 0);
        values.value = packModes(toModeCodes(configurator.getItems()));
        sink.add(values);
    }
    
    private static int[] toModeCodes(final InternalPriority[] values) {
        final int[] modes = new int[setup.size];
        assert(values.length == setup.size);
        for(int i = 0; i < setup.size; i++)
            modes[i] = values[i].code;
        return modes;
    }
    
    private static int packModes(final int[] modes) {
        assert(modes.length == setup.size);
        int mask = 0;
        for(int i = 0; i < modes.length; i++)
            mask = (int) (mask + modes[i] * Math.pow(4.0, i));
        return mask;
    }
}
