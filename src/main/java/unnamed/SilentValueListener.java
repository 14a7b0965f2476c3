package unnamed;

/**
 * Package-private constructor: only code in this package creates instances.
 */
public final class SilentValueListener implements ValueChangeListener2
{

    SilentValueListener()
    {
    }

    // Value changes are deliberately ignored.
    public final void onValueChanged(ChangeEvent3 changeeventIn)
    {
    }
}
