package unnamed;

/**
 * The state of this computer's battery at one reading: its charge in percent and the time it
 * can still run the computer.
 */
public final class Battery
{
    /** The charge, 0 to 100 percent. */
    public final int charge;
    private final int minutesRemaining;

    public Battery(int charge, int minutesRemaining)
    {
        this.charge = charge;
        this.minutesRemaining = minutesRemaining;
    }

    /** The minutes the battery can still run the computer; 0 when not known. */
    public final int getMinutesRemaining()
    {
        return minutesRemaining;
    }
}
