package unnamed;

/**
 * What raises an alarm when a G.826 history period crosses a threshold, as the history audits
 * take it.
 */
public interface ThresholdTrigger extends ChangeListener4
{
}
