package unnamed;

/** The modem profiles a radio link module offers, as read from the module. */
public interface ModemProfileSource extends DataBinder, ChangeListener4
{
    ModemProfile[] getProfiles();
}
