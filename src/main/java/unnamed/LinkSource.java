package unnamed;

/**
 * A radio link as its circuit table shows it: whether it was read, what it carries (LinkInfo),
 * its auxiliary ports and the modem profiles it offers.
 */
public interface LinkSource
{
    /** Whether the link was read. */
    boolean isAvailable();

    /** What the link carries. */
    LinkInfo getInfo();

    /** The number of its auxiliary circuit ports. */
    int getAuxiliaryPortCount();

    /** The modem profiles the link offers. */
    ModemProfile[] getModemProfiles();
}
