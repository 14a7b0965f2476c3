package unnamed;

/** The state of a radio link: whether it was read and whether it is protected. */
public interface LinkStatus
{
    boolean isAvailable();

    boolean isProtected();
}
