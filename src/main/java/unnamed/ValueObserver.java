package unnamed;

/**
 * Observes a value held by a node model (a link's status, for one) and hears of each change: as
 * a listener of an ObservableValue, each change reaches onValueChanged as a ChangeEvent3 of the
 * value's owner, tagged with whether the change is still pending.
 */
public interface ValueObserver extends ValueChangeListener2, ChangeListener2
{
    default void onChange(FlagEvent event)
    {
        onValueChanged(new ChangeEvent3(event.getSource(), Boolean.valueOf(event.flag)));
    }
}
