package unnamed;

/**
 * One IP interface of the terminal: the kind of interface and its address.
 */
public interface InterfaceDescriptor
{
    InterfaceType getCategory();

    /** @return the interface's address (as edited, when it was changed and not sent yet) */
    Direction getAddress();
}
