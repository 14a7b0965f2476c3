package unnamed;

/**
 * A value of a model that a control can show and change: the control reads and sets it through
 * getPropertyValue/setPropertyValue, and hears of its changes through the SelectionListener
 * members.
 */
public interface ObservableProperty extends SelectionListener
{
    Object getPropertyValue();

    /** Takes a value set through a control: an edit of the model. */
    void setPropertyValue(Object value);
}
