package unnamed;

/**
 * One measured item of a history period (a value range, a list of readings, the counters of the
 * ports ...), kept under its data key. A period whose item is not enabled is drawn as a gap.
 */
public interface Measurable {

    /**
     * @return true when the item holds measured data.
     */
    boolean isEnabled();
}
