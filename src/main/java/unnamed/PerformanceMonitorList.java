/*
 * Holds a titled array of sensor definitions, where the public constructor supplies a fixed
 * heading, and finds a definition by exact name.
 */
package unnamed;

public final class PerformanceMonitorList {
    public String title;
    public SensorDefinition[] monitors;

    public PerformanceMonitorList(SensorDefinition[] monitors) {
        this("Available Performance Monitors:", monitors);
    }

    private PerformanceMonitorList(String title, SensorDefinition[] monitors) {
        this.title = title;
        this.monitors = monitors;
    }

    /**
     * Scans in array order and returns the first definition whose name equals the argument, or
     * null if none does.
     */
    public final SensorDefinition findMonitor(String name) {
        for (int i = 0; i < monitors.length; ++i) {
            SensorDefinition monitor;

            if ((monitor = monitors[i]).name.equals(name)) {
                return monitor;
            }
        }

        return null;
    }
}
