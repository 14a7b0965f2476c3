package unnamed;

/**
 * The status filter field of the MAC table: the TsComboBox of the learning modes, under the
 * names the filter panel uses.
 */
public final class StatusComboBox extends TsComboBox
{
    public StatusComboBox(OperatingMode[] entries)
    {
        super(entries);
    }

    /** A status is always chosen, so the filter always applies. */
    public static boolean isSelected()
    {
        return isVisibleAll();
    }

    /** The chosen status. */
    public final OperatingMode[] getValues()
    {
        return getSelectedValues();
    }
}
