package unnamed;

/**
 * The auxiliary connection of a multiplexed tributary: its mode ({@link #type}), NONE until one is
 * set. Listeners are told when the mode changes.
 */
public final class AuxConnection extends ModelController
{
    public AuxConnectionMode type = AuxConnectionMode.NONE;

    public AuxConnection(Described described)
    {
        super(described);
    }

    public final void setType(AuxConnectionMode type)
    {
        Checks.requireNonNull(type);
        synchronized (this)
        {
            if (type == this.type)
                return;
            this.type = type;
        }
        fireStop();
    }
}
