package unnamed;

/** The modem profile a radio link module runs with, and the profiles it offers. */
public interface ModemProfileHolder extends ChangeListener4
{
    ModemProfile getCurrentProfile();

    ModemProfile[] getProfiles();
}
