package unnamed;

/**
 * The protection state of a pair as its task views read it: the online sides, the lock and the
 * switch counts (OptionsController reads them from the terminal).
 */
public interface TaskOptions extends ChangeListener4
{
    ProtectionMode getPrimaryState();

    ProtectionMode getSecondaryState();

    boolean isLocked();
}
