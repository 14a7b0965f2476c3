package unnamed;

/**
 * The Tx band information of a radio link, read either from the module's own table (when
 * {@link #isEnabled()}: ScalarWriteOp) or from the ODU (OduTxBandItem).
 */
public interface Device extends TxPriorityTarget, TxBandView
{
    /** True when the band and spacing are chosen from the module's table. */
    boolean isEnabled();
}
