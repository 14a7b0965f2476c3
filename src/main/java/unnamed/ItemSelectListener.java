package unnamed;

/**
 * A timer listener that takes a timer switched by the user as the item selected (onSelect).
 */
public interface ItemSelectListener extends TimerChangeHandler
{
    void onSelect(DiagnosticControlTimer timer);

    default void timerChanged(DiagnosticControlTimer timer)
    {
        onSelect(timer);
    }
}
