package unnamed;

/**
 * The radio frequency objects under the names the frequency binder gives them.
 */
public final class CircuitParameter
{
    /** The step the frequencies are set in. */
    public static final NamedItem2 RX_VALUE = Attributes.RADIO_FREQUENCY_STEP;
    /** The Tx/Rx spacing. */
    public static final NamedItem2 GUARD_VALUE = Attributes.RADIO_TX_RX_SPACING;
    /** The Tx frequency. */
    public static final NamedItem2 TX_VALUE = Attributes.RADIO_TX_FREQUENCY;
    /** The Rx frequency. */
    public static final NamedItem2 RX_MIN = Attributes.RADIO_RX_FREQUENCY;

    private CircuitParameter()
    {
    }
}
