package unnamed;

/**
 * A terminal (or node) that binders talk to: its name and its management address.
 * ComponentModel implements it; handlers and factories pass it to every AbstractMessage.
 */
public interface Bus
{
    /** The terminal's name, used in reports. */
    String getName();

    /** The terminal's IPv4 management address. */
    Direction getAddress();
}
