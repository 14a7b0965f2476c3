package unnamed;

/**
 * The Tx band a radio link runs in (high or low), as the frequency settings follow it: defined
 * once read, and changed by choosing another band.
 */
public interface Band extends DataBinder, ChangeListener4
{
    /** True once the band has been read. */
    boolean isDefined();

    /** The band in use, or the one chosen and not yet sent. */
    TxPriority getValue();

    /** The band as a value its choosers and followers observe. */
    ObservableValue getObservable();

    /**
     * Chooses a band.
     *
     * @return true when the band changed
     */
    boolean setValue(TxPriority band);
}
