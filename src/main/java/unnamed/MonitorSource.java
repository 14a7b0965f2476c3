package unnamed;

/**
 * The performance monitors of a node, as the node performance screen shows them: lists of
 * monitor definitions, the monitor (model) behind each definition's name, and the counting of
 * all of them together, which can be started, stopped and cleared.
 */
public interface MonitorSource
{
    /** The lists of monitors, one table each. */
    PerformanceMonitorList[] getMonitorLists();

    /** The monitor of a definition, by the definition's name. */
    Resettable keyFor(String name);

    /** The definition a monitor shows under this key (its name, or one of its keys). */
    SensorDefinition findSensor(String key);

    /** Whether the monitors have counted without a break since they were started. */
    boolean isCollecting();

    /** Whether the monitors' state is known (read from the terminal). */
    boolean isActive();

    /** Whether the monitors are counting. */
    boolean isRunning();

    void startMonitors();

    void stopMonitors();

    /** Sets every monitor's count back to zero. */
    void clearValues();
}
