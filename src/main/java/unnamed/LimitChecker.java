package unnamed;

/**
 * What the Tx power limits of a radio follow: whether they are known for the radio's modulations
 * ({@link #isWithinLimits()}) and whether they also depend on its capacity
 * ({@link #isExceeded()}).
 */
public interface LimitChecker extends DataBinder, ChangeListener4
{
    boolean isWithinLimits();

    boolean isExceeded();
}
