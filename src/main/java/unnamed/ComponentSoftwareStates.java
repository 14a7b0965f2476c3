package unnamed;

/**
 * The software state of each of the terminal's components (ComponentSettingsMap): an install
 * state and a load progress per component, read from the terminal.
 */
public interface ComponentSoftwareStates
{
    PhysicalComponent[] getComponents();

    /** The load progress in percent, -1 when none is known. */
    int getIndex(PhysicalComponent component);

    InstallState getValue(PhysicalComponent component);

    /** True when no component's software is being changed. */
    boolean allValid(PhysicalComponent[] components);

    /** Reads the state and progress of every component from the terminal now. */
    void processAll();

    /** Starts the reading interval again from now and tells the listeners. */
    void resetAll();

    /** Stops reading until the next resetAll. */
    void pauseAll();
}
